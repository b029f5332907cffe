/*
 * Request body for PAYNEW, naming hotel and room plus a list of coupon products, each with a
 * quantity, instead of one price.
 */
package com.velnezo.restaurant.http.bean;

import java.util.List;

public class BreakFastPayBean_New {

    private String HotelCd;
    private String RoomNo;
    /**
     * Stays null until setCoupon is called.
     */
    private List<CouponBean> Coupon;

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

    public List<CouponBean> getCoupon() {
        return Coupon;
    }

    public void setCoupon(List<CouponBean> Coupon) {
        this.Coupon = Coupon;
    }

    public static class CouponBean {

        private String ProductId;
        private int Num;

        /**
         * Requires both product ID and count up front, so each coupon entry is built complete.
         */
        public CouponBean(String productId, int num) {
            ProductId = productId;
            Num = num;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int Num) {
            this.Num = Num;
        }
    }
}
