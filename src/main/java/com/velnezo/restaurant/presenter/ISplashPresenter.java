package com.velnezo.restaurant.presenter;

/**
 * Splash presenter whose single method checks the current login status.
 */
public interface ISplashPresenter {
    void checkLoginStatus();
}
