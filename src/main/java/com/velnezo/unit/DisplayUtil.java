package com.velnezo.unit;

import android.app.Activity;
import android.view.View;

/**
 * Window display helpers.
 */
public class DisplayUtil {

    /**
     * 隐藏虚拟导航栏: a swipe from the edge shows it for a moment only.
     */
    public static void hideNavigation(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
