/*
 * Holds a hotel's HotelCd and HotelName with a list of RoomBean entries, each holding its own list
 * of BreakFastBean entries, so the data forms a tree of hotel, rooms and tickets. None of the
 * three classes declares a constructor, so each is built empty and filled through setters; unset
 * strings and lists stay null and numbers stay zero. Unlike RoomCouponResponseBean, nothing here
 * is Parcelable or Serializable, so these objects cannot be put in an Intent or Bundle as they
 * stand.
 */
package com.velnezo.restaurant.http.bean;

import java.util.List;

public class RoomStatusResponseBean {

    private String HotelCd;
    private String HotelName;
    /**
     * Null until setRoom is called, so callers iterating it must check for null first.
     */
    private List<RoomBean> Room;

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

    public List<RoomBean> getRoom() {
        return Room;
    }

    public void setRoom(List<RoomBean> Room) {
        this.Room = Room;
    }

    /**
     * One room of the response. OrderID, OrderRoomID, BuildingId, FloorId and RmNo also appear on
     * each of its BreakFastBean entries, and nothing here keeps the two copies in agreement.
     */
    public static class RoomBean {

        private String OrderID;
        private String OrderRoomID;
        private String BuildingId;
        private String FloorId;
        private String RmNo;
        private List<BreakFastBean> BreakFast;
        /**
         * The room's only boolean, starting false and changed only through setChecked; it is not
         * tied to any field of its BreakFast entries.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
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

        public String getBuildingId() {
            return BuildingId;
        }

        public void setBuildingId(String BuildingId) {
            this.BuildingId = BuildingId;
        }

        public String getFloorId() {
            return FloorId;
        }

        public void setFloorId(String FloorId) {
            this.FloorId = FloorId;
        }

        public String getRmNo() {
            return RmNo;
        }

        public void setRmNo(String RmNo) {
            this.RmNo = RmNo;
        }

        public List<BreakFastBean> getBreakFast() {
            return BreakFast;
        }

        public void setBreakFast(List<BreakFastBean> BreakFast) {
            this.BreakFast = BreakFast;
        }

        /**
         * The BreakFast list prints through its elements' toString. BreakFastBean declares none,
         * so each entry shows as its class name and hash rather than its fields.
         */
        @Override
        public String toString() {
            return "RoomBean{" +
                    "OrderID='" + OrderID + '\'' +
                    ", OrderRoomID='" + OrderRoomID + '\'' +
                    ", BuildingId='" + BuildingId + '\'' +
                    ", FloorId='" + FloorId + '\'' +
                    ", RmNo='" + RmNo + '\'' +
                    ", BreakFast=" + BreakFast +
                    ", checked=" + checked +
                    '}';
        }

        /**
         * A ticket entry of a room. It shares its simple name with
         * RoomCouponResponseBean.BreakFastBean but is a different class: here Status and Cycle are
         * ints rather than strings, and there are TicketTpNm and product fields. It has no select
         * flag or parcel support, so the two classes cannot be swapped.
         */
        public static class BreakFastBean {

            private String TicketID;
            private String TicketTp;
            private String TicketTpNm;
            private double SalePrice;

            public String getTicketID() {
                return TicketID;
            }

            public void setTicketID(String TicketID) {
                this.TicketID = TicketID;
            }

            public String getProductID() {
                return ProductID;
            }

            public void setProductID(String ProductID) {
                this.ProductID = ProductID;
            }

            public String getProductNm() {
                return ProductNm;
            }

            public void setProductNm(String ProductNm) {
                this.ProductNm = ProductNm;
            }

            /**
             * These product fields are declared after their accessors; where a field is declared
             * has no effect on behaviour.
             */
            private String ProductID;
            private String ProductNm;
            private int SaleTp;
            private String StDate;
            private String EndDate;
            /**
             * Status and Cycle default to 0 when never set, so a zero here cannot be told apart
             * from a value that was never assigned.
             */
            private int Status;
            private int Cycle;
            /**
             * These five repeat the room keys held on RoomBean, so an entry taken out of its
             * room's list can still give its OrderRoomID and RmNo.
             */
            private String OrderID;
            private String OrderRoomID;
            private String RmNo;
            private String BuildingId;
            private String FloorId;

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

            public String getBuildingId() {
                return BuildingId;
            }

            public void setBuildingId(String BuildingId) {
                this.BuildingId = BuildingId;
            }

            public String getFloorId() {
                return FloorId;
            }

            public void setFloorId(String FloorId) {
                this.FloorId = FloorId;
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

            public String getTicketTpNm() {
                return TicketTpNm;
            }

            public void setTicketTpNm(String TicketTpNm) {
                this.TicketTpNm = TicketTpNm;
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

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public int getCycle() {
                return Cycle;
            }

            public void setCycle(int Cycle) {
                this.Cycle = Cycle;
            }
        }
    }
}
