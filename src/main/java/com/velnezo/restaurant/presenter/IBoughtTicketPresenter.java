/*
 * Declares the coupon-screen presenter contract: fetch one order's coupons for a hotel, split a
 * coupon list by status, and submit coupons for a hotel.
 */
package com.velnezo.restaurant.presenter;

import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;

import java.util.List;

public interface IBoughtTicketPresenter {
    void loadCouponsByOrder(String hotelCd, String orderId);

    /**
     * Implementations split coupons into usable and unusable lists.
     */
    void splitByStatus(List<RoomCouponResponseBean.BreakFastBean> coupons);

    void submit(String hotelCd, List<RoomCouponResponseBean.BreakFastBean> coupons);
}
