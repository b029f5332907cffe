package com.velnezo.restaurant.presenter;

/**
 * Splash presenter whose single method asks the server for the app version.
 */
public interface ISplashPresenter {
    void checkVersion();
}
