/*
 * Sugar ORM entity for product rows tied to a HotelCd. RestaurantDao saves these rows in bulk and
 * filters them on the HOTEL_CD column that Sugar derives from HotelCd.
 */
package com.velnezo.database;

import com.orm.SugarRecord;

public class RestaurantInfo extends SugarRecord {
    private String HotelCd;
    private String HotelName;
    private String ProductId;
    private String ProductNm;
    /**
     * SalePrice and ProductNum are primitives, so a value never set reads as 0.0 or 0, not null.
     */
    private double SalePrice;
    private int ProductNum;

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String hotelCd) {
        HotelCd = hotelCd;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductNm() {
        return ProductNm;
    }

    public void setProductNm(String productNm) {
        ProductNm = productNm;
    }

    public double getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(double salePrice) {
        SalePrice = salePrice;
    }

    public int getProductNum() {
        return ProductNum;
    }

    public void setProductNum(int productNum) {
        ProductNum = productNum;
    }
}
