/*
 * Settings screen that lists hotels and lets the user attach a card authorization code to one of
 * them. initView binds views, creates the presenter, adapter and NFC dialog, and then requests
 * hotels, which arrive through onLoadHotel. Selecting a hotel stores it in mHotel and opens the
 * dialog. A key read later through onHexKeyA is saved to that hotel only while the dialog is
 * showing. Subclasses reuse mHotel, mAdapter and mPresenter.
 */
package com.velnezo.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnezo.app.HomeApplication;
import com.velnezo.base.NFCAuthBaseActivity;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.dao.BreakfastTypeDao;
import com.velnezo.database.dao.HotelDao;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.adapter.AuthHotelListAdapter;
import com.velnezo.restaurant.presenter.ISettingPresenter;
import com.velnezo.restaurant.presenter.impl.SettingPresenterImpl;
import com.velnezo.restaurant.presenter.view.ISettingView;
import com.velnezo.unit.NoticeUtil;
import com.velnezo.widget.NFCAuthDialog;

import java.util.List;

/**
 * 配置页面
 */
public class SettingView extends NFCAuthBaseActivity
        implements ISettingView, AuthHotelListAdapter.AuthListAction {

    public static void routeToSetting(final Context context) {
        Intent intent = new Intent(context, SettingView.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.go_back})
    public void onViewClicked() {
        HomeApplication.getInstance().removeFromStack(this);
    }

    /**
     * The hotel picked most recently from the list; it is null until the first selection.
     */
    protected HotelInfo mHotel;

    @BindView(R.id.test_text)
    TextView textView;

    protected AuthHotelListAdapter mAdapter;

    protected ISettingPresenter mPresenter;

    @BindView(R.id.hotel_list)
    RecyclerView hotelList;

    @Override
    protected int getLayoutResId() {
        return R.layout.setting;
    }

    @Override
    protected void initView() {
        // Binding must come first because hotelList is used right after it.
        ButterKnife.bind(this);
        mPresenter = new SettingPresenterImpl(this);

        hotelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new AuthHotelListAdapter(SettingView.this, this);
        hotelList.setAdapter(mAdapter);

        // The listener reads the dialog field only when cancel is clicked, which is after this
        // assignment completes.
        dialog = new NFCAuthDialog(this, new NFCAuthDialog.DialogAction() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        mPresenter.loadHotelList();
    }

    NFCAuthDialog dialog;

    @Override
    public void onLoadHotel(List<HotelInfo> hotels) {
        mAdapter.setDates(hotels);
    }

    @Override
    public void onRefreshHotels() {
        NoticeUtil.toastMsg("刷新成功");
        mPresenter.loadHotelList();
    }

    @OnClick(R.id.hotel_refresh)
    void onRefreshHotel() {
        // Asks for confirmation first. On success the presenter calls onRefreshHotels, which
        // reloads the list.
        AlertDialog.Builder bd = new AlertDialog.Builder(this)
                .setTitle("是否刷新酒店？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPresenter.refreshHotels();
                    }
                });
        bd.show();
    }

    @Override
    public void onHexKeyA(String hexA) {
        // A key that arrives while no dialog is open is dropped, and the user is prompted to pick
        // a hotel first.
        if (!dialog.isShowing()){
            NoticeUtil.toastMsg("请点击要授权的酒店");
            return;
        }
        // Guards against a null selection; the user is told to restart instead.
        if (mHotel != null) {
            mHotel.setCardAuthCode(hexA);
            HotelDao.updateHotel(mHotel);
            dialog.cancel();
            // Reloading after the save makes the list show the hotel's new code.
            mPresenter.loadHotelList();
        } else {
            NoticeUtil.toastMsg("请重启应用");
        }
    }

    @Override
    public void onTestMessage(String test_text) {
    }

    @Override
    public void onSelectedItem(HotelInfo hotel) {
        mHotel = hotel;
        dialog.show();
    }

    @OnClick(R.id.logout)
    void logout() {
        // Local breakfast types are cleared before the application-level logout.
        BreakfastTypeDao.cleanBreakfastTypes();
        HomeApplication.getInstance().logout();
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
}
