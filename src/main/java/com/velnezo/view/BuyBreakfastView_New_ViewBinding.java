/*
 * Connects BuyBreakfastView_New's annotated fields and click handlers to views found under a root
 * view, and undoes that in unbind. The constructor looks up each required view by id, casts it to
 * the field's type and, for clickable ones, keeps the view in a private field and installs a
 * DebouncingOnClickListener that calls the matching method on the target. unbind nulls the
 * target's fields, removes every listener it installed and works only once.
 */
package com.velnezo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

public class BuyBreakfastView_New_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private BuyBreakfastView_New target;

  /**
   * The clickable views are kept so unbind can take their listeners off again.
   */
  private View view2131296418;
  private View view2131296507;
  private View view2131296508;
  private View view2131296555;
  private View view2131296349;
  private View view2131296350;
  private View view2131296351;
  private View view2131296408;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  @UiThread
  public BuyBreakfastView_New_ViewBinding(BuyBreakfastView_New target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyBreakfastView_New_ViewBinding(final BuyBreakfastView_New target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.hotel_name, "field 'name' and method 'changeHotel'");
    target.name = Utils.castView(view, R.id.hotel_name, "field 'name'", TextView.class);
    view2131296418 = view;
    // Each click is forwarded to the target handler through a listener from ButterKnife's
    // debouncing class, which drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHotel();
      }
    });
    target.sumPrice = Utils.findRequiredViewAsType(source, R.id.sum_price, "field 'sumPrice'", TextView.class);
    target.room = Utils.findRequiredViewAsType(source, R.id.arrearage_to_room, "field 'room'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.room_num0, "field 'roomNum0' and method 'chooseRoom0'");
    target.roomNum0 = Utils.castView(view, R.id.room_num0, "field 'roomNum0'", TextView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseRoom0();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_num1, "field 'roomNum1' and method 'chooseRoom1'");
    target.roomNum1 = Utils.castView(view, R.id.room_num1, "field 'roomNum1'", TextView.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseRoom1();
      }
    });
    target.breakfastLinear = Utils.findRequiredViewAsType(source, R.id.breakfast_linear, "field 'breakfastLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'doSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
      }
    });
    // The three checkboxes are bound for clicks only; no field on the target refers to them.
    view = Utils.findRequiredView(source, R.id.checkbox0, "method 'checkType0'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkType0();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox1, "method 'checkType1'");
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkType1();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox2, "method 'checkType2'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkType2();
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
    // Built in the order imageView0, imageView1, imageView2, so the array index matches the option
    // number the activity keeps in checkType.
    target.imageViews = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.imageView0, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageViews'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyBreakfastView_New target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.sumPrice = null;
    target.room = null;
    target.roomNum0 = null;
    target.roomNum1 = null;
    target.breakfastLinear = null;
    target.submit = null;
    target.imageViews = null;

    // Removing each listener stops these views from calling back into the released activity.
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
