/*
 * Binder that fills CaiWebView's two view fields by looking up their ids in the activity's view
 * tree, and nulls them again on unbind.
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

public class CaiWebView_ViewBinding implements Unbinder {
    private CaiWebView target;

    @UiThread
    public CaiWebView_ViewBinding(CaiWebView target) {
        // This uses the window's decor view as the root, so the lookup searches the whole screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaiWebView_ViewBinding(CaiWebView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or of another type, and the quoted
        // field name goes into that error message.
        target.caiWebview = Utils.findRequiredViewAsType(source, R.id.cai_webview, "field 'caiWebview'", WebView.class);
        target.caiWebviewProgressbar = Utils.findRequiredViewAsType(source, R.id.cai_webview_progressbar, "field 'caiWebviewProgressbar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaiWebView target = this.target;
        // A second unbind throws; the reference is cleared first so this binder no longer holds
        // the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.caiWebview = null;
        target.caiWebviewProgressbar = null;
    }
}
