/*
 * Connects the coupon screen (IBoughtTicketView) to PmsResultClient: it fetches an order's
 * coupons, splits a coupon list by status, and submits chosen coupon IDs. Both requests carry the
 * AuthDao token, run on RxJava's IO scheduler and call back on the Android main thread, where the
 * view is updated. Each request shows loading first, hides it in _finish and toasts the error
 * text. The presenter holds only the view between calls.
 */
package com.velnezo.restaurant.presenter.impl;

import android.text.TextUtils;

import com.velnezo.database.dao.AuthDao;
import com.velnezo.http.CommonRespResult;
import com.velnezo.http.HttpResultSubscriber;
import com.velnezo.http.PmsResultClient;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;
import com.velnezo.restaurant.http.bean.RoomCouponsRequestBean;
import com.velnezo.restaurant.http.bean.UseCouponRequestBean;
import com.velnezo.restaurant.presenter.IBoughtTicketPresenter;
import com.velnezo.restaurant.presenter.view.IBoughtTicketView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BoughtTicketImpl implements IBoughtTicketPresenter {
    private IBoughtTicketView mView;

    public BoughtTicketImpl(IBoughtTicketView iBoughtTicketView) {
        mView = iBoughtTicketView;
    }

    @Override
    public void loadCouponsByOrder(final String hotelId, String orderId) {
        mView.showLoading();
        RoomCouponsRequestBean bean = new RoomCouponsRequestBean();
        bean.setHotelCd(hotelId);
        bean.setOrderId(orderId);
        PmsResultClient
                .SERVICES()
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
                        // An empty list toasts a not-found message; a single result is shown as-is
                        // even if its hotel code differs from hotelId; with several, each one
                        // whose hotel code equals hotelId is passed on, so two matches mean two
                        // onLoadCoupons calls and no match leaves the view with neither a callback
                        // nor a message.
                        if (resp.getResp().size() == 0) {
                            mView.toastMsg("没有找到相应房间，请重试");
                        } else if (resp.getResp().size() == 1) {
                            mView.onLoadCoupons(resp.getResp().get(0));
                        } else {
                            for (RoomCouponResponseBean roomCouponResponseBean : resp.getResp()) {
                                // TextUtils.equals is null-safe and treats two nulls as equal.
                                if (TextUtils.equals(roomCouponResponseBean.getHotelCd(), hotelId)) {
                                    mView.onLoadCoupons(roomCouponResponseBean);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void splitByStatus(List<RoomCouponResponseBean.BreakFastBean> coupons) {
        List<RoomCouponResponseBean.BreakFastBean> canUse = new ArrayList<>();
        List<RoomCouponResponseBean.BreakFastBean> cannotUse = new ArrayList<>();
        // Only status "0" counts as usable and any other value lands in cannotUse, with input
        // order kept, so statuses 0, 1, 0 give two usable and one unusable.
        for (RoomCouponResponseBean.BreakFastBean bean : coupons) {
            if (bean.getStatus().equals("0")) {
                canUse.add(bean);
            } else {
                cannotUse.add(bean);
            }
        }
        // The view gets both lists synchronously on the caller's thread; no request is made.
        mView.onSplitByStatus(canUse, cannotUse);
    }

    @Override
    public void submit(String hotelCd, List<RoomCouponResponseBean.BreakFastBean> coupons) {
        UseCouponRequestBean requestBean = new UseCouponRequestBean();
        requestBean.setHotelCd(hotelCd);
        // Only ticket IDs are sent, in list order; an empty list still sends a request with no
        // tickets.
        List<String> couponList = new ArrayList<>();
        for (RoomCouponResponseBean.BreakFastBean bean : coupons) {
            couponList.add(bean.getTicketID());
        }
        requestBean.setTicketNo(couponList);
        mView.showLoading();
        PmsResultClient.SERVICES().SUBMIT_COUPON(requestBean, AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Boolean>() {
                    @Override
                    public void _finish() {
                        mView.hideLoading();
                    }

                    @Override
                    public void _err(String errMsg) {
                        mView.toastMsg(errMsg);
                    }

                    @Override
                    public void _success(CommonRespResult<Boolean> resp) {
                        // Success is reported whenever _success fires; the Boolean in the response
                        // is not read.
                        mView.onSubmitSuccess();
                    }
                });
    }
}
