/*
 * Runs the sale screen's calls for one hotel: loadHotel hands the view the stored hotels,
 * setHotelInfo fixes the chosen one, loadRestaurant fetches its products, and setRoom0 and
 * setRoom1 record rooms before a doSubmit call. Every submit first builds the sale in payBean, so
 * a hotel must be set by then; doSubmit0 posts the sale as it is to PAYNEW, while the other two
 * wrap it with the total in order and send it through toPay, which passes the returned address to
 * the view.
 */
package com.velnezo.restaurant.presenter.impl;

import com.velnezo.database.HotelInfo;
import com.velnezo.database.RestaurantInfo;
import com.velnezo.database.dao.AuthDao;
import com.velnezo.database.dao.HotelDao;
import com.velnezo.http.CommonRespResult;
import com.velnezo.http.HttpResultSubscriber;
import com.velnezo.http.PmsResultClient;
import com.velnezo.http.ResponseSubscriber;
import com.velnezo.restaurant.http.bean.BreakFastPayBean_New;
import com.velnezo.restaurant.http.bean.PayResponseBean;
import com.velnezo.restaurant.http.bean.RoomListResponseBean;
import com.velnezo.restaurant.presenter.IBuyBreakFastPresenter_New;
import com.velnezo.restaurant.presenter.view.IBuyBreakView_New;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sells the chosen products of one hotel. room0 is the guest's room, optional; room1 the room
 * whose bill is charged. Mode 0: the desk has taken the money, the sale goes straight to PAYNEW
 * (room0). Mode 1: an order paid online (FTFCreateOrder, room0). Mode 2: an order charged to a
 * room (FTFCreateOrderRoom, room1 required). Orders answer with the pay page address, which the
 * view opens.
 */
public class BuyBreakfastImpl_New implements IBuyBreakFastPresenter_New {
    private IBuyBreakView_New mView;
    private HotelInfo mHotelInfo;
    private RoomListResponseBean mRoom0;
    private RoomListResponseBean mRoom1;

    public BuyBreakfastImpl_New(IBuyBreakView_New view) {
        mView = view;
    }

    @Override
    public void setRoom0(RoomListResponseBean roomInfo) {
        mRoom0 = roomInfo;
    }

    @Override
    public void setRoom1(RoomListResponseBean roomInfo) {
        mRoom1 = roomInfo;
    }

    @Override
    public HotelInfo getHotelInfo() {
        return mHotelInfo;
    }

    @Override
    public void setHotelInfo(HotelInfo hotelInfo) {
        mHotelInfo = hotelInfo;
    }

    @Override
    public void loadRestaurant(final String hotelCode) {
        mView.showLoading();
        PmsResultClient.SERVICES()
                .LOAD_RESTSURANTNEW(hotelCode, AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<List<RestaurantInfo>>() {
                    @Override
                    public void _finish() {
                        mView.hideLoading();
                    }

                    @Override
                    public void _err(String errMsg) {
                        // The failing hotel's code, not errMsg, goes back to the view.
                        mView.onLoadRestaurantFail(hotelCode);
                    }

                    @Override
                    public void _success(CommonRespResult<List<RestaurantInfo>> resp) {
                        mView.onLoadRestaurant(resp.getResp());
                    }
                });
    }

    @Override
    public void loadHotel() {
        // Read from the database on the calling thread, without the loading dialog.
        mView.onLoadHotels(HotelDao.all());
    }

    @Override
    public void doSubmit0(List<RestaurantInfo> breakFastInfoList) {
        BreakFastPayBean_New bean = payBean(breakFastInfoList, mRoom0);
        // payBean has already shown its message, and returning here keeps the loading dialog from
        // opening.
        if (bean == null) {
            return;
        }
        mView.showLoading();
        PmsResultClient.SERVICES()
                .PAYNEW(bean, AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<PayResponseBean>() {
                    @Override
                    public void _finish() {
                        mView.hideLoading();
                    }

                    @Override
                    public void _err(String errMsg) {
                        // The server's error text is shown as received.
                        mView.toastMsg(errMsg);
                    }

                    @Override
                    public void _success(CommonRespResult<PayResponseBean> resp) {
                        // The PayResponseBean payload is not passed on; the view only learns that
                        // the sale went through.
                        mView.onSubmit();
                    }
                });
    }

    @Override
    public void doSubmit1(double totalFee, List<RestaurantInfo> checkedBreakFastInfo) {
        // Mode 1 uses the guest's room, which may be null; RoomNo is then left out of the order.
        BreakFastPayBean_New bean = payBean(checkedBreakFastInfo, mRoom0);
        if (bean == null) {
            return;
        }
        // totalFee is sent as the view computed it; nothing here checks it against the chosen
        // products.
        toPay(PmsResultClient.SERVICES().FTFCreateOrder(order(bean, totalFee)));
    }

    @Override
    public void doSubmit2(double totalFee, List<RestaurantInfo> checkedBreakFastInfo) {
        // Checked before payBean, so a missing charge room is reported even when no product is
        // chosen.
        if (mRoom1 == null) {
            mView.toastMsg("请选择房间号");
            return;
        }
        // The charged room, not the guest's room, fills RoomNo.
        BreakFastPayBean_New bean = payBean(checkedBreakFastInfo, mRoom1);
        if (bean == null) {
            return;
        }
        toPay(PmsResultClient.SERVICES().FTFCreateOrderRoom(order(bean, totalFee)));
    }

    /**
     * Not used by this screen: the view sums count × price itself.
     */
    @Override
    public void onPayPriceChange(int count) {
    }

    /**
     * Hotel, room (null leaves RoomNo out) and one entry per product with a count above 0. Null,
     * after a message, when nothing is chosen.
     */
    private BreakFastPayBean_New payBean(List<RestaurantInfo> list, RoomListResponseBean room) {
        List<BreakFastPayBean_New.CouponBean> coupons = new ArrayList<>();
        if (list != null) {
            for (RestaurantInfo info : list) {
                // Only positive counts make an entry: products with counts 2, 0 and 1 give two
                // coupon entries.
                if (info.getProductNum() > 0) {
                    coupons.add(new BreakFastPayBean_New.CouponBean(info.getProductId(), info.getProductNum()));
                }
            }
        }
        if (coupons.size() == 0) {
            mView.toastMsg("请选择早餐数量");
            return null;
        }
        BreakFastPayBean_New bean = new BreakFastPayBean_New();
        // mHotelInfo must be set by now; a null hotel fails here.
        bean.setHotelCd(mHotelInfo.getHotelCd());
        if (room != null) {
            bean.setRoomNo(room.getRoomNo());
        }
        bean.setCoupon(coupons);
        return bean;
    }

    /**
     * The order sent to the FTF calls: the sale's JSON plus TotalFee, e.g.
     * {"HotelCd":"H1","RoomNo":"301","Coupon":[{"ProductId":"P1","Num":2}],"TotalFee":30.0}.
     */
    private String order(BreakFastPayBean_New bean, double totalFee) {
        Gson gson = new Gson();
        // toJsonTree keeps the JSON field names Gson gives the bean, so the FTF order carries the
        // same keys as the PAYNEW body.
        JsonObject order = gson.toJsonTree(bean).getAsJsonObject();
        // TotalFee goes at the top level beside the sale's own fields, written by Gson as a
        // number, e.g. 30 becomes 30.0.
        order.addProperty("TotalFee", totalFee);
        return gson.toJson(order);
    }

    /**
     * The FTF calls answer with the bare pay page address, not a BaseResponseBean.
     */
    private void toPay(Observable<String> createOrder) {
        mView.showLoading();
        createOrder
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void _success(String url) {
                        // The address is handed over unchanged; opening it is the view's job.
                        mView.toWebView(url);
                    }

                    @Override
                    public void _error(Throwable e) {
                        e.printStackTrace();
                        // The exception's message is not shown; the user sees the same retry text
                        // for every failure.
                        mView.toastMsg("下单失败，请重试");
                    }

                    @Override
                    public void _finish() {
                        // Hides the dialog opened at the start of toPay.
                        mView.hideLoading();
                    }
                });
    }
}
