/*
 * Holds one floor of the room list: an id string, a display name, its rooms and a checked flag;
 * the presenter creates one per floor id, sorts them by id parsed as an integer, pads each to a
 * multiple of three rooms and checks the first after sorting.
 */
package com.velnezo.restaurant.presenter.impl;

import com.velnezo.restaurant.http.bean.RoomStatusResponseBean;

import java.util.List;

public class RoomStatus_Storey {
    boolean isChecked;
    String storeyId;
    String storeyName;
    /**
     * The list passed in is kept and filled in place by the presenter, padding blanks included.
     */
    List<RoomStatusResponseBean.RoomBean> roomBeans;

    public RoomStatus_Storey(String storeyId, String storeyName, List<RoomStatusResponseBean.RoomBean> roomBeans) {
        this.storeyId = storeyId;
        this.storeyName = storeyName;
        this.roomBeans = roomBeans;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getStoreyId() {
        return storeyId;
    }

    public void setStoreyId(String storeyId) {
        this.storeyId = storeyId;
    }

    public String getStoreyName() {
        return storeyName;
    }

    public void setStoreyName(String storeyName) {
        this.storeyName = storeyName;
    }

    public List<RoomStatusResponseBean.RoomBean> getRoomBeans() {
        return roomBeans;
    }

    public void setRoomBeans(List<RoomStatusResponseBean.RoomBean> roomBeans) {
        this.roomBeans = roomBeans;
    }

    @Override
    public String toString() {
        return "RoomStatus_Storey{" +
                "isChecked=" + isChecked +
                ", storeyId='" + storeyId + '\'' +
                ", storeyName='" + storeyName + '\'' +
                ", roomBeans=" + roomBeans.size() +
                '}';
    }
}
