package com.velnezo.restaurant.presenter;

/**
 * Presenter for the hotel list, order search and setting breakfast over NFC.
 */
public interface ILowNfcPresenter {

    void loadHotelList();

    void doSearch(String hotelCd, String roomNo, String orderId, String mealType, String date);

    void nfcSetBreakFast(String orderId, String hotelCd, String roomNo, String mealType, String date, String orderType, String code);
}
