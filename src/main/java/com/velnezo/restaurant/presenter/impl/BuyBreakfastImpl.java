/*
 * Assembles a breakfast purchase in two shared objects, breakfastPayBean and its nested payBean,
 * which the setters and the restaurant load fill in before doSubmit sends them with the AuthDao
 * token. onPayPriceChange relies on the unit price stored by a successful loadRestaurant.
 * setPayUser submits at once, so it comes last. Nothing is reset after a submit, so a later
 * purchase starts from the earlier values.
 */
package com.velnezo.restaurant.presenter.impl;

import com.velnezo.database.RestaurantInfo;
import com.velnezo.database.dao.AuthDao;
import com.velnezo.database.dao.HotelDao;
import com.velnezo.http.CommonRespResult;
import com.velnezo.http.HttpResultSubscriber;
import com.velnezo.http.PmsResultClient;
import com.velnezo.restaurant.http.bean.BreakFastPayBean;
import com.velnezo.restaurant.http.bean.PayResponseBean;
import com.velnezo.restaurant.presenter.IBuyBreakFastPresenter;
import com.velnezo.restaurant.presenter.view.IBuyBreakView;
import com.velnezo.widget.dialog.DialogModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyBreakfastImpl implements IBuyBreakFastPresenter {
    public static final String TYPE_WECHAT = "WEIXIN";
    public static final String TYPE_ALIPAY = "ALIPAY";
    private IBuyBreakView mView;
    /**
     * Mutated in place by every setter; whichever of setHotel or a loadRestaurant success runs
     * last decides the hotel code.
     */
    public BreakFastPayBean breakfastPayBean = new BreakFastPayBean();
    BreakFastPayBean.PayBean payBean = new BreakFastPayBean.PayBean();
    /**
     * Unit sale price from the last successful loadRestaurant; 0.0 until then, which makes every
     * total 0.
     */
    private double price;

    public BuyBreakfastImpl(IBuyBreakView view) {
        mView = view;
    }

    @Override
    public void loadRestaurant(final String hotelCode) {
        mView.showLoading();
        PmsResultClient.SERVICES()
                .LOAD_RESTSURANT(hotelCode, AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<RestaurantInfo>() {
                    @Override
                    public void _finish() {
                        mView.hideLoading();
                    }

                    @Override
                    public void _err(String errMsg) {
                        // A failed load calls onLoadRestaurantFail with the requested code instead
                        // of toasting, and leaves price unchanged.
                        mView.onLoadRestaurantFail(hotelCode);
                    }

                    @Override
                    public void _success(CommonRespResult<RestaurantInfo> resp) {
                        mView.onLoadRestaurant(resp.getResp());
                        breakfastPayBean.setHotelCd(resp.getResp().getHotelCd());
                        // Resets the origin to ALIPAY and the total fee to one unit's price,
                        // overriding any earlier onPayTypeChange or onPayPriceChange fee.
                        payBean.setOrigin(TYPE_ALIPAY);
                        price = resp.getResp().getSalePrice();
                        payBean.setTotalFee(price);
                        breakfastPayBean.setSalePrice(resp.getResp().getSalePrice());
                    }
                });
    }

    @Override
    public void loadHotel() {
        mView.onLoadHotels(HotelDao.all());
    }

    @Override
    public void doSubmit() {
        // The same payBean is attached on every submit, so its current origin, fee and code go
        // out.
        breakfastPayBean.setPay(payBean);
        mView.showLoading();
        PmsResultClient.SERVICES()
                .PAY(breakfastPayBean, AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<PayResponseBean>() {
                    @Override
                    public void _finish() {
                        mView.hideLoading();
                    }

                    @Override
                    public void _err(String errMsg) {
                        mView.toastMsg(errMsg);
                    }

                    @Override
                    public void _success(CommonRespResult<PayResponseBean> resp) {
                        mView.onSubmit();
                    }
                });
    }

    @Override
    public void onPayTypeChange(DialogModel model) {
        payBean.setOrigin(model.getValue());
    }

    @Override
    public void onPayPriceChange(int count) {
        // Total is count times unit price, so 3 at 25.0 gives 75.0 and a count of 0 gives 0.
        payBean.setTotalFee(count * price);
        breakfastPayBean.setNum(count);
    }

    @Override
    public void setPayUser(String code) {
        payBean.setCode(code);
        // Setting the payer code triggers the submit immediately, so room, hotel, count and pay
        // type must be set beforehand.
        doSubmit();
    }

    @Override
    public void setRoom(String roomNum) {
        breakfastPayBean.setRoomNo(roomNum);
    }

    @Override
    public void setHotel(String hotelCd) {
        breakfastPayBean.setHotelCd(hotelCd);
    }

    @Override
    public void setEnableCredit(boolean enableCredit) {
        breakfastPayBean.setEnableCredit(enableCredit);
    }


}
