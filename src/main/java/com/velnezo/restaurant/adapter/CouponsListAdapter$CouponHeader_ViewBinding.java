/*
 * Fills the header holder's headerText field by looking up its id in the inflated row, and clears
 * it again on unbind; a layout without that id makes the lookup throw.
 */
package com.velnezo.restaurant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

public class CouponsListAdapter$CouponHeader_ViewBinding implements Unbinder {
  private CouponsListAdapter.CouponHeader target;

  @UiThread
  public CouponsListAdapter$CouponHeader_ViewBinding(CouponsListAdapter.CouponHeader target,
      View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsListAdapter.CouponHeader target = this.target;
    // Target is nulled before the field is cleared, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
  }
}
