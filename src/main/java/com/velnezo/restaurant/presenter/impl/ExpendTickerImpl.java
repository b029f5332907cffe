/*
 * Looks up the tickets of one order and passes one matching group of tickets to the view.
 * findTicketByOrderId shows loading and builds the request from the hotel code and order id. It
 * runs the call on the IO scheduler and delivers the result on the main thread. The subscriber
 * hides loading in _finish, toasts the message in _err, and in _success picks one entry or toasts
 * a not-found message.
 */
package com.velnezo.restaurant.presenter.impl;

import android.text.TextUtils;

import com.velnezo.database.dao.AuthDao;
import com.velnezo.http.CommonRespResult;
import com.velnezo.http.HttpResultSubscriber;
import com.velnezo.http.PmsResultClient;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;
import com.velnezo.restaurant.http.bean.RoomCouponsRequestBean;
import com.velnezo.restaurant.presenter.IExpendTickerPresenter;
import com.velnezo.restaurant.presenter.view.IExpendTickerView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Looks up the tickets of one order, the same request BoughtTicketImpl sends.
 */
public class ExpendTickerImpl implements IExpendTickerPresenter {
    /**
     * Receives the loading, toast and result callbacks; it is set once, in the constructor.
     */
    private IExpendTickerView mView;

    public ExpendTickerImpl(IExpendTickerView view) {
        mView = view;
    }

    @Override
    public void findTicketByOrderId(final String hotelCd, String orderId) {
        // Shown before the request starts; only the subscriber's _finish hides it again.
        mView.showLoading();
        RoomCouponsRequestBean bean = new RoomCouponsRequestBean();
        bean.setHotelCd(hotelCd);
        bean.setOrderId(orderId);
        PmsResultClient.SERVICES()
                .GET_ROOM_COUPON(bean, AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<List<RoomCouponResponseBean>>() {
                    @Override
                    public void _finish() {
                        mView.hideLoading();
                    }

                    @Override
                    public void _err(String errMsg) {
                        mView.toastMsg(errMsg);
                    }

                    @Override
                    public void _success(CommonRespResult<List<RoomCouponResponseBean>> resp) {
                        // One result is taken as is; of several, the first of the requested hotel.
                        for (RoomCouponResponseBean coupons : resp.getResp()) {
                            // For example, with entries for H001 and H002 and hotelCd H002, the
                            // first pass fails and the second delivers the H002 entry.
                            if (resp.getResp().size() == 1 || TextUtils.equals(coupons.getHotelCd(), hotelCd)) {
                                mView.onFindTickets(coupons);
                                return;
                            }
                        }
                        // Reached when the list is empty, or when it has several entries and none
                        // carries hotelCd.
                        mView.toastMsg("没有找到相应订单，请重试");
                    }
                });
    }
}
