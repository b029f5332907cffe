/*
 * Holds HotelCd, RoomNo and a list of TicketNo strings for a coupon use request. The setter stores
 * the caller's list itself, so later changes to that list show through getTicketNo.
 */
package com.velnezo.restaurant.http.bean;

import java.util.List;

public class UseCouponRequestBean {

    private String HotelCd;
    private String RoomNo;
    private List<String> TicketNo;

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String HotelCd) {
        this.HotelCd = HotelCd;
    }

    public String getRoomNo() {
        return RoomNo;
    }

    public void setRoomNo(String RoomNo) {
        this.RoomNo = RoomNo;
    }

    public List<String> getTicketNo() {
        return TicketNo;
    }

    public void setTicketNo(List<String> TicketNo) {
        this.TicketNo = TicketNo;
    }
}
