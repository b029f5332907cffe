/*
 * Sugar ORM entity with three String fields that HotelDao saves, lists and deletes in bulk.
 * toString prints all three fields, including CardAuthCode, wherever the object is logged.
 */
package com.velnezo.database;

import com.orm.SugarRecord;

public class HotelInfo extends SugarRecord {
    private String HotelCd;
    private String HotelName;
    private String CardAuthCode;

    /**
     * A null field prints as the word null inside the quotes, e.g. HotelName='null'.
     */
    @Override
    public String toString() {
        return "HotelInfo{" +
                "HotelCd='" + HotelCd + '\'' +
                ", HotelName='" + HotelName + '\'' +
                ", CardAuthCode='" + CardAuthCode + '\'' +
                '}';
    }

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String hotelCd) {
        HotelCd = hotelCd;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public String getCardAuthCode() {
        return CardAuthCode;
    }

    public void setCardAuthCode(String cardAuthCode) {
        CardAuthCode = cardAuthCode;
    }
}
