/*
 * Holds the five string values sent to set whether an NFC breakfast ticket is enabled, and is
 * built in one step through the constructor; the setters can change any value afterwards.
 */
package com.velnezo.restaurant.http.bean;

/**
 * 设置NFC早餐券是否启用
 */

public class NFCSetBreakFastRequestBean {

    private String HotelCd;
    private String RmNo;
    private String TicketTp;
    private String IsNFC;
    private String EquipmentNo;

    /**
     * This is the only constructor, so every value must be given up front. IsNFC is a String, not
     * a boolean, and is stored exactly as passed, null included.
     */
    public NFCSetBreakFastRequestBean(String hotelCd, String rmNo, String ticketTp, String isNFC, String equipmentNo) {
        HotelCd = hotelCd;
        RmNo = rmNo;
        TicketTp = ticketTp;
        IsNFC = isNFC;
        EquipmentNo = equipmentNo;
    }

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String HotelCd) {
        this.HotelCd = HotelCd;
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

    public String getIsNFC() {
        return IsNFC;
    }

    public void setIsNFC(String IsNFC) {
        this.IsNFC = IsNFC;
    }

    public String getEquipmentNo() {
        return EquipmentNo;
    }

    public void setEquipmentNo(String EquipmentNo) {
        this.EquipmentNo = EquipmentNo;
    }
}
