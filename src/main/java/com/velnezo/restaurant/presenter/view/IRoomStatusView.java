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
     * The three booleans say whether the status text opens the type picker, whether the count can
     * be changed, and whether submit confirms (otherwise it asks for a type).
     */
    void changeBottomViewStatus(int visibility, String txt, int num, boolean canShowPop, boolean canEditNum, boolean canSubmit);

    void showSelectHotelDialog(List<HotelInfo> hotelInfo);

    void showBreakFastStatusDialog(String statusDesc);

    /**
     * position is an index into the list last passed to refreshUI.
     */
    void onScrollRoomStatus(int position);

    void onCheckedStorey(int storey);

    int getBreakFastNum();
}
