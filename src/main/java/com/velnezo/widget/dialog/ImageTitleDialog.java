/*
 * Shows a dialog without a title whose rows are inflated from a list of models into the tickettype
 * container. setDates fills the rows after construction, and it can be called again because it
 * clears the old rows first. Tapping a row dismisses the dialog, then reports that row's model to
 * the action given to the constructor. Cancel only dismisses.
 */
package com.velnezo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnezo.restaurant.R;

import java.util.List;

/**
 * Pick-one list: one row per DialogModel, icon and text. A tap closes the dialog and reports the
 * model; cancel only closes it.
 */
public class ImageTitleDialog extends Dialog {
    public interface ImageTitleAction {
        void onItemSelect(DialogModel model);
    }

    private ImageTitleAction mAction;
    private LinearLayout tickettype;

    public ImageTitleDialog(Context context, ImageTitleAction action) {
        super(context);
        mAction = action;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_breakfasttype_dialog);
        tickettype = findViewById(R.id.tickettype);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Rows keep the list's order. A model without resId gets no icon.
     */
    public void setDates(List<DialogModel> list) {
        tickettype.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final DialogModel model : list) {
            // Inflated with the container as parent but not attached, so the layout params come
            // from the container and addView below attaches the row once.
            View item = inflater.inflate(R.layout.select_breakfasttype_item, tickettype, false);
            TextView textView = item.findViewById(R.id.textView);
            // String.valueOf shows a null describe as the text "null" instead of throwing.
            textView.setText(String.valueOf(model.getDescribe()));
            ImageView imageView = item.findViewById(R.id.imageView);
            if (model.getResId() == null) {
                imageView.setVisibility(View.GONE);
            } else {
                // getResId is unboxed here; the null check above keeps this from throwing.
                imageView.setImageResource(model.getResId());
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, so it is already closing when onItemSelect
                    // runs.
                    dismiss();
                    mAction.onItemSelect(model);
                }
            });
            tickettype.addView(item);
        }
    }
}
