package com.velnezo.restaurant.presenter;

import com.velnezo.restaurant.presenter.impl.RoomStatus_BreakFastStatus;

import java.util.ArrayList;

public interface IRoomStatusSearchPresenter {
    /**
     * Receives the full status list from IRoomStatusPresenter.getAllBreakFastStatus, which the
     * search then works within.
     */
    void setAllBreakFastStatuses(ArrayList<RoomStatus_BreakFastStatus> allBreakFastStatuses);

    void checkedBreakFastType(String breakFastType);

    void selectHotel(String hotelCd);

    void submit();

    void getRoomStatusData();

    void needGetSelectStatus();

    void needSelectBreakFastType();

    void checkedRoomStatusChild();
}
