/*
 * Looks up RoomRollbackView's room number text and breakfast list container under a root view, and
 * routes go-back clicks to goBack through a debouncing listener.
 * RoomRollBackLowNfcView_ViewBinding builds on this class, adding its own click and calling this
 * unbind last.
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

public class RoomRollbackView_ViewBinding implements Unbinder {
  private RoomRollbackView target;

  private View view2131296408;

  @UiThread
  public RoomRollbackView_ViewBinding(RoomRollbackView target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomRollbackView_ViewBinding(final RoomRollbackView target, View source) {
    this.target = target;

    View view;
    target.room_num = Utils.findRequiredViewAsType(source, R.id.room_num, "field 'room_num'", TextView.class);
    target.linearlayout_bflist = Utils.findRequiredViewAsType(source, R.id.linearlayout_bflist, "field 'linearlayout_bflist'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_back, "method 'goBack'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomRollbackView target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.room_num = null;
    target.linearlayout_bflist = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
