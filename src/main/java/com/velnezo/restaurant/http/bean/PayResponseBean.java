/*
 * Holds four string values of a payment result: HotelCd, OutTradeNo, TradeNo and Message. It
 * declares no constructor, so it is built empty and filled through the setters, and any value not
 * set stays null.
 */
package com.velnezo.restaurant.http.bean;

public class PayResponseBean {

    private String HotelCd;
    private String OutTradeNo;
    private String TradeNo;
    private String Message;

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String HotelCd) {
        this.HotelCd = HotelCd;
    }

    public String getOutTradeNo() {
        return OutTradeNo;
    }

    public void setOutTradeNo(String OutTradeNo) {
        this.OutTradeNo = OutTradeNo;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public void setTradeNo(String TradeNo) {
        this.TradeNo = TradeNo;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
