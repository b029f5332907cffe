/*
 * Declares no methods of its own; every member comes from BaseView.
 */
package com.velnezo.restaurant.presenter.view;

import com.velnezo.base.BaseView;

public interface ISplashView extends BaseView {
}
