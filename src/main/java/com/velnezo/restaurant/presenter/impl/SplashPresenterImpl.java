/*
 * Presenter for the splash screen, whose only job is to request the current app version from the
 * PMS service on the io scheduler and observe it on the main thread.
 */
package com.velnezo.restaurant.presenter.impl;

import com.velnezo.http.CommonRespResult;
import com.velnezo.http.HttpResultSubscriber;
import com.velnezo.http.PmsResultClient;
import com.velnezo.restaurant.http.bean.VersionResponseBean;
import com.velnezo.restaurant.presenter.ISplashPresenter;
import com.velnezo.restaurant.presenter.view.ISplashView;
import com.velnezo.unit.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenterImpl implements ISplashPresenter {

    private ISplashView mView;

    public SplashPresenterImpl(ISplashView view) {
        this.mView = view;
    }

    @Override
    public void checkVersion() {
        // Errors are logged, and the response is not passed to the view.
        PmsResultClient.SERVICES().LOAD_VERSION().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber<VersionResponseBean>() {
            // Nothing is done on finish, so the view gets no loading or completion signal from
            // this check.
            @Override
            public void _finish() {
            }

            @Override
            public void _err(String errMsg) {
                Logger.error("err : " +  errMsg);
            }

            @Override
            public void _success(CommonRespResult<VersionResponseBean> resp) {

            }
        });
    }
}
