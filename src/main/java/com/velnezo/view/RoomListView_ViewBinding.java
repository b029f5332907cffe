/*
 * Looks up a RoomListView's room list and filter field under a root view, and wires the go-back
 * and search views to the activity's close and doSearch through debouncing click listeners. The
 * clicked views are kept in fields so that unbind can detach their listeners. Unbind also nulls
 * the bound fields on the activity.
 */
package com.velnezo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

public class RoomListView_ViewBinding implements Unbinder {
  private RoomListView target;

  private View view2131296408;

  private View view2131296522;

  @UiThread
  public RoomListView_ViewBinding(RoomListView target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomListView_ViewBinding(final RoomListView target, View source) {
    this.target = target;

    View view;
    target.roomList = Utils.findRequiredViewAsType(source, R.id.room_list, "field 'roomList'", RecyclerView.class);
    target.filterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'filterText'", EditText.class);
    // The view is found without a type cast because only its click is used.
    view = Utils.findRequiredView(source, R.id.go_back, "method 'close'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'doSearch'");
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomListView target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomList = null;
    target.filterText = null;

    // Detaching each listener drops the anonymous class, which holds a reference to the activity.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
  }
}
