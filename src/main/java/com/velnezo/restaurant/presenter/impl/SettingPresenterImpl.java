/*
 * Presenter for the settings screen: it lists hotels from the local database and refreshes them
 * from the PMS service for the currently selected hotel code, replacing the stored hotel list on
 * success.
 */
package com.velnezo.restaurant.presenter.impl;

import com.velnezo.database.HotelInfo;
import com.velnezo.database.dao.AuthDao;
import com.velnezo.database.dao.HotelDao;
import com.velnezo.database.dao.QcDao;
import com.velnezo.http.CommonRespResult;
import com.velnezo.http.HttpResultSubscriber;
import com.velnezo.http.PmsResultClient;
import com.velnezo.restaurant.presenter.ISettingPresenter;
import com.velnezo.restaurant.presenter.view.ISettingView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPresenterImpl implements ISettingPresenter {
    
    private ISettingView mView;

    public SettingPresenterImpl(ISettingView view) {
        this.mView = view;
    }

    @Override
    public void loadHotelList() {
        mView.onLoadHotel(HotelDao.all());
    }

    @Override
    public void refreshHotels() {
        
        // Without a current hotel selection no request is made and the user is asked to log in
        // again.
        if (QcDao.qc() == null) {
            mView.toastMsg("酒店id无效，请重新登录");
            return;
        }
        
        mView.showLoading();
        PmsResultClient.SERVICES().GET_HOTELS(QcDao.qc().getHotelCd(), AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<List<HotelInfo>>() {
                    @Override
                    public void _finish() {
                        mView.hideLoading();
                    }

                    @Override
                    public void _err(String errMsg) {
                        mView.toastMsg(errMsg);
                        // Any failed refresh also removes the stored selection, so the next
                        // refresh is refused until the user logs in again.
                        QcDao.removeQc();
                    }

                    @Override
                    public void _success(CommonRespResult<List<HotelInfo>> resp) {
                        // An empty list leaves the existing hotels untouched and shows an error
                        // toast; a non-empty list replaces them completely before the view is
                        // told.
                        if (resp.getResp().size() > 0) {
                            HotelDao.cleanHotels();
                            HotelDao.saveHotels(resp.getResp());
                            mView.onRefreshHotels();
                        } else {
                            mView.toastMsg("酒店关联信息异常，请联系技术部门");
                        }
                    }
                });
    }
}
