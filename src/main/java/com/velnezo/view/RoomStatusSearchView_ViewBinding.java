/*
 * Connects RoomStatusSearchView's fields to the views of its layout, installs the back button
 * handler and resolves its two colour fields. The constructor finds each required view by id and
 * casts it to its field's type. unbind reverses this and may only be called once.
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

public class RoomStatusSearchView_ViewBinding implements Unbinder {
  private RoomStatusSearchView target;

  /**
   * Reference to the back button view, kept so unbind can detach its click listener.
   */
  private View view2131296408;

  @UiThread
  public RoomStatusSearchView_ViewBinding(RoomStatusSearchView target) {
    // Searches the activity's whole window for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomStatusSearchView_ViewBinding(final RoomStatusSearchView target, View source) {
    this.target = target;

    View view;
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    target.rv_roomstatus = Utils.findRequiredViewAsType(source, R.id.rv_roomstatus, "field 'rv_roomstatus'", RecyclerView.class);
    target.bottombar = Utils.findRequiredView(source, R.id.bottombar, "field 'bottombar'");
    target.checkedroomstatus = Utils.findRequiredViewAsType(source, R.id.checkedroomstatus, "field 'checkedroomstatus'", TextView.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.breakfastnum = Utils.findRequiredViewAsType(source, R.id.breakfastnum, "field 'breakfastnum'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    // The back button uses a debouncing listener, so a fast double tap calls close once.
    view = Utils.findRequiredView(source, R.id.go_back, "method 'close'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // Colours are resolved against the context of the source view.
    Context context = source.getContext();
    target.white = ContextCompat.getColor(context, R.color.colorTextWhite);
    target.transparent = ContextCompat.getColor(context, R.color.transparent);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomStatusSearchView target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_search = null;
    target.rv_roomstatus = null;
    target.bottombar = null;
    target.checkedroomstatus = null;
    target.minus = null;
    target.add = null;
    target.breakfastnum = null;
    target.submit = null;

    // Removing the listener drops the handler's link to the activity along with the fields cleared
    // above.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
