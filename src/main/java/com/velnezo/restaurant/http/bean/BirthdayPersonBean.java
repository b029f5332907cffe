/*
 * Holds one guest record for the birthday listing: hotel, order and order-room IDs, name,
 * certificate number, birthday, room and gender. Every value is a plain String, so no date or
 * gender parsing happens here.
 */
package com.velnezo.restaurant.http.bean;

/**
 * 所有生日人员信息Bean
 */
public class BirthdayPersonBean {

    /**
     * Field names are capitalized and any name-based JSON mapping depends on this exact spelling.
     */
    private String HotelCd;
    private String OrderID;
    private String OrderRoomID;
    private String GuestNm;
    private String CtfNo;
    /**
     * Kept as text; callers that compare birthdays must parse it themselves.
     */
    private String Birthday;
    private String RmNo;
    private String Gender;

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String HotelCd) {
        this.HotelCd = HotelCd;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    public String getOrderRoomID() {
        return OrderRoomID;
    }

    public void setOrderRoomID(String OrderRoomID) {
        this.OrderRoomID = OrderRoomID;
    }

    public String getGuestNm() {
        return GuestNm;
    }

    public void setGuestNm(String GuestNm) {
        this.GuestNm = GuestNm;
    }

    public String getCtfNo() {
        return CtfNo;
    }

    public void setCtfNo(String CtfNo) {
        this.CtfNo = CtfNo;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public String getRmNo() {
        return RmNo;
    }

    public void setRmNo(String RmNo) {
        this.RmNo = RmNo;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }
}
