package com.velnezo.restaurant.presenter.impl;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnezo.database.AuthInfo;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.QcInfo;
import com.velnezo.database.UserInfo;
import com.velnezo.database.dao.AuthDao;
import com.velnezo.database.dao.HotelDao;
import com.velnezo.database.dao.QcDao;
import com.velnezo.database.dao.UserDao;
import com.velnezo.http.CommonRespResult;
import com.velnezo.http.HttpResultSubscriber;
import com.velnezo.http.PmsResultClient;
import com.velnezo.restaurant.QcActionCode;
import com.velnezo.restaurant.http.bean.AuthRequestBean;
import com.velnezo.restaurant.presenter.ILoginPresenter;
import com.velnezo.restaurant.presenter.view.ILoginView;
import com.velnezo.unit.HelperUnit;

import java.util.List;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the login screen: password login, then binding the hotel from a scanned QR code.
 */
public class LoginPresenterImpl implements ILoginPresenter {

    private ILoginView mView;

    public LoginPresenterImpl(ILoginView view) {
        this.mView = view;
    }

    @Override
    public void doLogin(final AuthRequestBean bean) {
        mView.showLoading();
        // The token reply is not wrapped in BaseResponseBean, so a plain Subscriber handles it.
        PmsResultClient.SERVICES().GET_AUTH("password", bean.getUsername(), bean.getPassword(), null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AuthInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.hideLoading();
                        mView.toastMsg(loginError(e));
                    }

                    @Override
                    public void onNext(AuthInfo authInfo) {
                        mView.hideLoading();
                        AuthDao.saveAuth(authInfo);
                        UserInfo userInfo = new UserInfo();
                        userInfo.setUsername(bean.getUsername());
                        UserDao.save(userInfo);
                        // Without a bound hotel the QR code must be scanned first.
                        if (QcDao.qc() == null) {
                            mView.goQc();
                        } else {
                            mView.goMain();
                        }
                    }
                });
    }

    /**
     * The token service explains a refused login in error_description; any other failure gets a
     * general message.
     */
    private String loginError(Throwable e) {
        if (e instanceof HttpException) {
            try {
                String body = ((HttpException) e).response().errorBody().string();
                JsonObject json = new JsonParser().parse(body).getAsJsonObject();
                if (json.has("error_description")) {
                    return json.get("error_description").getAsString();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return "登录失败，请检查网络后重试";
    }

    @Override
    public void checkLoginStatus() {
        // Logged in with a bound hotel: skip the login screen.
        if (AuthDao.auth() != null && QcDao.qc() != null) {
            mView.goMain();
        }
    }

    @Override
    public void onQcResult(Bundle bundle) {
        final QcInfo qcInfo = HelperUnit.Bundle2QcInfo(bundle);
        // Gson gives null for empty text, and a default QcInfo for text that is not QcInfo JSON.
        if (qcInfo == null || qcInfo.getActionCode() != QcActionCode.BIND_HOTEL || qcInfo.getHotelCd() == null) {
            mView.toastMsg("二维码信息异常");
            return;
        }
        QcDao.saveQc(qcInfo);

        mView.showLoading();
        // Loads the hotels mapped to the scanned hotel code and stores them before going home.
        PmsResultClient.SERVICES().GET_HOTELS(qcInfo.getHotelCd(), AuthDao.token())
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
                        // The binding stays incomplete, so the qc is dropped and the code must be
                        // scanned again.
                        QcDao.removeQc();
                    }

                    @Override
                    public void _success(CommonRespResult<List<HotelInfo>> resp) {
                        if (resp.getResp().size() > 0) {
                            HotelDao.cleanHotels();
                            HotelDao.saveHotels(resp.getResp());
                            mView.goMain();
                        } else {
                            mView.toastMsg("酒店关联信息异常，请联系技术部门");
                            QcDao.removeQc();
                        }
                    }
                });
    }
}
