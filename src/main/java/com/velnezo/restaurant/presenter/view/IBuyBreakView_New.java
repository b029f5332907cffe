/*
 * Callbacks for a breakfast purchase screen: hotel and restaurant lists, a failed restaurant load
 * identified by hotel code, submission, and a payment URL.
 */
package com.velnezo.restaurant.presenter.view;

import com.velnezo.base.BaseView;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.RestaurantInfo;

import java.util.List;

public interface IBuyBreakView_New extends BaseView {

    void onLoadHotels(List<HotelInfo> infos);

    /**
     * Unlike IBuyBreakView, restaurants arrive as a list.
     */
    void onLoadRestaurant(List<RestaurantInfo> restaurant);

    void onLoadRestaurantFail(String hotelCode);

    void onSubmit();

    /**
     * url is the payment page the view opens.
     */
    void toWebView(String url);
}
