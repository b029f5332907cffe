/*
 * Request body for GET_MEALSITUATION. The constructor sets both the hotel code and the business
 * date; the date is a String whose format is not checked here.
 */
package com.velnezo.restaurant.http.bean;

public class MealSituationRequestBean {

    String HotelCd;
    String BizDate;

    public MealSituationRequestBean(String hotelCd, String bizDate) {
        HotelCd = hotelCd;
        BizDate = bizDate;
    }

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String hotelCd) {
        HotelCd = hotelCd;
    }

    public String getBizDate() {
        return BizDate;
    }

    public void setBizDate(String bizDate) {
        BizDate = bizDate;
    }
}
