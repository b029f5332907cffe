package com.velnezo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.velnezo.restaurant.R;

/**
 * Prompt to hold the hotel's authorisation card to the phone; the key itself arrives through
 * NFCAuthBaseActivity.onHexKeyA while this is showing. Cancel hands over to the action.
 */
public class NFCAuthDialog extends Dialog {
    public interface DialogAction {
        void onCancel();
    }

    public NFCAuthDialog(Context context, final DialogAction action) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nfc_auth_dialog);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onCancel();
            }
        });
    }
}
