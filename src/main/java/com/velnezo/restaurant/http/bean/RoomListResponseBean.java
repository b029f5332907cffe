/*
 * Holds a room number, a guest name and a double balance, can be parcelled between Android
 * components, and orders itself by room number so lists of rooms can be sorted. writeToParcel and
 * the Parcel constructor keep the same order: RoomNo, GuestName, Balance.
 */
package com.velnezo.restaurant.http.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class RoomListResponseBean implements Parcelable, Comparable<RoomListResponseBean> {

    private String RoomNo;
    private String GuestName;
    private double Balance;

    public String getRoomNo() {
        return RoomNo;
    }

    public void setRoomNo(String RoomNo) {
        this.RoomNo = RoomNo;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String GuestName) {
        this.GuestName = GuestName;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double Balance) {
        this.Balance = Balance;
    }

    protected RoomListResponseBean(Parcel in) {
        RoomNo = in.readString();
        GuestName = in.readString();
        Balance = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RoomNo);
        dest.writeString(GuestName);
        dest.writeDouble(Balance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomListResponseBean> CREATOR = new Creator<RoomListResponseBean>() {
        @Override
        public RoomListResponseBean createFromParcel(Parcel in) {
            return new RoomListResponseBean(in);
        }

        @Override
        public RoomListResponseBean[] newArray(int size) {
            return new RoomListResponseBean[size];
        }
    };

    /**
     * Room numbers are compared as ints, so "305" sorts before "1201" even though as strings it
     * would come after. A number that is empty, null or not an int sorts after every int, and two
     * such numbers are equal.
     */
    @Override
    public int compareTo(@NonNull RoomListResponseBean o) {
        // i starts at 1, so when this room number is empty, null or fails to parse, this object
        // sorts after o. For example, "12A" against "305" returns 1.
        int i = 1;
        boolean numbered = false;
        try {
            if (!RoomNo.equals("")) {
                int a = Integer.parseInt(RoomNo);
                numbered = true;
                // This is set before o's number is examined. If o's number is then null or fails
                // to parse, the exception leaves -1 and this int sorts first; "305" against "B2"
                // returns -1.
                i = -1;
                if (!o.getRoomNo().equals("")) {
                    int b = Integer.parseInt(o.getRoomNo());
                    if (a > b) {
                        i = 1;
                    } else if (a < b) {
                        i = -1;
                    } else {
                        i = 0;
                    }
                } else {
                    i = -1;
                }
            }
        } catch (Exception e) {
            // an unparsable room number sorts after an int
        }
        // Reached only when this number is not an int. parseInt also throws for null, empty and
        // out-of-range strings such as "99999999999", so two such numbers compare as 0.
        if (!numbered) {
            try {
                Integer.parseInt(o.getRoomNo());
            } catch (Exception e) {
                i = 0;
            }
        }
        return i;
    }
}
