/*
 * Adds the logout view to the base settings bindings. The constructor runs the parent bindings
 * first and then finds logout. unbind() clears logout, delegates to the parent, and throws on a
 * second call.
 */
package com.velnezo.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

public class SettingLowNfcView_ViewBinding extends SettingView_ViewBinding {
  private SettingLowNfcView target;

  @UiThread
  public SettingLowNfcView_ViewBinding(SettingLowNfcView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingLowNfcView_ViewBinding(SettingLowNfcView target, View source) {
    super(target, source);

    this.target = target;

    target.logout = Utils.findRequiredView(source, R.id.logout, "field 'logout'");
  }

  @Override
  public void unbind() {
    SettingLowNfcView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logout = null;

    super.unbind();
  }
}
