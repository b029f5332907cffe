/*
 * Shows breakfast statistics for the hotel code passed in the "hotelCd" extra. On start and on
 * each refresh click it asks MealSituationPresenterImpl for the data. onMealSituation sorts the
 * results by type into three fields, writes the count, not-used and used totals into tvs, then
 * calls refresh. Tapping one of the three tiles sets check, and refresh shows the per-type numbers
 * for that measure and highlights that tile. onBreakfastPrediction fills the two figures in nums
 * separately.
 */
package com.velnezo.view;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnezo.app.HomeApplication;
import com.velnezo.base.BaseActivity;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.http.bean.BreakfastPredictionBean;
import com.velnezo.restaurant.http.bean.MealSituationResponseBean;
import com.velnezo.restaurant.presenter.IMealSituationPresenter;
import com.velnezo.restaurant.presenter.impl.MealSituationPresenterImpl;
import com.velnezo.restaurant.presenter.view.IMealSituationView;
import com.velnezo.unit.NoticeUtil;

import java.util.List;

public class MealSituationView extends BaseActivity implements IMealSituationView {
    /**
     * Tile i is ll[i], lt[i] and tvs[i], and i matches check. tv1s holds one number per type in
     * the order buffet, Simple, Road.
     */
    @BindViews({R.id.ll0, R.id.ll1, R.id.ll2})
    LinearLayout[] ll;
    @BindViews({R.id.tv_count, R.id.tv1, R.id.tv2})
    TextView[] tvs;
    @BindViews({R.id.lt0, R.id.lt1, R.id.lt2})
    TextView[] lt;
    @BindViews({R.id.tv_rmnum, R.id.tv_checknum})
    TextView[] nums;
    @BindViews({R.id.tv00, R.id.tv01, R.id.tv02})
    TextView[] tv1s;

    private IMealSituationPresenter mPresenter;
    MealSituationResponseBean buffetbean;
    MealSituationResponseBean simplebean;
    MealSituationResponseBean roadbean;
    /**
     * The selected measure: 0 count, 1 not used, 2 used. It starts at 0, so the first response
     * shows counts.
     */
    int check = 0;
    String hotelCd;

    public static void routeToMealSituation(Context context, String hotelCd) {
        Intent intent = new Intent(context, MealSituationView.class);
        intent.putExtra("hotelCd", hotelCd);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // getStringExtra gives null when the extra is absent, and that value is passed on to the
        // presenter as it is.
        hotelCd = getIntent().getStringExtra("hotelCd");
        mPresenter = new MealSituationPresenterImpl(this);
        mPresenter.getMealSituation(hotelCd);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mealsituation;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.go_back)
    public void onViewClicked() {
        HomeApplication.getInstance().removeFromStack(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.refresh)
    public void doRefresh() {
        // The current check is kept, because onMealSituation ends with refresh using it.
        mPresenter.getMealSituation(hotelCd);

    }

    @SuppressWarnings("unused")
    @OnClick(R.id.ll0)
    void onTv0Click() {
        // check is set before refresh reads it. Before the first response refresh returns early,
        // and the choice takes effect when data arrives.
        check = 0;
        refresh();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.ll1)
    void onTv1Click() {
        check = 1;
        refresh();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.ll2)
    void onTv2Click() {
        check = 2;
        refresh();
    }


    @Override
    public void showLoading() {
        NoticeUtil.showProgressDlg(this);
    }

    @Override
    public void hideLoading() {
        NoticeUtil.stopProgressDlg();
    }

    @Override
    public void toastMsg(String msg) {
        NoticeUtil.toastMsg(msg);
    }

    @Override
    public void onMealSituation(List<MealSituationResponseBean> mealSituationResponseBeans) {
        // Type names match case-sensitively, and other types are ignored. Fields are reset, so a
        // type missing from this response keeps nothing from an earlier one.
        buffetbean = simplebean = roadbean = null;
        for (MealSituationResponseBean mealSituationResponseBean : mealSituationResponseBeans) {
            switch (mealSituationResponseBean.getType()) {
                case "buffet":
                    buffetbean = mealSituationResponseBean;
                    break;
                case "Simple":
                    simplebean = mealSituationResponseBean;
                    break;
                case "Road":
                    roadbean = mealSituationResponseBean;
                    break;
            }
        }

        // Types missing from this response get an empty bean so the sums and refresh can run.
        if (buffetbean == null) buffetbean = new MealSituationResponseBean();
        if (simplebean == null) simplebean = new MealSituationResponseBean();
        if (roadbean == null) roadbean = new MealSituationResponseBean();
        // The parentheses add the three values before "" turns the total into text; counts 10, 4
        // and 0 give 14, not 1040.
        tvs[0].setText((buffetbean.getCount() + simplebean.getCount() + roadbean.getCount()) + "");
        tvs[1].setText((buffetbean.getNotUsed() + simplebean.getNotUsed() + roadbean.getNotUsed()) + "");
        tvs[2].setText((buffetbean.getUsed() + simplebean.getUsed() + roadbean.getUsed()) + "");
        refresh();
    }

    @Override
    public void onBreakfastPrediction(BreakfastPredictionBean breakfastPredictionBean) {
        nums[0].setText(breakfastPredictionBean.getRmNum());
        nums[1].setText(breakfastPredictionBean.getCheckNum());
    }

    /**
     * 高亮所选统计项，并显示各早餐类别对应的数量
     */
    void refresh() {
        // Covers tile taps before the first onMealSituation. After that the three fields are never
        // null, because of the fill-in above.
        if (buffetbean == null || simplebean == null || roadbean == null) return;
        // Every tile is reset to the unselected style first, so the previously chosen tile loses
        // its highlight before the switch marks the new one.
        for (LinearLayout linearLayout : ll) {
            linearLayout.setBackgroundResource(R.drawable.shape_mealsituation1);
        }
        for (TextView textView : lt) {
            textView.setTextColor(0xff6a6a6a);
        }
        for (TextView textView : tvs) {
            textView.setTextColor(0xff333333);
        }
        // Only the three tile handlers set check, to 0, 1 or 2. Any other value would leave every
        // tile reset and tv1s unchanged.
        switch (check) {
            case 0:
                tv1s[0].setText(buffetbean.getCount() + "");
                tv1s[1].setText(simplebean.getCount() + "");
                tv1s[2].setText(roadbean.getCount() + "");
                ll[0].setBackgroundResource(R.drawable.shape_mealsituation0);
                lt[0].setTextColor(0xff3b9bff);
                tvs[0].setTextColor(0xff3b9bff);
                break;
            case 1:
                tv1s[0].setText(buffetbean.getNotUsed() + "");
                tv1s[1].setText(simplebean.getNotUsed() + "");
                tv1s[2].setText(roadbean.getNotUsed() + "");
                ll[1].setBackgroundResource(R.drawable.shape_mealsituation0);
                lt[1].setTextColor(0xff3b9bff);
                tvs[1].setTextColor(0xff3b9bff);
                break;
            case 2:
                tv1s[0].setText(buffetbean.getUsed() + "");
                tv1s[1].setText(simplebean.getUsed() + "");
                tv1s[2].setText(roadbean.getUsed() + "");
                ll[2].setBackgroundResource(R.drawable.shape_mealsituation0);
                lt[2].setTextColor(0xff3b9bff);
                tvs[2].setTextColor(0xff3b9bff);

                break;
        }
    }
}
