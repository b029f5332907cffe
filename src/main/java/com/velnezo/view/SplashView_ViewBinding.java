/*
 * Binds SplashView's three progress views from its window. Each view is required and type-checked,
 * so a missing id or wrong class throws. unbind() nulls those fields and the stored target.
 */
package com.velnezo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

public class SplashView_ViewBinding implements Unbinder {
  private SplashView target;

  @UiThread
  public SplashView_ViewBinding(SplashView target) {
    // The lookup root is the window's decor view, so the ids must exist in that window's
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashView_ViewBinding(SplashView target, View source) {
    this.target = target;

    target.updateProgress = Utils.findRequiredViewAsType(source, R.id.update_progress, "field 'updateProgress'", ProgressBar.class);
    target.updateValue = Utils.findRequiredViewAsType(source, R.id.update_value, "field 'updateValue'", TextView.class);
    target.progressWrap = Utils.findRequiredViewAsType(source, R.id.progress_wrap, "field 'progressWrap'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashView target = this.target;
    // Since target is nulled below, a second unbind() throws here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateProgress = null;
    target.updateValue = null;
    target.progressWrap = null;
  }
}
