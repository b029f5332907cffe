/*
 * Declares one lookup of tickets by hotel code and order ID.
 */
package com.velnezo.restaurant.presenter;

public interface IExpendTickerPresenter {

    void findTicketByOrderId(String hotelCd,String orderId);
}
