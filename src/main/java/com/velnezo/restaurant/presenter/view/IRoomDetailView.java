package com.velnezo.restaurant.presenter.view;

import com.velnezo.base.BaseView;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;

import java.util.List;

public interface IRoomDetailView extends BaseView {

    /**
     * Pushes a full room refresh: remaining breakfasts and already-eaten breakfasts come as
     * separate lists.
     */
    void onChangeRoomData(String roomNo, String status, String onDuty, int updateTime,
                          List<RoomCouponResponseBean.BreakFastBean> breakfast,
                          List<RoomCouponResponseBean.BreakFastBean> haveBreakfast);
    /**
     * Updates one row in place; realIndex is the position in the view's own list.
     */
    void notifyListItemUpdate(int realIndex, String onDuty, int AM);

    /**
     * errCode is handed back unchanged for the view to decide what it means.
     */
    void onSubmitComplete(int errCode);
}
