/*
 * Carries a room's coupon data (hotel and guest strings, an order ID, an int UsableNum, a long
 * CreateTime and a list of BreakFastBean entries) so the whole tree can be passed between Android
 * components as a Parcelable. writeToParcel writes the outer fields in order and then the list
 * through writeTypedList, which calls each BreakFastBean's own writeToParcel. The Parcel
 * constructor reads them back in the same order and rebuilds the list with BreakFastBean.CREATOR.
 * A change to the field set has to be made in matching places in both methods of the class it
 * touches.
 */
package com.velnezo.restaurant.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoomCouponResponseBean implements Parcelable {

    /**
     * Used by Parcel readers to rebuild this class; newArray returns an array of nulls of the
     * given size.
     */
    public static final Creator<RoomCouponResponseBean> CREATOR = new Creator<RoomCouponResponseBean>() {
        @Override
        public RoomCouponResponseBean createFromParcel(Parcel in) {
            return new RoomCouponResponseBean(in);
        }

        @Override
        public RoomCouponResponseBean[] newArray(int size) {
            return new RoomCouponResponseBean[size];
        }
    };

    private String HotelCd;
    private String HotelName;
    private String GuestNm;
    private String RmNo;
    private String OrderID;
    private int UsableNum;
    private long CreateTime;
    /**
     * Entries are parcelled with writeTypedList, so the element type must be this file's
     * BreakFastBean. It cannot be the one nested in RoomStatusResponseBean, which shares the same
     * simple name.
     */
    private List<BreakFastBean> BreakFast;

    /**
     * The public no-arg constructor leaves the strings and the list null and the numbers at zero
     * until the setters run.
     */
    public RoomCouponResponseBean() {
    }

    protected RoomCouponResponseBean(Parcel in) {
        HotelCd = in.readString();
        HotelName = in.readString();
        GuestNm = in.readString();
        RmNo = in.readString();
        OrderID = in.readString();
        UsableNum = in.readInt();
        CreateTime = in.readLong();
        // createTypedArrayList must come last because writeTypedList was the last write. A null
        // list written there is read back as null, not as an empty list.
        BreakFast = in.createTypedArrayList(BreakFastBean.CREATOR);
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String HotelCd) {
        this.HotelCd = HotelCd;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String HotelName) {
        this.HotelName = HotelName;
    }

    public String getGuestNm() {
        return GuestNm;
    }

    public void setGuestNm(String GuestNm) {
        this.GuestNm = GuestNm;
    }

    public String getRmNo() {
        return RmNo;
    }

    public void setRmNo(String RmNo) {
        this.RmNo = RmNo;
    }

    public int getUsableNum() {
        return UsableNum;
    }

    public void setUsableNum(int usableNum) {
        UsableNum = usableNum;
    }

    public List<BreakFastBean> getBreakFast() {
        return BreakFast;
    }

    public void setBreakFast(List<BreakFastBean> BreakFast) {
        this.BreakFast = BreakFast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the contract with the Parcel constructor: five strings, then the int, then
     * the long, then the typed list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(HotelCd);
        dest.writeString(HotelName);
        dest.writeString(GuestNm);
        dest.writeString(RmNo);
        dest.writeString(OrderID);
        dest.writeInt(UsableNum);
        dest.writeLong(CreateTime);
        dest.writeTypedList(BreakFast);
    }

    /**
     * One entry of the coupon list, itself Parcelable so it can travel inside the outer parcel.
     * All of its twelve fields but ShowDate are parcelled. ShowDate is an Object and is neither
     * written nor read, so after a round trip it is null.
     */
    public static class BreakFastBean implements Parcelable {

        public static final Creator<BreakFastBean> CREATOR = new Creator<BreakFastBean>() {
            @Override
            public BreakFastBean createFromParcel(Parcel in) {
                return new BreakFastBean(in);
            }

            @Override
            public BreakFastBean[] newArray(int size) {
                return new BreakFastBean[size];
            }
        };

        private String TicketID;
        private String TicketTp;
        private double SalePrice;
        private int SaleTp;
        private String UpdateOpr;
        private String StDate;
        private String EndDate;
        private String Status;
        private String Cycle;
        /**
         * Declared as Object, so its content type is not fixed here; toString prints it through
         * its own toString, or as null.
         */
        private Object ShowDate;
        private int TotalNum;

        /**
         * This is the only constructor, so outside this package and its subclasses an entry is
         * obtained from a Parcel through CREATOR. The reads follow this class's writeToParcel
         * exactly, ending with the select byte.
         */
        protected BreakFastBean(Parcel in) {
            TicketID = in.readString();
            TicketTp = in.readString();
            SalePrice = in.readDouble();
            SaleTp = in.readInt();
            UpdateOpr = in.readString();
            StDate = in.readString();
            EndDate = in.readString();
            Status = in.readString();
            Cycle = in.readString();
            TotalNum = in.readInt();
            // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
            isSelect = in.readByte() != 0; // 读取布尔值
        }

        @Override
        public String toString() {
            return "BreakFastBean{" +
                    "TicketID='" + TicketID + '\'' +
                    ", TicketTp='" + TicketTp + '\'' +
                    ", SalePrice=" + SalePrice +
                    ", SaleTp=" + SaleTp +
                    ", UpdateOpr='" + UpdateOpr + '\'' +
                    ", StDate='" + StDate + '\'' +
                    ", EndDate='" + EndDate + '\'' +
                    ", Status='" + Status + '\'' +
                    ", Cycle='" + Cycle + '\'' +
                    ", ShowDate=" + ShowDate +
                    ", TotalNum=" + TotalNum +
                    ", isSelect=" + isSelect +
                    '}';
        }

        /**
         * The false initializer runs before the constructor body even though it is declared later,
         * so the parcelled value read at the end of the constructor overwrites it.
         */
        private boolean isSelect = false;

        public String getTicketID() {
            return TicketID;
        }

        public void setTicketID(String TicketID) {
            this.TicketID = TicketID;
        }

        public String getTicketTp() {
            return TicketTp;
        }

        public void setTicketTp(String TicketTp) {
            this.TicketTp = TicketTp;
        }

        public double getSalePrice() {
            return SalePrice;
        }

        public void setSalePrice(double SalePrice) {
            this.SalePrice = SalePrice;
        }

        public int getSaleTp() {
            return SaleTp;
        }

        public void setSaleTp(int SaleTp) {
            this.SaleTp = SaleTp;
        }

        public String getUpdateOpr() {
            return UpdateOpr;
        }

        public void setUpdateOpr(String UpdateOpr) {
            this.UpdateOpr = UpdateOpr;
        }

        public String getStDate() {
            return StDate;
        }

        public void setStDate(String StDate) {
            this.StDate = StDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getCycle() {
            return Cycle;
        }

        public void setCycle(String Cycle) {
            this.Cycle = Cycle;
        }

        public Object getShowDate() {
            return ShowDate;
        }

        public void setShowDate(Object ShowDate) {
            this.ShowDate = ShowDate;
        }

        public int getTotalNum() {
            return TotalNum;
        }

        public void setTotalNum(int TotalNum) {
            this.TotalNum = TotalNum;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ten values plus the flag byte. SalePrice goes through writeDouble, so the exact
         * double survives the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(TicketID);
            dest.writeString(TicketTp);
            dest.writeDouble(SalePrice);
            dest.writeInt(SaleTp);
            dest.writeString(UpdateOpr);
            dest.writeString(StDate);
            dest.writeString(EndDate);
            dest.writeString(Status);
            dest.writeString(Cycle);
            dest.writeInt(TotalNum);
            dest.writeByte((byte) (isSelect ? 1 : 0));     //将布尔值写入
        }

    }
}
