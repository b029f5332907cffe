/*
 * Request body for GET_NFC_BREAKFASTNO. It identifies a lock by hotel, building, floor and lock
 * ID, the same shape as NFCBreakfastRequestBean, which goes to GET_NFC_BREAKFAST.
 */
package com.velnezo.restaurant.http.bean;

public class NFCBreakfastNoRequestBean {

    private String HotelCd;
    private String BuildingID;
    private String FloorID;
    private String LockID;

    /**
     * Arguments follow the order hotel, building, floor, lock. All four are Strings, so swapped
     * arguments still compile.
     */
    public NFCBreakfastNoRequestBean(String hotelCd, String buildingID, String floorID, String lockID) {
        HotelCd = hotelCd;
        BuildingID = buildingID;
        FloorID = floorID;
        LockID = lockID;
    }

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String hotelCd) {
        HotelCd = hotelCd;
    }

    public String getBuildingID() {
        return BuildingID;
    }

    public void setBuildingID(String buildingID) {
        BuildingID = buildingID;
    }

    public String getFloorID() {
        return FloorID;
    }

    public void setFloorID(String floorID) {
        FloorID = floorID;
    }

    public String getLockID() {
        return LockID;
    }

    public void setLockID(String lockID) {
        LockID = lockID;
    }
}
