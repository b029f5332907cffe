/*
 * Declares a purchase presenter: loading restaurant and hotel data, setters for room, hotel,
 * payer, credit, pay type and count, and a submit.
 */
package com.velnezo.restaurant.presenter;

import com.velnezo.widget.dialog.DialogModel;

public interface IBuyBreakFastPresenter {
    void loadRestaurant(String hotelCode);

    void loadHotel();

    void doSubmit();

    void onPayPriceChange(int count);

    void onPayTypeChange(DialogModel model);

    void setPayUser(String code);

    void setRoom(String roomNum);

    void setHotel(String hotelCd);

    void setEnableCredit(boolean enableCredit);
}
