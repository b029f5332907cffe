/*
 * Callbacks for a search screen: hotels to choose from, the coupon response for one room, a list
 * when several rooms match, meal-situation rows, a version-check result, and NFC beans for the
 * multiple-room case.
 */
package com.velnezo.restaurant.presenter.view;

import com.velnezo.base.BaseView;
import com.velnezo.database.HotelInfo;
import com.velnezo.restaurant.http.bean.MealSituationResponseBean;
import com.velnezo.restaurant.http.bean.NFCBreakfastNoResponseBean;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;
import com.velnezo.restaurant.http.bean.VersionHMSResponseBean;

import java.util.ArrayList;
import java.util.List;

public interface ISearchView extends BaseView {
    void onLoadHotels(List<HotelInfo> list);

    void onSearch(RoomCouponResponseBean bean);

    void onMoreThenOneRoom(List<RoomCouponResponseBean> bean);

    void onMealSituation(List<MealSituationResponseBean> bean);

    void onCheckVersion(VersionHMSResponseBean bean);

    void onMoreThenOneRoomNFC(ArrayList<NFCBreakfastNoResponseBean> beans);
}
