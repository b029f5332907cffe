/*
 * Declares loading the hotel list and a separate hotel refresh.
 */
package com.velnezo.restaurant.presenter;

public interface ISettingPresenter {
    void loadHotelList();

    void refreshHotels();
}
