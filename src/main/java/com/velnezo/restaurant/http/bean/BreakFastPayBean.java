/*
 * Request body for the single-price PAY call, giving hotel, room, credit flag, quantity, sale
 * price and a nested PayBean with origin, code and total fee. Prices are doubles, and this class
 * does no rounding or validation.
 */
package com.velnezo.restaurant.http.bean;

public class BreakFastPayBean {

    private String HotelCd;
    private String RoomNo;
    private boolean EnableCredit;
    private PayBean Pay;
    /**
     * Starts at 1, so a caller that never calls setNum still pays for one unit.
     */
    private int Num=1;
    private double SalePrice;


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

    public boolean isEnableCredit() {
        return EnableCredit;
    }

    public void setEnableCredit(boolean EnableCredit) {
        this.EnableCredit = EnableCredit;
    }

    public PayBean getPay() {
        return Pay;
    }

    public void setPay(PayBean Pay) {
        this.Pay = Pay;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int Num) {
        this.Num = Num;
    }
    public double getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(double salePrice) {
        SalePrice = salePrice;
    }



    /**
     * Nested payment record serialized under Pay. TotalFee is set independently of SalePrice and
     * Num, so nothing here checks that it equals their product.
     */
    public static class PayBean {

        private String Origin;
        private String Code;
        private double TotalFee;

        public String getOrigin() {
            return Origin;
        }

        public void setOrigin(String Origin) {
            this.Origin = Origin;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public double getTotalFee() {
            return TotalFee;
        }

        public void setTotalFee(double TotalFee) {
            this.TotalFee = TotalFee;
        }
    }
}
