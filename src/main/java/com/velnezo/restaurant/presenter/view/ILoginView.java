/*
 * Declares two navigation callbacks that carry no data.
 */
package com.velnezo.restaurant.presenter.view;

import com.velnezo.base.BaseView;

public interface ILoginView extends BaseView {
    //登录成功跳转到主界面
    void goMain();
    //跳转到绑定二维码的界面
    void goQc();
}
