/*
 * Shows and hides one loading dialog held in a static field and shared by all callers. The first
 * showProgress builds it with that caller's context, and later calls only update its text and show
 * it again. hideProgress dismisses it and clears the field, so the next show builds a new dialog
 * with the new context.
 */
package com.velnezo.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.widget.TextView;

import com.velnezo.restaurant.R;

public class HomeProgress extends Dialog {

    private static HomeProgress progress;

    public HomeProgress(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static void showProgress(Context context, String title) {
        if (progress == null) {
            progress = new HomeProgress(context, R.style.HomeProgressDialog);
            progress.setContentView(R.layout.home_loading);
            progress.setCancelable(false);
        }
        TextView textView=progress.findViewById(R.id.loading_text);
        // Appending "" turns a null title into the text "null".
        textView.setText(title+"");
        progress.show();
    }

    public static void hideProgress() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }
}
