/*
 * Holds the values of a request: the HotelCd, TicketTp, OrderRoomId and RoomNo strings and two int
 * counts, qty and Buyqty, all set through setters.
 */
package com.velnezo.restaurant.http.bean;

public class UsedRandomRequestBean {

    private String HotelCd;
    private String TicketTp;
    private String OrderRoomId;
    /**
     * Both counts are primitive ints that default to 0, so a request built without setQty or
     * setBuyqty carries zeros rather than leaving them out. The lowercase qty field sits beside
     * the capitalized Buyqty.
     */
    private int qty;
    private int Buyqty;
    private String RoomNo;

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String HotelCd) {
        this.HotelCd = HotelCd;
    }

    public String getTicketTp() {
        return TicketTp;
    }

    public void setTicketTp(String TicketTp) {
        this.TicketTp = TicketTp;
    }

    public String getOrderRoomId() {
        return OrderRoomId;
    }

    public void setOrderRoomId(String OrderRoomId) {
        this.OrderRoomId = OrderRoomId;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getBuyqty() {
        return Buyqty;
    }

    public void setBuyqty(int Buyqty) {
        this.Buyqty = Buyqty;
    }

    public String getRoomNo() {
        return RoomNo;
    }

    public void setRoomNo(String RoomNo) {
        this.RoomNo = RoomNo;
    }
}
