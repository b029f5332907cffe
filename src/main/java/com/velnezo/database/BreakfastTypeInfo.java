/*
 * Sugar ORM entity that BreakfastTypeDao looks up by HotelCd and BreakFastType, stored under the
 * columns HOTEL_CD and BREAK_FAST_TYPE.
 */
package com.velnezo.database;

import com.orm.SugarRecord;

public class BreakfastTypeInfo extends SugarRecord {
    private String HotelCd;
    private String BreakFastType;
    private String BreakFastTypeNm;
    /**
     * OptVal is typed Object, so it holds whatever the setter was given and no type is checked
     * here.
     */
    private Object OptVal;

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String hotelCd) {
        HotelCd = hotelCd;
    }

    public String getBreakFastType() {
        return BreakFastType;
    }

    public void setBreakFastType(String breakFastType) {
        BreakFastType = breakFastType;
    }

    public String getBreakFastTypeNm() {
        return BreakFastTypeNm;
    }

    public void setBreakFastTypeNm(String breakFastTypeNm) {
        BreakFastTypeNm = breakFastTypeNm;
    }

    public Object getOptVal() {
        return OptVal;
    }

    public void setOptVal(Object optVal) {
        OptVal = optVal;
    }
}
