/*
 * Extends the parent binding by wiring the lownfc_rollback view to the activity's getData through
 * a debouncing listener. The parent constructor binds the inherited fields and the go-back button
 * first.
 */
package com.velnezo.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

public class RoomRollBackLowNfcView_ViewBinding extends RoomRollbackView_ViewBinding {
  private RoomRollBackLowNfcView target;

  private View view2131296452;

  @UiThread
  public RoomRollBackLowNfcView_ViewBinding(RoomRollBackLowNfcView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomRollBackLowNfcView_ViewBinding(final RoomRollBackLowNfcView target, View source) {
    // The parent binding must run first so that room_num, the list container and go-back are set
    // before this click is added.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lownfc_rollback, "method 'getData'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getData();
      }
    });
  }

  @Override
  public void unbind() {
    // This class's own target is cleared before super.unbind, so a repeated call throws here. The
    // parent then clears its own fields and listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296452.setOnClickListener(null);
    view2131296452 = null;

    super.unbind();
  }
}
