/*
 * Holds the HotelCd, RmNo and TicketTp strings of an NFC breakfast withdraw request.
 */
package com.velnezo.restaurant.http.bean;

public class NFCWithdrawBreakFastRequestBean {

    private String HotelCd;
    private String RmNo;
    private String TicketTp;


    /**
     * The only constructor takes all three values and checks none of them, so null or empty
     * strings are stored as given.
     */
    public NFCWithdrawBreakFastRequestBean(String hotelCd, String rmNo, String ticketTp) {
        HotelCd = hotelCd;
        RmNo = rmNo;
        TicketTp = ticketTp;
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
}
