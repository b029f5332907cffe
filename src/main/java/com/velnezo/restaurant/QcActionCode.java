package com.velnezo.restaurant;

/**
 * ActionCode values carried in the scanned QR JSON (QcInfo).
 */
public class QcActionCode {
    //绑定酒店
    public static final int BIND_HOTEL = 1;
    //核销餐券
    public static final int VERIFY_TICKET = 2;
}
