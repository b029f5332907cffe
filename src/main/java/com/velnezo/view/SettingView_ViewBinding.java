/*
 * Connects SettingView to its layout. Two required fields, a TextView and the hotel RecyclerView,
 * are written into the target. go_back, hotel_refresh and logout get debounced listeners that call
 * onViewClicked, onRefreshHotel and logout. The clicked views are kept so unbind can remove their
 * listeners. unbind also nulls the target's two fields and refuses to run a second time.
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

/**
 * Binds SettingView's fields and clicks; SettingLowNfcView_ViewBinding extends it.
 */
public class SettingView_ViewBinding implements Unbinder {
  private SettingView target;

  private View goBackView;
  private View hotelRefreshView;
  private View logoutView;

  @UiThread
  public SettingView_ViewBinding(SettingView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingView_ViewBinding(final SettingView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onViewClicked'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These are assigned from another class, so the SettingView fields cannot be private.
    target.textView = Utils.findRequiredViewAsType(source, R.id.test_text, "field 'textView'", TextView.class);
    target.hotelList = Utils.findRequiredViewAsType(source, R.id.hotel_list, "field 'hotelList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.hotel_refresh, "method 'onRefreshHotel'");
    hotelRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshHotel();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target reachable, so its fields can be nulled after this.target is
    // cleared.
    SettingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any later use of textView or hotelList on the target sees null.
    target.textView = null;
    target.hotelList = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
    hotelRefreshView.setOnClickListener(null);
    hotelRefreshView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
