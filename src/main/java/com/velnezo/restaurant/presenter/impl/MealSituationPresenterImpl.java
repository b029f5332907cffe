/*
 * Loads today's meal situation and a breakfast prediction for one hotel and passes both to the
 * view. getMealSituation fires two independent requests at once, one to the PMS service and one to
 * a second service. Each runs on the IO scheduler and delivers its result on the main thread. The
 * loading indicator is shown once; the meal-situation request hides it on success or error, and
 * the prediction request hides it only on error.
 */
package com.velnezo.restaurant.presenter.impl;

import com.velnezo.database.dao.AuthDao;
import com.velnezo.http.BaseResponseBean;
import com.velnezo.http.PmsResultClient;
import com.velnezo.http.VersionResultClient;
import com.velnezo.restaurant.http.bean.BreakfastPredictionBean;
import com.velnezo.restaurant.http.bean.MealSituationRequestBean;
import com.velnezo.restaurant.http.bean.MealSituationResponseBean;
import com.velnezo.restaurant.presenter.IMealSituationPresenter;
import com.velnezo.restaurant.presenter.view.IMealSituationView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MealSituationPresenterImpl implements IMealSituationPresenter {
    private IMealSituationView mView;
    /**
     * Formats the request day as year-month-day from the device clock.
     */
    SimpleDateFormat simpleDateFormat;
    public MealSituationPresenterImpl(IMealSituationView view) {
        mView = view;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    }

    @Override
    public void getMealSituation( String hotelCd) {
        mView.showLoading();
        // The date sent is the current device date in yyyy-MM-dd form, so the results cover today
        // only.
        PmsResultClient.SERVICES().GET_MEALSITUATION(new MealSituationRequestBean( hotelCd,simpleDateFormat.format(new Date(System.currentTimeMillis()))), AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponseBean<List<MealSituationResponseBean>>>() {
                    @Override
                    public void call(BaseResponseBean<List<MealSituationResponseBean>> responseBean) {
                        // The data list is handed on exactly as returned, with no null check here.
                        mView.onMealSituation(responseBean.getData());
                        mView.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error this only hides the indicator and prints the stack trace, so
                        // the user sees no message.
                        mView.hideLoading();
                        throwable.printStackTrace();
                    }
                });

        // This request runs in parallel with the one above, and its success does not touch the
        // loading indicator.
        VersionResultClient.SERVICES().GET_BreakfastPrediction( hotelCd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BreakfastPredictionBean>() {
                    @Override
                    public void call(BreakfastPredictionBean responseBean) {
                        mView.onBreakfastPrediction(responseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideLoading();
                        throwable.printStackTrace();
                    }
                });
    }
}
