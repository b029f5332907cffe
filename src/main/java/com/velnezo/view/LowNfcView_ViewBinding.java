/*
 * Wires LowNfcView to its layout. It looks up hotel_list and read_list and attaches click
 * listeners from go_back to onViewClicked and from submit to getData, keeping both clicked views
 * so unbind can detach them. The listeners are ButterKnife DebouncingOnClickListener instances,
 * which filter rapid repeated clicks.
 */
package com.velnezo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

public class LowNfcView_ViewBinding implements Unbinder {
    private LowNfcView target;

    private View view2131296408;
    private View view2131296555;

    @UiThread
    public LowNfcView_ViewBinding(LowNfcView target) {
        // With one argument, the window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LowNfcView_ViewBinding(final LowNfcView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.hotel_list = Utils.findRequiredViewAsType(source, R.id.hotel_list, "field 'hotel_list'", LinearLayout.class);
        target.read_list = Utils.findRequiredViewAsType(source, R.id.read_list, "field 'read_list'", TextView.class);
        view = Utils.findRequiredView(source, R.id.go_back, "method 'onViewClicked'");
        view2131296408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'getData'");
        view2131296555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getData();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LowNfcView target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hotel_list = null;
        target.read_list = null;

        // Removing the listeners means the views no longer reach the activity through the
        // anonymous classes.
        view2131296408.setOnClickListener(null);
        view2131296408 = null;
        view2131296555.setOnClickListener(null);
        view2131296555 = null;
    }
}
