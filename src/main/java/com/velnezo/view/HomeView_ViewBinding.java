/*
 * Connects HomeView's annotated fields and click methods to the views of its layout.
 * ButterKnife.bind(this) in HomeView.initView uses this class, which HomeView does not name
 * directly. The constructor looks up each id in the source view, stores typed views in HomeView's
 * fields, and gives each button a debouncing listener that calls the matching HomeView method. It
 * keeps the button references so that unbind can detach every listener and clear every field.
 * unbind may run only once.
 */
package com.velnezo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnezo.restaurant.R;

public class HomeView_ViewBinding implements Unbinder {
  private HomeView target;

  private View doSearchView;
  private View goSettingView;
  private View goRoomStatusView;
  private View goExpendView;
  private View goRoomRollbackView;
  private View goBuyView;
  private View showSingSelectView;
  private View goMealSituationView;

  @UiThread
  public HomeView_ViewBinding(HomeView target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeView_ViewBinding(final HomeView target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type. The description
    // string names the field or method in that error.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.test_text, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'doSearch'");
    doSearchView = view;
    // DebouncingOnClickListener keeps a rapid double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'goSetting'");
    goSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_roomstatus, "method 'goRoomStatus'");
    goRoomStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRoomStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_expend, "method 'goExpend'");
    goExpendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goExpend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rollback, "method 'goRoomRollback'");
    goRoomRollbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRoomRollback();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'goBuy'");
    goBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lownfc, "method 'showSingSelect'");
    showSingSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSingSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mealsituation, "method 'goMealSituation'");
    goMealSituationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMealSituation();
      }
    });
    // The arrays keep the order of the ids. For example, tvs[0] is tv_count, which onMealSituation
    // fills with the total count.
    target.ll = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.ll0, "field 'll'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll'", LinearLayout.class));
    target.lt = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.lt0, "field 'lt'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lt1, "field 'lt'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lt2, "field 'lt'", TextView.class));
    target.tvs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvs'", TextView.class));
    target.tv1s = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tv00, "field 'tv1s'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv1s'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv02, "field 'tv1s'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeView target = this.target;
    // target is cleared before anything else, so a second unbind fails this check instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // HomeView's view fields are nulled so the activity no longer references its views after
    // unbinding.
    target.editText = null;
    target.textView = null;
    target.ll = null;
    target.lt = null;
    target.tvs = null;
    target.tv1s = null;

    // Each listener is removed from the saved button before the reference is dropped, so the
    // buttons stop calling into HomeView.
    doSearchView.setOnClickListener(null);
    doSearchView = null;
    goSettingView.setOnClickListener(null);
    goSettingView = null;
    goRoomStatusView.setOnClickListener(null);
    goRoomStatusView = null;
    goExpendView.setOnClickListener(null);
    goExpendView = null;
    goRoomRollbackView.setOnClickListener(null);
    goRoomRollbackView = null;
    goBuyView.setOnClickListener(null);
    goBuyView = null;
    showSingSelectView.setOnClickListener(null);
    showSingSelectView = null;
    goMealSituationView.setOnClickListener(null);
    goMealSituationView = null;
  }
}
