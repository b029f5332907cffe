package com.velnezo.restaurant.presenter;

/**
 * Searches by a room card's lock position, then withdraws breakfast over NFC.
 */
public interface IRoomRollbackPresenter {
    void doSearch(String hotelcd, String buildId, String floorId, String lockId);

    void nfcWithdrawBreakFast(String HotelCd, String RmNo, String TicketTp);
}
