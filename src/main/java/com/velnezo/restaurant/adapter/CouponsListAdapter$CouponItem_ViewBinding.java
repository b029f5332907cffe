/*
 * Wires a coupon row's views into the item holder's fields by id and routes taps on the row
 * container to the holder's onViewClicked. The clickable container is also kept in the view field
 * because unbind needs it to detach the listener after it has nulled every holder field. Binding
 * happens once in the constructor, and unbind may run only once.
 */
package com.velnezo.restaurant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

public class CouponsListAdapter$CouponItem_ViewBinding implements Unbinder {
  private CouponsListAdapter.CouponItem target;

  /**
   * Holds the row container that carries the click listener; set in the constructor and cleared at
   * the end of unbind.
   */
  private View view;

  @UiThread
  public CouponsListAdapter$CouponItem_ViewBinding(final CouponsListAdapter.CouponItem target,
      View source) {
    this.target = target;

    target.couponSName = Utils.findRequiredViewAsType(source, R.id.coupon_sname, "field 'couponSName'", TextView.class);
    target.couponType = Utils.findRequiredViewAsType(source, R.id.coupon_type, "field 'couponType'", TextView.class);
    target.couponNum = Utils.findRequiredViewAsType(source, R.id.coupon_num, "field 'couponNum'", TextView.class);
    target.couponAvailableDate = Utils.findRequiredViewAsType(source, R.id.coupon_available_date, "field 'couponAvailableDate'", TextView.class);
    target.couponStatus = Utils.findRequiredViewAsType(source, R.id.coupon_status, "field 'couponStatus'", ImageView.class);
    target.usedText = Utils.findRequiredViewAsType(source, R.id.used_text, "field 'usedText'", TextView.class);
    // One lookup serves both the couponItemLinear field and the click listener, so both refer to
    // the same view instance.
    view = Utils.findRequiredView(source, R.id.coupon_item_linear, "field 'couponItemLinear' and method 'onViewClicked'");
    target.couponItemLinear = Utils.castView(view, R.id.coupon_item_linear, "field 'couponItemLinear'", LinearLayout.class);
    // The debouncing listener drops further taps until its posted re-enable runs, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponItemCard = Utils.findRequiredViewAsType(source, R.id.coupon_item_card, "field 'couponItemCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsListAdapter.CouponItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponSName = null;
    target.couponType = null;
    target.couponNum = null;
    target.couponAvailableDate = null;
    target.couponStatus = null;
    target.usedText = null;
    target.couponItemLinear = null;
    target.couponItemCard = null;

    // Removing the listener stops the row view from referencing the holder, whose fields are
    // already null at this point.
    view.setOnClickListener(null);
    view = null;
  }
}
