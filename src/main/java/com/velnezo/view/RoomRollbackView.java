/*
 * Activity that looks up a room from card data and lets the user withdraw one of its breakfast
 * entries. initView binds the views and creates the presenter with this activity as its view.
 * onCardMessage forwards the hotel code and the building, floor and lock ids to doSearch. The
 * presenter reports back through showLoading, hideLoading, toastMsg and onMoreThenOneRoomNFC, and
 * the last of these fills one row per result. Tapping a row asks the presenter to withdraw that
 * entry, and onWithdrawSuccess then closes the screen.
 */
package com.velnezo.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnezo.app.HomeApplication;
import com.velnezo.base.NFCReadBaseActivity;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.http.bean.NFCBreakfastResponseBean;
import com.velnezo.restaurant.presenter.IRoomRollbackPresenter;
import com.velnezo.restaurant.presenter.impl.RoomRollbackPresenterImpl;
import com.velnezo.restaurant.presenter.view.IRoomRollbackView;
import com.velnezo.unit.NoticeUtil;

import java.util.ArrayList;

public class RoomRollbackView extends NFCReadBaseActivity implements IRoomRollbackView {

    @BindView(R.id.room_num)
    TextView room_num;
    @BindView(R.id.linearlayout_bflist)
    LinearLayout linearlayout_bflist;
    private IRoomRollbackPresenter mPresenter;

    public static void routeToRoomRollback(Context context) {
        Intent intent = new Intent(context, RoomRollbackView.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Subclasses call super.initView, so the views are bound and the presenter exists for them
        // too.
        ButterKnife.bind(this);
        mPresenter = new RoomRollbackPresenterImpl(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.room_rollback;
    }

    @OnClick(R.id.go_back)
    void goBack() {
        // The screen leaves through the application's activity stack rather than by calling finish
        // directly.
        HomeApplication.getInstance().removeFromStack(this);
    }

    @Override
    public void onCardMessage(String hotelname, String hotelcd, String buildId, String floorId, String lockId) {
        // The hotel name is not passed on; only the code and the three ids reach the search.
        mPresenter.doSearch(hotelcd, buildId, floorId, lockId);
    }

    @Override
    public void onTestMessage(String test_text) {

    }

    @Override
    public void showLoading() {
        NoticeUtil.showProgressDlg(this);
    }

    @Override
    public void hideLoading() {
        NoticeUtil.stopProgressDlg();
    }

    @Override
    public void toastMsg(String msg) {
        NoticeUtil.toastMsg(msg);
    }

    @Override
    public void onMoreThenOneRoomNFC(final ArrayList<NFCBreakfastResponseBean> nfcBreakfastResponseBeans) {
        // The room number comes from the first result, so the list must hold at least one bean.
        room_num.setText(nfcBreakfastResponseBeans.get(0).getRmNo());
        // Old rows are cleared so that a repeat card read replaces the list instead of appending
        // to it.
        linearlayout_bflist.removeAllViews();
        for (NFCBreakfastResponseBean nfcBreakfastResponseBean : nfcBreakfastResponseBeans) {
            View view = getLayoutInflater().inflate(R.layout.select_breakfasttype_item, null);
            TextView textView = view.findViewById(R.id.textView);
            textView.setText(nfcBreakfastResponseBean.getParamVal());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row's listener keeps its own bean, so the withdrawal uses that row's
                    // hotel code, room number and ticket type.
                    mPresenter.nfcWithdrawBreakFast(nfcBreakfastResponseBean.getHotelcd(),
                            nfcBreakfastResponseBean.getRmNo(), nfcBreakfastResponseBean.getTicketTp());
                }
            });
            linearlayout_bflist.addView(view);
        }
    }

    @Override
    public void onWithdrawSuccess() {
        finish();
    }
}
