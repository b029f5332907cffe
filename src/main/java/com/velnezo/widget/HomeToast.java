/*
 * Shows a centred, long-duration toast built from an inflated layout, with an icon chosen by
 * ToastType. Each call creates a new Toast, so several calls queue separate toasts.
 */
package com.velnezo.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnezo.restaurant.R;

public class HomeToast extends Toast {

    public enum ToastType {OK, FAIL}

    public HomeToast(Context context) {
        super(context);
    }

    public static void showToast(Context context, String message, ToastType type) {
        Toast toast = new Toast(context);
        View root = LayoutInflater.from(context).inflate(R.layout.home_toast, null);
        TextView textView = root.findViewById(R.id.toast_text);
        ImageView image = root.findViewById(R.id.toast_icon);
        // Any value other than OK, including null, gets the warning icon.
        if (type == ToastType.OK) {
            image.setImageResource(R.mipmap.icon_ok);
        } else {
            image.setImageResource(R.mipmap.icon_warning);
        }
        // Appending "" turns a null message into the text "null".
        textView.setText(message + "");
        toast.setView(root);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(LENGTH_LONG);
        toast.show();
    }
}
