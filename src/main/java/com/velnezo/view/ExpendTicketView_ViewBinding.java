/*
 * Binds ExpendTicketView to its layout in Butter Knife style. The constructor writes the coupon
 * code EditText into the target's field and gives search, go_qc and close debounced listeners that
 * call target methods. Each clicked view is kept in a field so unbind can detach its listener.
 * unbind clears the target and its field and must run only once.
 */
package com.velnezo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

/**
 * Binds ExpendTicketView's coupon field and clicks.
 */
public class ExpendTicketView_ViewBinding implements Unbinder {
  private ExpendTicketView target;

  private View view2131296522;
  private View goQcView;
  private View closeView;

  @UiThread
  public ExpendTicketView_ViewBinding(ExpendTicketView target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpendTicketView_ViewBinding(final ExpendTicketView target, View source) {
    this.target = target;

    View view;
    // The description string is what a failed lookup reports when the id is absent from the
    // layout.
    target.couponCode = Utils.findRequiredViewAsType(source, R.id.coupon_code, "field 'couponCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearch'");
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_qc, "method 'goQc'");
    goQcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goQc();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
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
    ExpendTicketView target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponCode = null;

    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    goQcView.setOnClickListener(null);
    goQcView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
