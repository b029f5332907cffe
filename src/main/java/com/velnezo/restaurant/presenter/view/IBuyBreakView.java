package com.velnezo.restaurant.presenter.view;

import com.velnezo.base.BaseView;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.RestaurantInfo;

import java.util.List;

/**
 * The view for buying breakfast at a single restaurant. Compare IBuyBreakView_New, which takes a
 * list.
 */
public interface IBuyBreakView extends BaseView {

    void onLoadHotels(List<HotelInfo> infos);

    void onLoadRestaurant(RestaurantInfo restaurant);

    /**
     * Receives the hotel code whose restaurant failed to load, so the view can retry it.
     */
    void onLoadRestaurantFail(String hotelCode);

    void onSubmit();
}
