/*
 * Holds one breakfast product as returned in the GET_BREAKFASTTYPE_NEW list: identifiers, name and
 * type, descriptive text, unit and barcode, cost and sale price, and sale and status flags. The
 * class is a pure data holder with matching getters and setters and no logic. Primitive fields
 * cannot be null, so a value absent from the response cannot be told apart from 0 or false,
 * whereas the String fields can be null.
 */
package com.velnezo.restaurant.http.bean;

public class BreakFastTypeBean {

    /**
     * Numeric ID, separate from the string ProductID below.
     */
    private int ID;
    private String HotelCd;
    private String ProductID;
    private String ProductNm;
    private String ProductTp;
    /**
     * Typed Object, so whatever value the converter produces lands here untyped and callers must
     * check its type before use; ParamTp and SearchKey behave the same way.
     */
    private Object ParamVal;
    private String Introduce;
    private String Specification;
    private String TransCdu;
    private String MeasureUnit;
    private String BarCode;
    /**
     * An int, unlike the double SalePrice, so a fractional cost cannot be held here.
     */
    private int CostPrice;
    private double SalePrice;
    /**
     * The getter for this field is isIsSale, because the is prefix is added to a field already
     * named IsSale; the other Is flags follow the same pattern.
     */
    private boolean IsSale;
    private int SaleTp;
    private int SaleCycle;
    /**
     * Kept as a raw int; this class gives its values no meaning.
     */
    private int PStatus;
    private boolean IsNeedReturn;
    private boolean IsSelfValid;
    private boolean IsOftenSale;
    private Object ParamTp;
    private Object SearchKey;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getHotelCd() {
        return HotelCd;
    }

    public void setHotelCd(String HotelCd) {
        this.HotelCd = HotelCd;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String ProductID) {
        this.ProductID = ProductID;
    }

    public String getProductNm() {
        return ProductNm;
    }

    public void setProductNm(String ProductNm) {
        this.ProductNm = ProductNm;
    }

    public String getProductTp() {
        return ProductTp;
    }

    public void setProductTp(String ProductTp) {
        this.ProductTp = ProductTp;
    }

    public Object getParamVal() {
        return ParamVal;
    }

    public void setParamVal(Object ParamVal) {
        this.ParamVal = ParamVal;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public void setIntroduce(String Introduce) {
        this.Introduce = Introduce;
    }

    public String getSpecification() {
        return Specification;
    }

    public void setSpecification(String Specification) {
        this.Specification = Specification;
    }

    public String getTransCdu() {
        return TransCdu;
    }

    public void setTransCdu(String TransCdu) {
        this.TransCdu = TransCdu;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String MeasureUnit) {
        this.MeasureUnit = MeasureUnit;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String BarCode) {
        this.BarCode = BarCode;
    }

    public int getCostPrice() {
        return CostPrice;
    }

    public void setCostPrice(int CostPrice) {
        this.CostPrice = CostPrice;
    }

    public double getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(double SalePrice) {
        this.SalePrice = SalePrice;
    }

    public boolean isIsSale() {
        return IsSale;
    }

    public void setIsSale(boolean IsSale) {
        this.IsSale = IsSale;
    }

    public int getSaleTp() {
        return SaleTp;
    }

    public void setSaleTp(int SaleTp) {
        this.SaleTp = SaleTp;
    }

    public int getSaleCycle() {
        return SaleCycle;
    }

    public void setSaleCycle(int SaleCycle) {
        this.SaleCycle = SaleCycle;
    }

    public int getPStatus() {
        return PStatus;
    }

    public void setPStatus(int PStatus) {
        this.PStatus = PStatus;
    }

    public boolean isIsNeedReturn() {
        return IsNeedReturn;
    }

    public void setIsNeedReturn(boolean IsNeedReturn) {
        this.IsNeedReturn = IsNeedReturn;
    }

    public boolean isIsSelfValid() {
        return IsSelfValid;
    }

    public void setIsSelfValid(boolean IsSelfValid) {
        this.IsSelfValid = IsSelfValid;
    }

    public boolean isIsOftenSale() {
        return IsOftenSale;
    }

    public void setIsOftenSale(boolean IsOftenSale) {
        this.IsOftenSale = IsOftenSale;
    }

    public Object getParamTp() {
        return ParamTp;
    }

    public void setParamTp(Object ParamTp) {
        this.ParamTp = ParamTp;
    }

    public Object getSearchKey() {
        return SearchKey;
    }

    public void setSearchKey(Object SearchKey) {
        this.SearchKey = SearchKey;
    }
}
