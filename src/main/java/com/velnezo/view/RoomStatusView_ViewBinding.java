/*
 * Wires a RoomStatusView to its layout. The constructor finds each required view by id, stores it
 * in the target's fields, hooks the back control to close() and resolves three colour values.
 * unbind() reverses this by clearing the view fields and detaching the click listener, and it
 * works only once per binding.
 */
package com.velnezo.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

public class RoomStatusView_ViewBinding implements Unbinder {
  private RoomStatusView target;

  /**
   * Keeps the back control so that unbind() can remove its listener after the target reference has
   * been cleared.
   */
  private View view2131296408;

  @UiThread
  public RoomStatusView_ViewBinding(RoomStatusView target) {
    // The activity window's decor view is the lookup root, so every id below must exist somewhere
    // in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomStatusView_ViewBinding(final RoomStatusView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing. The typed variants also throw if the view is not of
    // the given class, and the quoted text names the field in that error.
    target.search = Utils.findRequiredView(source, R.id.search, "field 'search'");
    target.rv_storey = Utils.findRequiredViewAsType(source, R.id.rv_storey, "field 'rv_storey'", RecyclerView.class);
    target.rv_roomstatus = Utils.findRequiredViewAsType(source, R.id.rv_roomstatus, "field 'rv_roomstatus'", RecyclerView.class);
    target.bottombar = Utils.findRequiredView(source, R.id.bottombar, "field 'bottombar'");
    target.checkedroomstatus = Utils.findRequiredViewAsType(source, R.id.checkedroomstatus, "field 'checkedroomstatus'", TextView.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.breakfastnum = Utils.findRequiredViewAsType(source, R.id.breakfastnum, "field 'breakfastnum'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    view = Utils.findRequiredView(source, R.id.go_back, "method 'close'");
    view2131296408 = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so close() runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });

    Context context = source.getContext();
    // Colours are resolved once, as int values; two of them come from the libzxing resource
    // package rather than the app's own R.
    target.white = ContextCompat.getColor(context, com.xys.libzxing.R.color.colorTextWhite);
    target.transparent = ContextCompat.getColor(context, R.color.transparent);
    target.colorTextNom = ContextCompat.getColor(context, com.xys.libzxing.R.color.colorTextNom);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomStatusView target = this.target;
    // The first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released; the colour ints stay on the target.
    target.search = null;
    target.rv_storey = null;
    target.rv_roomstatus = null;
    target.bottombar = null;
    target.checkedroomstatus = null;
    target.minus = null;
    target.add = null;
    target.breakfastnum = null;
    target.submit = null;

    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
