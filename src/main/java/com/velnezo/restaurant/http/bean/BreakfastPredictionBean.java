/*
 * Holds the unwrapped GET_BreakfastPrediction reply. Both counts arrive as Strings, so callers
 * must parse them before doing arithmetic.
 */
package com.velnezo.restaurant.http.bean;

public class BreakfastPredictionBean {

    private String rmNum;
    private String checkNum;

    public String getRmNum() {
        return rmNum;
    }

    public void setRmNum(String rmNum) {
        this.rmNum = rmNum;
    }

    public String getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }
}
