/*
 * Contract for a room-status search screen: storey groups refresh the UI, dialogs offer breakfast
 * types or show a status text, and a bottom bar is updated.
 */
package com.velnezo.restaurant.presenter.view;

import com.velnezo.base.BaseView;
import com.velnezo.restaurant.presenter.impl.RoomStatus_BreakFastStatus;
import com.velnezo.restaurant.presenter.impl.RoomStatus_Storey;

import java.util.ArrayList;
import java.util.List;

public interface IRoomStatusSearchView extends BaseView {

    void refreshUI(List<RoomStatus_Storey> roomStatus_Storeys);

    void showSelectBreakFastTypeDialog(ArrayList<RoomStatus_BreakFastStatus> roomStatus_BreakFastStatuses);

    /**
     * Same parameters as IRoomStatusView.changeBottomViewStatus.
     */
    void changeBottomViewStatus(int visibility, String txt, int num, boolean canShowPop, boolean canEditNum, boolean canSubmit);
    
    void showBreakFastStatusDialog(String statusDesc);

    /**
     * This method and getRoomNo pull values from the view rather than pushing data to it.
     */
    int getBreakFastNum();

	String getRoomNo();
    
}
