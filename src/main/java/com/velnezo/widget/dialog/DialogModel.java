package com.velnezo.widget.dialog;

/**
 * One choice in ImageTitleDialog: value is what the caller acts on, describe is the text shown,
 * resId an optional icon (null shows none).
 */
public class DialogModel {
    private String value;
    private String describe;
    private Integer resId;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public Integer getResId() {
        return resId;
    }

    public void setResId(Integer resId) {
        this.resId = resId;
    }
}
