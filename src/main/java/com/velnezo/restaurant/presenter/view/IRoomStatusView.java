package com.velnezo.restaurant.presenter.view;

import com.velnezo.base.BaseView;
import com.velnezo.database.HotelInfo;
import com.velnezo.restaurant.presenter.impl.RoomStatus_BreakFastStatus;
import com.velnezo.restaurant.presenter.impl.RoomStatus_Storey;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-status grid view; the presenter drives floor selection and scrolling through it.
 */
public interface IRoomStatusView extends BaseView {

    void refreshUI(List<RoomStatus_Storey> roomStatus_Storeys);

    void showSelectBreakFastTypeDialog(ArrayList<RoomStatus_BreakFastStatus> roomStatus_BreakFastStatuses);

    /**
     * The three booleans set the bottom bar's click state and whether the add and cut buttons
     * show.
     */
    void changeBottomViewStatus(int breakFastSum, String onDuty, int onDutyState, boolean clickable, boolean addVisible, boolean cutVisible);

    void showSelectHotelDialog(List<HotelInfo> hotelInfo);

    void showBreakFastStatusDialog(String statusDesc);

    /**
     * position is an index into the list last passed to refreshUI.
     */
    void onScrollRoomStatus(int position);

    void onCheckedStorey(int storey);

    int getBreakFastNum();
}
