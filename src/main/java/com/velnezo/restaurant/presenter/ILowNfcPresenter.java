package com.velnezo.restaurant.presenter;

/**
 * Presenter for the hotel list, the room card search and setting breakfast over NFC.
 */
public interface ILowNfcPresenter {

    void loadHotelList();

    void doSearch(String hotelName, String hotelcd, String buildId, String floorId, String lockId);

    void nfcSetBreakFast(String hotelName, String HotelCd, String RmNo, String TicketTp, String ParamVal, String IsNFC, String EquipmentNo);
}
