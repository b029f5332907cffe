/*
 * Request body holding a single hotel code.
 */
package com.velnezo.restaurant.http.bean;

public class BrandConfigRequestBean {
    private String HotelCd;

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String HotelCd) {
        this.HotelCd = HotelCd;
    }
}
