/*
 * Carries four string values, Hotelcd, RmNo, TicketTp and ParamVal, and can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, because a Parcel is read back by position and holds no field names.
 */
package com.velnezo.restaurant.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NFCBreakfastResponseBean implements Parcelable {


    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray only allocates,
     * so every slot starts null.
     */
    public static final Creator<NFCBreakfastResponseBean> CREATOR = new Creator<NFCBreakfastResponseBean>() {
        @Override
        public NFCBreakfastResponseBean createFromParcel(Parcel in) {
            return new NFCBreakfastResponseBean(in);
        }

        @Override
        public NFCBreakfastResponseBean[] newArray(int size) {
            return new NFCBreakfastResponseBean[size];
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
        return 0;
    }

    private String Hotelcd;
    private String RmNo;
    private String TicketTp;
    private String ParamVal;

    /**
     * Reads the four strings in the order writeToParcel wrote them. A new field has to go in the
     * same place in both methods, or later values shift into the wrong fields.
     */
    protected NFCBreakfastResponseBean(Parcel in) {
        Hotelcd = in.readString();
        RmNo = in.readString();
        TicketTp = in.readString();
        ParamVal = in.readString();
    }

    public String getHotelcd() {
        return Hotelcd;
    }

    public void setHotelcd(String Hotelcd) {
        this.Hotelcd = Hotelcd;
    }

    public String getRmNo() {
        return RmNo;
    }

    public void setRmNo(String RmNo) {
        this.RmNo = RmNo;
    }

    public String getTicketTp() {
        return TicketTp;
    }

    public void setTicketTp(String TicketTp) {
        this.TicketTp = TicketTp;
    }

    public String getParamVal() {
        return ParamVal;
    }

    public void setParamVal(String ParamVal) {
        this.ParamVal = ParamVal;
    }

    @Override
    public String toString() {
        return "NFCBreakfastResponseBean{" +
                "Hotelcd='" + Hotelcd + '\'' +
                ", RmNo='" + RmNo + '\'' +
                ", TicketTp='" + TicketTp + '\'' +
                ", ParamVal='" + ParamVal + '\'' +
                '}';
    }
}
