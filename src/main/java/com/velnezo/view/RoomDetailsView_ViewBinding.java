/*
 * Binds a RoomDetailsView to its layout. The constructor assigns the activity's annotated view
 * fields straight from the source tree. It also attaches debouncing click listeners to submit_btn,
 * go_back and go_buy, which call onSubmit, goBack and goBuy. Because the fields are written
 * directly, they cannot be private in the activity. The three clicked views are kept in fields so
 * unbind can remove their listeners; unbind also nulls every bound field and throws
 * IllegalStateException if called twice.
 */
package com.velnezo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

public class RoomDetailsView_ViewBinding implements Unbinder {
  private RoomDetailsView target;

  private View view2131296557;

  private View view2131296408;

  private View view2131296409;

  @UiThread
  public RoomDetailsView_ViewBinding(RoomDetailsView target) {
    // Uses the window decor view, so the layout must already be in the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomDetailsView_ViewBinding(final RoomDetailsView target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails with the quoted field name if the id is missing or the
    // view is not of the given class.
    target.roomNum = Utils.findRequiredViewAsType(source, R.id.room_num, "field 'roomNum'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.monthDay = Utils.findRequiredViewAsType(source, R.id.month_day, "field 'monthDay'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.surplus = Utils.findRequiredViewAsType(source, R.id.surplus, "field 'surplus'", TextView.class);
    target.vipCouponList = Utils.findRequiredViewAsType(source, R.id.vip_coupon_list, "field 'vipCouponList'", RecyclerView.class);
    target.customerCouponList = Utils.findRequiredViewAsType(source, R.id.customer_coupon_list, "field 'customerCouponList'", RecyclerView.class);
    target.statistics = Utils.findRequiredViewAsType(source, R.id.statistics, "field 'statistics'", TextView.class);
    // submit_btn is looked up once and used twice: castView checks that it is a TextView for
    // subBtn, and the same view gets the onSubmit listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'subBtn' and method 'onSubmit'");
    target.subBtn = Utils.castView(view, R.id.submit_btn, "field 'subBtn'", TextView.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.hotelName = Utils.findRequiredViewAsType(source, R.id.hotel_name, "field 'hotelName'", TextView.class);
    target.useWrap = Utils.findRequiredViewAsType(source, R.id.use_wrap, "field 'useWrap'", LinearLayout.class);
    target.buyWrap = Utils.findRequiredViewAsType(source, R.id.buy_wrap, "field 'buyWrap'", LinearLayout.class);
    // go_back and go_buy are click-only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.go_back, "method 'goBack'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_buy, "method 'goBuy'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBuy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailsView target = this.target;
    // this.target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomNum = null;
    target.userName = null;
    target.year = null;
    target.monthDay = null;
    target.birthday = null;
    target.surplus = null;
    target.vipCouponList = null;
    target.customerCouponList = null;
    target.statistics = null;
    target.subBtn = null;
    target.hotelName = null;
    target.useWrap = null;
    target.buyWrap = null;

    // Removing the listeners releases the references they hold to the activity.
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
