package com.velnezo.restaurant.presenter.view;

import com.velnezo.base.BaseView;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;

import java.util.List;

/**
 * View callbacks for the bought-ticket screen; the presenter calls these and the view only
 * renders.
 */
public interface IBoughtTicketView extends BaseView {
    void onSubmitSuccess();
    void onLoadCoupons(RoomCouponResponseBean bean);

    /**
     * Receives usable and no longer usable breakfasts as two separate lists, so the view does no
     * splitting of its own.
     */
    void onSplitByStatus(List<RoomCouponResponseBean.BreakFastBean> canUse,
                         List<RoomCouponResponseBean.BreakFastBean> cannotUse);
}
