/*
 * Declares one request for a hotel's meal situation by hotel code.
 */
package com.velnezo.restaurant.presenter;

public interface IMealSituationPresenter {

    void getMealSituation(String hotelCd);
}
