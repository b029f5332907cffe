/*
 * Holds two lowercase string values, hotelcd and roomno; the fields are package-private, so
 * classes in the same package can bypass the setters.
 */
package com.velnezo.restaurant.http.bean;

/**
 * 楼层房间请求bean
 */
public class RoomListRequestBean {

    String hotelcd;
    String roomno;

    public String getHotelcd() {
        return hotelcd;
    }

    public void setHotelcd(String hotelcd) {
        this.hotelcd = hotelcd;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }
}
