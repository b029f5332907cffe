/*
 * Plain data holder for one restaurant offer: four text fields and a sale price, each read and
 * written through a matching getter and setter with no checks. Any text field stays null until
 * set.
 */
package com.velnezo.restaurant.http.bean;

public class RestaurantInfo {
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

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public String getProductNm() {
        return ProductNm;
    }

    public void setProductNm(String ProductNm) {
        this.ProductNm = ProductNm;
    }

    /**
     * The price is a primitive double, so it reads 0.0 rather than null when never set.
     */
    public double getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(double SalePrice) {
        this.SalePrice = SalePrice;
    }

    private String HotelCd; // 酒店编码
    private String HotelName;  //酒店名称
    private String ProductId; // 餐厅id
    private String ProductNm; // 餐厅名称
    private double SalePrice;//餐厅售价
}
