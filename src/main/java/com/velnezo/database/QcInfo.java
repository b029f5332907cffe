/*
 * Sugar ORM entity that QcDao stores under id 1. It holds ActionCode, OrderID, HotelCd, CreateTime
 * and CreateBy. Its accessors are spelled getOrderId and setOrderId, while the stored field keeps
 * the OrderID spelling that Sugar maps to a column.
 */
package com.velnezo.database;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

public class QcInfo extends SugarRecord {
    private int ActionCode;
    private String OrderID;
    private String HotelCd;
    private long CreateTime;
    private String CreateBy;
    @Ignore
    private String Key;

    public int getActionCode() {
        return ActionCode;
    }

    public void setActionCode(int actionCode) {
        ActionCode = actionCode;
    }

    public String getOrderId() {
        return OrderID;
    }

    public void setOrderId(String orderId) {
        OrderID = orderId;
    }

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String hotelCd) {
        HotelCd = hotelCd;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String createBy) {
        CreateBy = createBy;
    }
}
