/*
 * Sugar ORM entity with eight String fields, each stored as its own column and reached through
 * plain getters and setters. Sugar derives column names from field names, so HotelCd and RmNo
 * become HOTEL_CD and RM_NO. BirthdayPersonDao filters on those two column names.
 */
package com.velnezo.database;

import com.orm.SugarRecord;

public class BirthdayPersonInfo extends SugarRecord {
    private String HotelCd;
    private String OrderID;
    private String OrderRoomID;
    private String GuestNm;
    private String CtfNo;
    /**
     * Birthday is a plain String, so any date format comes from whoever calls the setter; nothing
     * here parses or checks it.
     */
    private String Birthday;
    private String RmNo;
    private String Gender;

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String hotelCd) {
        HotelCd = hotelCd;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOrderRoomID() {
        return OrderRoomID;
    }

    public void setOrderRoomID(String orderRoomID) {
        OrderRoomID = orderRoomID;
    }

    public String getGuestNm() {
        return GuestNm;
    }

    public void setGuestNm(String guestNm) {
        GuestNm = guestNm;
    }

    public String getCtfNo() {
        return CtfNo;
    }

    public void setCtfNo(String ctfNo) {
        CtfNo = ctfNo;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getRmNo() {
        return RmNo;
    }

    public void setRmNo(String rmNo) {
        RmNo = rmNo;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }
}
