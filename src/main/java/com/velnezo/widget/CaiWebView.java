/*
 * Full-screen page that shows a web address passed in the "url" intent extra. The two routeWebView
 * overloads start it either plainly or for a result, tagged with REQUEST_WEB. initView binds the
 * layout's views, configures the WebView, wires a progress bar to page loading and then loads the
 * address.
 */
package com.velnezo.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnezo.base.BaseActivity;
import com.velnezo.restaurant.R;

public class CaiWebView extends BaseActivity {
    @BindView(R.id.cai_webview)
    WebView caiWebview;
    @BindView(R.id.cai_webview_progressbar)
    ProgressBar caiWebviewProgressbar;

    /**
     * The plain start, with no result expected. Java picks the Activity overload instead whenever
     * the argument's static type is Activity.
     */
    public static void routeWebView(Context context, String url) {
        Intent intent = new Intent(context, CaiWebView.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Request code of the Activity form, which starts the page for a result.
     */
    public static int REQUEST_WEB = 103;

    /**
     * The caller gets this page's outcome in its own onActivityResult, matched by REQUEST_WEB.
     */
    public static void routeWebView(Activity activity, String url) {
        Intent intent = new Intent(activity, CaiWebView.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, REQUEST_WEB);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // Binding has to come first, otherwise caiWebview and the progress bar are still null when
        // configured below.
        ButterKnife.bind(this);
        // This is null if the page was started without the extra.
        String url = getIntent().getStringExtra("url");
        caiWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  //允许js自动打开窗口
        // No window handler is set, so a page's new window opens in this WebView instead.
        caiWebview.getSettings().setSupportMultipleWindows(false);
        // Setting any WebViewClient keeps link clicks inside this WebView instead of handing them
        // to an external browser.
        caiWebview.setWebViewClient(new WebViewClient() {

        });

        caiWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden with INVISIBLE, so it keeps its layout space and the
                // page does not shift.
                if (newProgress == 100) {
                    caiWebviewProgressbar.setVisibility(View.INVISIBLE);
                } else {
                    // This re-shows the bar when a later load starts, e.g. after a finished page a
                    // link click reports 10, so the bar becomes visible and shows 10.
                    if (View.INVISIBLE == caiWebviewProgressbar.getVisibility()) {
                        caiWebviewProgressbar.setVisibility(View.VISIBLE);
                    }
                    caiWebviewProgressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Scripts are enabled before loadUrl so that the first page already runs them.
        caiWebview.getSettings().setJavaScriptEnabled(true);  //支持js
        caiWebview.loadUrl(url);

    }

    /**
     * This layout must contain the two ids bound above.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.cai_web_view;
    }

}
