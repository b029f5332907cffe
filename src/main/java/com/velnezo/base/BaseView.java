package com.velnezo.base;

/**
 * What every presenter's view offers: the loading dialog and messages.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void toastMsg(String msg);
}
