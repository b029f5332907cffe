/*
 * Connects BoughtTicketsView's annotated fields to views found under a source view and routes
 * clicks on the submit and back buttons to its submit and close methods. The constructors must run
 * on the UI thread. unbind undoes every binding and listener and can be called once.
 */
package com.velnezo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

public class BoughtTicketsView_ViewBinding implements Unbinder {
  private BoughtTicketsView target;

  /**
   * Holds the submit button view so that unbind can detach its listener.
   */
  private View view2131296557;

  /**
   * Holds the back button view. It has no field on the target and is kept only so that its
   * listener can be removed.
   */
  private View view2131296408;

  @UiThread
  public BoughtTicketsView_ViewBinding(BoughtTicketsView target) {
    // Without an explicit source, views are looked up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoughtTicketsView_ViewBinding(final BoughtTicketsView target, View source) {
    this.target = target;

    View view;
    // Each description string names the field or method that needed the view, which identifies it
    // in the error raised when the id is absent from the layout.
    target.couponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponList'", RecyclerView.class);
    target.cannotCouponList = Utils.findRequiredViewAsType(source, R.id.cannot_coupon_list, "field 'cannotCouponList'", RecyclerView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.canUseNum = Utils.findRequiredViewAsType(source, R.id.can_use_num, "field 'canUseNum'", TextView.class);
    target.cannotUseNum = Utils.findRequiredViewAsType(source, R.id.cannot_use_num, "field 'cannotUseNum'", TextView.class);
    target.statistics = Utils.findRequiredViewAsType(source, R.id.statistics, "field 'statistics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    view2131296557 = view;
    // The debouncing listener ignores taps that arrive before the next frame, so a quick double
    // tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_back, "method 'close'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoughtTicketsView target = this.target;
    // A second unbind fails fast instead of dereferencing the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponList = null;
    target.cannotCouponList = null;
    target.orderId = null;
    target.orderTime = null;
    target.canUseNum = null;
    target.cannotUseNum = null;
    target.statistics = null;
    target.submitBtn = null;

    // Listeners are removed because they hold the target, and dropping them together with the view
    // fields releases the activity.
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
