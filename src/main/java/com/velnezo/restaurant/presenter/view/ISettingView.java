/*
 * Two callbacks: one delivers a hotel list, the other carries no data.
 */
package com.velnezo.restaurant.presenter.view;

import com.velnezo.base.BaseView;
import com.velnezo.database.HotelInfo;

import java.util.List;

public interface ISettingView extends BaseView {
    void onLoadHotel(List<HotelInfo> hotelInfo);
    void onRefreshHotels();
}
