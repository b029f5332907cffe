package com.velnezo.restaurant.presenter;

/**
 * Searches by room or order, then withdraws breakfast over NFC.
 */
public interface IRoomRollbackPresenter {
    void doSearch(String roomNo, String orderId, String orderType, String code);

    void nfcWithdrawBreakFast(String search, String orderId, String orderType);
}
