/*
 * Binds LoginView's two input fields and login button. Each field gets a TextWatcher that forwards
 * only afterTextChanged to onNameChanged or onPasswordChanged, and do_login gets a debounced click
 * that calls doLogin. The views and the watcher instances are kept in fields because unbind must
 * remove exactly the watchers it added. After that it detaches the click listener, and a second
 * call throws.
 */
package com.velnezo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

/**
 * Binds LoginView's two text watchers (after text changed) and its login click.
 */
public class LoginView_ViewBinding implements Unbinder {
  private LoginView target;

  private View loginNameView;
  /**
   * Kept because removeTextChangedListener needs this same instance; a new watcher would not match
   * the registered one.
   */
  private TextWatcher loginNameViewTextWatcher;
  private View loginPasswordView;
  private TextWatcher loginPasswordViewTextWatcher;
  private View doLoginView;

  @UiThread
  public LoginView_ViewBinding(LoginView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginView_ViewBinding(final LoginView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_name, "method 'onNameChanged'");
    loginNameView = view;
    // Only afterTextChanged forwards, so the target is called once per edit and gets the whole
    // current text as an Editable.
    loginNameViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNameChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(loginNameViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_password, "method 'onPasswordChanged'");
    loginPasswordView = view;
    loginPasswordViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPasswordChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(loginPasswordViewTextWatcher);
    // The debouncing listener ignores a repeat click that comes before it re-enables, so a quick
    // double tap calls doLogin once.
    view = Utils.findRequiredView(source, R.id.do_login, "method 'doLogin'");
    doLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No local copy of the target is needed, because no target field is bound here; only listeners
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((TextView) loginNameView).removeTextChangedListener(loginNameViewTextWatcher);
    // The watcher reference is dropped only after its removal above, which needs the instance.
    loginNameViewTextWatcher = null;
    loginNameView = null;
    ((TextView) loginPasswordView).removeTextChangedListener(loginPasswordViewTextWatcher);
    loginPasswordViewTextWatcher = null;
    loginPasswordView = null;
    doLoginView.setOnClickListener(null);
    doLoginView = null;
  }
}
