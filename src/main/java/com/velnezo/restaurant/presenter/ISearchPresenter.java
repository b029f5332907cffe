package com.velnezo.restaurant.presenter;

public interface ISearchPresenter {
    void doSearch(String number);

    void getData();

    void nfcSetBreakFast(String orderId, String hotelCd, String roomNo, String mealType, String date, String orderType, String code);

    void getMealSituation();

    void getBirthday();

    /**
     * Overload of doSearch that narrows by order, meal type, date and order type.
     */
    void doSearch(String search, String orderId, String mealType, String date, String orderType);

    void loadHotels();
}
