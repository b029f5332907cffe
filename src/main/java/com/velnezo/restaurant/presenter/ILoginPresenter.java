/*
 * Declares login from an AuthRequestBean, a login-status check, and handling a result Bundle.
 */
package com.velnezo.restaurant.presenter;

import android.os.Bundle;

import com.velnezo.restaurant.http.bean.AuthRequestBean;

public interface ILoginPresenter {

    void doLogin(AuthRequestBean bean);

    void checkLoginStatus();

    void onQcResult(Bundle bundle);
}
