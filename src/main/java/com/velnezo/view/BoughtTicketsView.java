/*
 * Shows the coupons bought under one order as a usable list and an expired list, and lets the user
 * pick usable coupons to submit. The three-argument route puts the hotel and order ids into the
 * intent, and initView reads them, asks the presenter to load the order and sets up both
 * RecyclerViews. The presenter answers through onLoadCoupons, which fills the header and passes
 * the coupons back to splitByStatus so that onSplitByStatus can feed each adapter. Item taps
 * arrive in onItemSelected, which maintains the shared coupons selection. submit sends that
 * selection, and onSubmitSuccess clears it and reloads the order.
 */
package com.velnezo.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnezo.app.HomeApplication;
import com.velnezo.base.BaseActivity;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.adapter.CouponsListAdapter;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;
import com.velnezo.restaurant.presenter.IBoughtTicketPresenter;
import com.velnezo.restaurant.presenter.impl.BoughtTicketImpl;
import com.velnezo.restaurant.presenter.view.IBoughtTicketView;
import com.velnezo.widget.HomeProgress;
import com.velnezo.widget.HomeToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 已购卡券列表的显示界面
 */
public class BoughtTicketsView extends BaseActivity implements IBoughtTicketView, CouponsListAdapter.ListAction {

    private static final String QC_BUNDLE = "qc_order_bundle";

    private static final String COUPONS = "coupons";

    private static final String HOTELID = "hotel_id";

    private static final String ORDERID = "order_id";

    @Deprecated
    public static void routeToBoughtTicketsView(Activity activity, Bundle orderBunlde) {
        Intent intent = new Intent(activity, BoughtTicketsView.class);
        intent.putExtra(QC_BUNDLE, orderBunlde);
        activity.startActivity(intent);
    }

    @Deprecated
    public static void routeToBoughtTicketsView(Activity activity, RoomCouponResponseBean coupons) {
        Intent intent = new Intent(activity, BoughtTicketsView.class);
        intent.putExtra(COUPONS, coupons);
        activity.startActivity(intent);
    }

    /**
     * initView reads only the HOTELID and ORDERID extras, which become mHotelCd and mOrderId, so
     * this is the route that drives loading.
     */
    public static void routeToBoughtTicketsView(Activity activity, String hotelId, String orderId) {
        Intent intent = new Intent(activity, BoughtTicketsView.class);
        intent.putExtra(HOTELID, hotelId);
        intent.putExtra(ORDERID, orderId);
        activity.startActivity(intent);
    }

    private IBoughtTicketPresenter mPresenter;

    private CouponsListAdapter useAdapter;

    private CouponsListAdapter cannotAdapter;

    private String mHotelCd;

    private String mOrderId;

    /**
     * Coupons currently chosen for submission. Each item's select flag is toggled together with
     * its membership here in onItemSelected, so the flag and the list stay in step.
     */
    List<RoomCouponResponseBean.BreakFastBean> coupons = new ArrayList<>();

    @BindView(R.id.coupon_list)
    RecyclerView couponList;

    @BindView(R.id.cannot_coupon_list)
    RecyclerView cannotCouponList;

    @BindView(R.id.order_id)
    TextView orderId;

    @BindView(R.id.order_time)
    TextView orderTime;

    @BindView(R.id.can_use_num)
    TextView canUseNum;

    @BindView(R.id.cannot_use_num)
    TextView cannotUseNum;

    @BindView(R.id.statistics)
    TextView statistics;

    @BindView(R.id.submit_btn)
    TextView submitBtn;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mPresenter = new BoughtTicketImpl(this);
        // The ids are kept in fields because submit and onSubmitSuccess need them again after this
        // first load.
        mHotelCd = getIntent().getStringExtra(HOTELID);
        mOrderId = getIntent().getStringExtra(ORDERID);
        mPresenter.loadCouponsByOrder(mHotelCd, mOrderId);
        // A single divider instance, with the drawable set below, is added to both lists, so they
        // share the same spacing.
        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this,R.drawable.shape_divider_15dp));
        couponList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        cannotCouponList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // Both adapters get the hotel code and report item taps back to this activity through
        // ListAction; only the title text differs.
        useAdapter = new CouponsListAdapter(this,mHotelCd, "可用的优惠卷", this);
        cannotAdapter = new CouponsListAdapter(this,mHotelCd,"失效的优惠卷", this);
        couponList.addItemDecoration(divider);
        cannotCouponList.addItemDecoration(divider);
        couponList.setAdapter(useAdapter);
        cannotCouponList.setAdapter(cannotAdapter);
    }

    /**
     * Builds "title + content" with the content part colored red. The span ends one character
     * before the end, so the trailing character stays uncolored. For example, "已选" + "2张" colors
     * "2" but not "张".
     */
    private SpannableString formatText(String title, String content) {
        SpannableString spannableString = new SpannableString(title + content);
        ForegroundColorSpan titleSpan = new ForegroundColorSpan(getResources().getColor(com.xys.libzxing.R.color.colorHomeRed));
        spannableString.setSpan(titleSpan, title.length(), (title + content).length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @OnClick(R.id.go_back)
    void close() {
        HomeApplication.getInstance().removeFromStack(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bought_tickets;
    }

    @Override
    public void onSplitByStatus(List<RoomCouponResponseBean.BreakFastBean> canUse, List<RoomCouponResponseBean.BreakFastBean> cannotUse) {
        if (canUse.size() >= 0) {
            useAdapter.setDatas(canUse);
        }
        if (cannotUse.size() >= 0) {
            cannotAdapter.setDatas(cannotUse);
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Cleared before reloading, so the fresh list starts with nothing selected and the
        // updateSubmitView call in onLoadCoupons shows zero.
        coupons.clear();
        mPresenter.loadCouponsByOrder(mHotelCd, mOrderId);
    }

    @Override
    public void onLoadCoupons(RoomCouponResponseBean responseBean) {
        // The full breakfast list goes back to the presenter, which splits it and calls
        // onSplitByStatus with the two halves.
        mPresenter.splitByStatus(responseBean.getBreakFast());
        orderId.setText(String.valueOf(responseBean.getOrderID()));
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        // The create time is used as epoch milliseconds and is formatted in the device's default
        // time zone.
        Date date = new Date(responseBean.getCreateTime());
        orderTime.setText(sf.format(date));
        canUseNum.setText(formatText("可使用餐劵：", responseBean.getUsableNum() + " 张"));
        // The expired count is derived rather than read: the subtraction happens before the string
        // is joined. For example, 5 coupons with 3 usable gives "已失效餐劵：2 张".
        cannotUseNum.setText(formatText("已失效餐劵：", responseBean.getBreakFast().size() - responseBean.getUsableNum() + " 张"));
        updateSubmitView();
    }

    @Override
    public void showLoading() {
        HomeProgress.showProgress(this, "请稍后");
    }

    @Override
    public void hideLoading() {
        HomeProgress.hideProgress();
    }

    @OnClick(R.id.submit_btn)
    void submit() {
        mPresenter.submit(mHotelCd, coupons);
    }

    @Override
    public void toastMsg(String msg) {
        HomeToast.showToast(this,msg,HomeToast.ToastType.FAIL);
    }

    @Override
    public void onItemSelected(RoomCouponResponseBean.BreakFastBean item, int index) {
        // Tapping again deselects, so a coupon is never added twice as long as its select flag
        // matches its membership in coupons.
        if(item.isSelect()){
            coupons.remove(item);
            item.setSelect(false);
        }else{
            coupons.add(item);
            item.setSelect(true);
        }
        // Only the usable adapter is refreshed at the tapped position.
        useAdapter.updateItem(index);
        updateSubmitView();
    }

    private void updateSubmitView() {
        // The counter and the button color both come from the size of coupons. Zero gives the
        // unselected background, and one or more gives the home red.
        statistics.setText(formatText("已选",coupons.size()+"张"));
        if(coupons.size() == 0){
            submitBtn.setBackgroundColor(getResources().getColor(com.xys.libzxing.R.color.colorUnSelectBg));
        }else{
            submitBtn.setBackgroundColor(getResources().getColor(com.xys.libzxing.R.color.colorHomeRed));
        }
    }

}
