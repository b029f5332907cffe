/*
 * Callbacks that receive a breakfast prediction and a list of meal-situation entries, each through
 * its own method.
 */
package com.velnezo.restaurant.presenter.view;

import com.velnezo.base.BaseView;
import com.velnezo.restaurant.http.bean.BreakfastPredictionBean;
import com.velnezo.restaurant.http.bean.MealSituationResponseBean;

import java.util.List;

public interface IMealSituationView extends BaseView {
    void onBreakfastPrediction(BreakfastPredictionBean bean);
    void onMealSituation(List<MealSituationResponseBean> bean);
}
