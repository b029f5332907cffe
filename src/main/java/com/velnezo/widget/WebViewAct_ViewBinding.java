/*
 * Looks up the web view and progress bar of a WebViewAct by ID and assigns them to its fields, and
 * clears them again on unbind. The lookups are the required kind, and the description strings name
 * the target fields.
 */
package com.velnezo.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

public class WebViewAct_ViewBinding implements Unbinder {
    private WebViewAct target;

    @UiThread
    public WebViewAct_ViewBinding(WebViewAct target) {
        // With no root given, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewAct_ViewBinding(WebViewAct target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.cai_webview, "field 'webview'", WebView.class);
        target.caiWebviewProgressbar = Utils.findRequiredViewAsType(source, R.id.cai_webview_progressbar, "field 'caiWebviewProgressbar'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WebViewAct target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.caiWebviewProgressbar = null;
    }
}
