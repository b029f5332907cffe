/*
 * Declares a variant purchase presenter that holds a HotelInfo through a getter and setter, takes
 * room details through two room setters, and offers three submit methods, two of which also take a
 * total fee along with the checked RestaurantInfo list.
 */
package com.velnezo.restaurant.presenter;

import com.velnezo.database.HotelInfo;
import com.velnezo.database.RestaurantInfo;
import com.velnezo.restaurant.http.bean.RoomListResponseBean;

import java.util.List;

public interface IBuyBreakFastPresenter_New {

    void setRoom0(RoomListResponseBean roomInfo);

    void setRoom1(RoomListResponseBean roomInfo);

    HotelInfo getHotelInfo();

    void setHotelInfo(HotelInfo hotelInfo);

    void loadRestaurant(String hotelCode);

    void loadHotel();

    void doSubmit0(List<RestaurantInfo> breakFastInfoList);

    void doSubmit1(double totalFee,List<RestaurantInfo> checkedBreakFastInfo);

    void doSubmit2(double totalFee, List<RestaurantInfo> checkedBreakFastInfo);

    void onPayPriceChange(int count);


}
