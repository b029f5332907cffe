/*
 * Holds the values of a room coupon request: the HotelCd, RoomNo, OrderId and Tel strings plus a
 * nested DoorLockBean with BuildingID, FloorID and LockID. Both classes are built empty and filled
 * through setters.
 */
package com.velnezo.restaurant.http.bean;

public class RoomCouponsRequestBean {

    private String HotelCd;
    private String RoomNo;
    private String OrderId;
    private String Tel;
    /**
     * Stays null unless setDoorLock is called; toString then prints DoorLock=null rather than
     * failing.
     */
    private DoorLockBean DoorLock;

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String HotelCd) {
        this.HotelCd = HotelCd;
    }

    public String getRoomNo() {
        return RoomNo;
    }

    public void setRoomNo(String RoomNo) {
        this.RoomNo = RoomNo;
    }

    public DoorLockBean getDoorLock() {
        return DoorLock;
    }

    public void setDoorLock(DoorLockBean DoorLock) {
        this.DoorLock = DoorLock;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    /**
     * Builds a debug string by concatenation, which calls DoorLockBean.toString for the nested
     * lock, so the whole request shows on one line.
     */
    @Override
    public String toString() {
        return "RoomCouponsRequestBean{" +
                "HotelCd='" + HotelCd + '\'' +
                ", RoomNo='" + RoomNo + '\'' +
                ", OrderId='" + OrderId + '\'' +
                ", Tel='" + Tel + '\'' +
                ", DoorLock=" + DoorLock +
                '}';
    }

    /**
     * Holds a lock location as three strings. As a static nested class it holds no link back to an
     * enclosing request.
     */
    public static class DoorLockBean {

        private String BuildingID;
        private String FloorID;
        private String LockID;

        public String getBuildingID() {
            return BuildingID;
        }

        public void setBuildingID(String BuildingID) {
            this.BuildingID = BuildingID;
        }

        public String getFloorID() {
            return FloorID;
        }

        public void setFloorID(String FloorID) {
            this.FloorID = FloorID;
        }

        public String getLockID() {
            return LockID;
        }

        public void setLockID(String LockID) {
            this.LockID = LockID;
        }

        /**
         * A null field prints as null inside the quotes, for example LockID='null', while an empty
         * string prints as LockID='', so the two look different in logs.
         */
        @Override
        public String toString() {
            return "DoorLockBean{" +
                    "BuildingID='" + BuildingID + '\'' +
                    ", FloorID='" + FloorID + '\'' +
                    ", LockID='" + LockID + '\'' +
                    '}';
        }
    }
}
