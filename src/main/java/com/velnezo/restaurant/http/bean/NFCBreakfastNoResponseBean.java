/*
 * Holds one entry of the GET_NFC_BREAKFASTNO reply: hotel, room, ticket type and a parameter
 * value. It implements Parcelable so an entry can be passed between Android components in a Bundle
 * or Intent. writeToParcel and the Parcel constructor must stay in step.
 */
package com.velnezo.restaurant.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NFCBreakfastNoResponseBean implements Parcelable {

    /**
     * Spelled Hotelcd, unlike the HotelCd used in the other beans, and any name-based mapping
     * follows this spelling.
     */
    private String Hotelcd;
    private String RmNo;
    private String TicketTp;
    private String ParamVal;

    /**
     * Reads the four strings in exactly the order writeToParcel writes them. Reordering either
     * side silently shifts values into the wrong fields.
     */
    protected NFCBreakfastNoResponseBean(Parcel in) {
        Hotelcd = in.readString();
        RmNo = in.readString();
        TicketTp = in.readString();
        ParamVal = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<NFCBreakfastNoResponseBean> CREATOR = new Creator<NFCBreakfastNoResponseBean>() {
        @Override
        public NFCBreakfastNoResponseBean createFromParcel(Parcel in) {
            return new NFCBreakfastNoResponseBean(in);
        }

        @Override
        public NFCBreakfastNoResponseBean[] newArray(int size) {
            return new NFCBreakfastNoResponseBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Hotelcd);
        dest.writeString(RmNo);
        dest.writeString(TicketTp);
        dest.writeString(ParamVal);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    public String getHotelcd() {
        return Hotelcd;
    }

    public void setHotelcd(String hotelcd) {
        Hotelcd = hotelcd;
    }

    public String getRmNo() {
        return RmNo;
    }

    public void setRmNo(String rmNo) {
        RmNo = rmNo;
    }

    public String getTicketTp() {
        return TicketTp;
    }

    public void setTicketTp(String ticketTp) {
        TicketTp = ticketTp;
    }

    public String getParamVal() {
        return ParamVal;
    }

    public void setParamVal(String paramVal) {
        ParamVal = paramVal;
    }

    @Override
    public String toString() {
        // Prints all four fields, with null values shown as null.
        return "NFCBreakfastNoResponseBean{" +
                "Hotelcd='" + Hotelcd + '\'' +
                ", RmNo='" + RmNo + '\'' +
                ", TicketTp='" + TicketTp + '\'' +
                ", ParamVal='" + ParamVal + '\'' +
                '}';
    }
}
