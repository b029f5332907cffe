/*
 * Connects BuyBreakfastView's fields and click handlers to views under a root view and undoes that
 * in unbind. The constructor finds each required view by id, casts it to the field's type and, for
 * clickable ones, stores the view and installs a DebouncingOnClickListener that calls the target's
 * handler. The add and reduce buttons both call onChangeNum with the clicked view, which is the
 * only thing telling the two apart. unbind nulls ten fields and removes seven listeners, and a
 * second call throws.
 */
package com.velnezo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

public class BuyBreakfastView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private BuyBreakfastView target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131296418;
  private View view2131296506;
  private View view2131296482;
  private View view2131296288;
  private View view2131296495;
  private View view2131296555;
  private View view2131296408;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  @UiThread
  public BuyBreakfastView_ViewBinding(BuyBreakfastView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyBreakfastView_ViewBinding(final BuyBreakfastView target, View source) {
    this.target = target;

    View view;
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hotel_name, "field 'name' and method 'changeHotel'");
    target.name = Utils.castView(view, R.id.hotel_name, "field 'name'", TextView.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHotel();
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.sumPrice = Utils.findRequiredViewAsType(source, R.id.sum_price, "field 'sumPrice'", TextView.class);
    target.arrearage = Utils.findRequiredViewAsType(source, R.id.if_arrearage, "field 'arrearage'", Switch.class);
    target.room = Utils.findRequiredViewAsType(source, R.id.arrearage_to_room, "field 'room'", LinearLayout.class);
    target.payTypeIcon = Utils.findRequiredViewAsType(source, R.id.pay_type_icon, "field 'payTypeIcon'", ImageView.class);
    target.payTypeText = Utils.findRequiredViewAsType(source, R.id.pay_type_text, "field 'payTypeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.room_num, "field 'roomNum' and method 'chooseRoom'");
    target.roomNum = Utils.castView(view, R.id.room_num, "field 'roomNum'", TextView.class);
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type, "field 'payType' and method 'onChangePayType'");
    target.payType = Utils.castView(view, R.id.pay_type, "field 'payType'", LinearLayout.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePayType();
      }
    });
    // Add and reduce share one handler that receives the clicked view, so onChangeNum tells them
    // apart by that view.
    view = Utils.findRequiredView(source, R.id.add, "method 'onChangeNum'");
    view2131296288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNum(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reduce, "method 'onChangeNum'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNum(p0);
      }
    });
    // Submit is bound for clicks only; the target keeps no field for it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'doSubmit'");
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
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
    // Clears target first so a later call throws, then nulls the target's view fields.
    BuyBreakfastView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.name = null;
    target.price = null;
    target.sumPrice = null;
    target.arrearage = null;
    target.room = null;
    target.payTypeIcon = null;
    target.payTypeText = null;
    target.roomNum = null;
    target.payType = null;

    // Removing each listener stops these views from calling into the released activity.
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296288.setOnClickListener(null);
    view2131296288 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
