package com.velnezo.restaurant.presenter.view;

import com.velnezo.base.BaseView;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;

import java.util.List;

public interface IRoomDetailView extends BaseView {

    /**
     * Pushes a full room refresh: the member (VIP) coupons and the guest's coupons come as
     * separate lists.
     */
    void onChangeRoomData(String hotel, String roomNo, String guestName, int surplus,
                          List<RoomCouponResponseBean.BreakFastBean> vipCoupons,
                          List<RoomCouponResponseBean.BreakFastBean> customerCoupons);
    /**
     * Updates one row in place; index is the coupon's position in its list, label the selection
     * count text.
     */
    void notifyListItemUpdate(int index, String label, int selectSize);

    /**
     * subNum is the number of coupons just redeemed.
     */
    void onSubmitComplete(int subNum);
}
