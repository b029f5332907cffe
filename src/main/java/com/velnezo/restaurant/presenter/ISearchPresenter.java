package com.velnezo.restaurant.presenter;

public interface ISearchPresenter {
    void doSearch(String number);

    void getData();

    void nfcSetBreakFast(String hotelName, String HotelCd, String RmNo, String TicketTp, String ParamVal, String IsNFC, String EquipmentNo);

    void getMealSituation();

    void getBirthday();

    /**
     * Overload of doSearch that finds the room by its card's lock position in the given hotel.
     */
    void doSearch(String hotelName, String hotelcd, String buildId, String floorId, String lockId);

    void loadHotels();
}
