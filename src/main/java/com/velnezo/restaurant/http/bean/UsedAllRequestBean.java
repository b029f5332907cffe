/*
 * Holds a HotelCd and a list of OrderRoomId strings. The list is kept by reference, so the
 * caller's later changes to it are seen here.
 */
package com.velnezo.restaurant.http.bean;

import java.util.List;

public class UsedAllRequestBean {

    private String HotelCd;
    private List<String> OrderRoomId;

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String HotelCd) {
        this.HotelCd = HotelCd;
    }

    public List<String> getOrderRoomId() {
        return OrderRoomId;
    }

    public void setOrderRoomId(List<String> OrderRoomId) {
        this.OrderRoomId = OrderRoomId;
    }
}
