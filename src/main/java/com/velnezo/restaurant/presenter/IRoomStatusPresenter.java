/*
 * Declares a room-status presenter with floor selection by position, hotel and breakfast-type
 * filters, data loading, scrolling and submit, and exposes the full RoomStatus_BreakFastStatus
 * list.
 */
package com.velnezo.restaurant.presenter;

import com.velnezo.restaurant.presenter.impl.RoomStatus_BreakFastStatus;

import java.util.ArrayList;

public interface IRoomStatusPresenter {

    void checkedStorey(int position);

    void getData();

    void checkedRoomStatusChild();

    void checkedBreakFastType(String breakFastType);

    void selectHotel(String hotelCd);

    String getHotel();

    void submit();

    void scrollRoomStatus(int position);

    void getRoomStatusData();

    void needGetSelectStatus();

    void needSelectBreakFastType();

    ArrayList<RoomStatus_BreakFastStatus> getAllBreakFastStatus();
}
