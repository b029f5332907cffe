/*
 * Connects a MealSituationView to its layout. The constructor looks up five clickable views in the
 * source tree and gives each a debouncing click listener that calls one target method. It also
 * fills the target's ll, lt, tvs, tv1s and nums arrays. Each clicked view is kept in a field so
 * that unbind can later detach its listener. unbind clears the target's arrays and listeners and
 * may run only once per binding; a second call throws IllegalStateException.
 */
package com.velnezo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

public class MealSituationView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MealSituationView target;

  private View view2131296408;

  private View view2131296496;

  private View view2131296442;

  private View view2131296443;

  private View view2131296444;

  @UiThread
  public MealSituationView_ViewBinding(MealSituationView target) {
    // Searches the target's window decor view, so the layout must already be in the window before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealSituationView_ViewBinding(final MealSituationView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying the quoted description when the id is
    // absent, so a layout without go_back cannot be bound.
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onViewClicked'");
    view2131296408 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "method 'doRefresh'");
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRefresh();
      }
    });
    // ll0 is looked up twice: here as a click target and again below as element 0 of target.ll.
    view = Utils.findRequiredView(source, R.id.ll0, "method 'onTv0Click'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTv0Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll1, "method 'onTv1Click'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTv1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'onTv2Click'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTv2Click();
      }
    });
    // Array order follows the ids: ll[i] is the row whose click calls onTv{i}Click. lt, tvs and
    // tv1s also hold three views each, while nums holds two.
    target.ll = Utils.arrayOf(Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll0, "field 'll'", LinearLayout.class), Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll1, "field 'll'", LinearLayout.class), Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll2, "field 'll'", LinearLayout.class));
    target.lt = Utils.arrayOf(Utils.<TextView>findRequiredViewAsType(source, R.id.lt0, "field 'lt'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.lt1, "field 'lt'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.lt2, "field 'lt'", TextView.class));
    target.tvs = Utils.arrayOf(Utils.<TextView>findRequiredViewAsType(source, R.id.tv_count, "field 'tvs'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.tv1, "field 'tvs'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.tv2, "field 'tvs'", TextView.class));
    target.tv1s = Utils.arrayOf(Utils.<TextView>findRequiredViewAsType(source, R.id.tv00, "field 'tv1s'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.tv01, "field 'tv1s'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.tv02, "field 'tv1s'", TextView.class));
    target.nums = Utils.arrayOf(Utils.<TextView>findRequiredViewAsType(source, R.id.tv_rmnum, "field 'nums'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.tv_checknum, "field 'nums'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MealSituationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a repeat call stops at the check above.
    this.target = null;

    target.ll = null;
    target.lt = null;
    target.tvs = null;
    target.tv1s = null;
    target.nums = null;

    // Detaching the listeners drops their reference to target, so the views no longer hold it.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}
