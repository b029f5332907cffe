/*
 * One callback that hands the view the coupon response found for tickets.
 */
package com.velnezo.restaurant.presenter.view;

import com.velnezo.base.BaseView;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;

public interface IExpendTickerView extends BaseView {
    void onFindTickets(RoomCouponResponseBean bean);
}
