/*
 * Extends the coupon adapter's ListAction with refreshing by room, submitting, and taking in a
 * RoomCouponResponseBean.
 */
package com.velnezo.restaurant.presenter;

import com.velnezo.restaurant.adapter.CouponsListAdapter;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;

public interface IRoomDetailPresenter extends CouponsListAdapter.ListAction {
    void refrushRoom(String room);

    void submit();

    void changeToRoomCouponData(RoomCouponResponseBean room);
}
