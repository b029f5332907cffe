/*
 * Runs the screen for selling breakfast items: it asks the presenter for hotels, picks one
 * (directly when exactly one comes back, otherwise through a non-cancelable list dialog), then
 * loads that hotel's restaurant products and builds one row per product with add and reduce
 * buttons. Quantities live on the RestaurantInfo objects themselves, so the total label, the
 * submit call and the presenter all read the same list held in mInfo. Two room slots are filled
 * from RoomListView results in onActivityResult and handed to the presenter. The submit button
 * dispatches on checkType to one of three presenter submit methods, and the screen closes with
 * RESULT_OK after onSubmit or after the web view returns OK.
 */
package com.velnezo.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnezo.app.HomeApplication;
import com.velnezo.base.BaseActivity;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.RestaurantInfo;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.http.bean.RoomListResponseBean;
import com.velnezo.restaurant.presenter.IBuyBreakFastPresenter_New;
import com.velnezo.restaurant.presenter.impl.BuyBreakfastImpl_New;
import com.velnezo.restaurant.presenter.view.IBuyBreakView_New;
import com.velnezo.unit.NoticeUtil;
import com.velnezo.widget.CaiWebView;

import java.util.List;

public class BuyBreakfastView_New extends BaseActivity implements IBuyBreakView_New {
    public static int BUY_BREAK = 106;

    @BindView(R.id.hotel_name)
    TextView name;
    @BindView(R.id.arrearage_to_room)
    LinearLayout room;
    @BindView(R.id.room_num0)
    TextView roomNum0;
    @BindView(R.id.room_num1)
    TextView roomNum1;
    @BindView(R.id.breakfast_linear)
    LinearLayout breakfastLinear;
    @BindView(R.id.sum_price)
    TextView sumPrice;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Created in initView; every load, room choice and submit goes through it, and it holds the
     * selected hotel and both rooms.
     */
    private IBuyBreakFastPresenter_New mPresenter;

    /**
     * Chosen by callers of routeToBuyBreakfast and stored in the launching intent under the key
     * "type".
     */
    public enum RouteType {
        WithRoom, WithoutRoom,
    }

    /**
     * Products of the current hotel; the row buttons change their counts in place, so this list is
     * also the order that gets submitted. Stays null until the first onLoadRestaurant.
     */
    private List<RestaurantInfo> mInfo;

    /**
     * Enum values are Serializable, which lets the type travel as an intent extra.
     */
    public static void routeToBuyBreakfast(Context context, RouteType type) {
        Intent intent = new Intent(context, BuyBreakfastView_New.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Binding must happen before the presenter starts loading, because the hotel and
        // restaurant results write into the bound views.
        ButterKnife.bind(this);

        mPresenter = new BuyBreakfastImpl_New(this);
        // The hotel list this class expects back is handled in onLoadHotels.
        mPresenter.loadHotel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.buy_breakfast_new;
    }

    @Override
    public void onLoadHotels(final List<HotelInfo> list) {
        if (list.size() == 1) {
            name.setText(String.valueOf(list.get(0).getHotelName()));
            // Switching hotel resets the presenter's rooms and both room labels, so a room from
            // the previous hotel is not kept.
            mPresenter.setRoom0(null);
            mPresenter.setRoom1(null);
            roomNum0.setText("请选择房间号");
            roomNum1.setText("请选择房间号");
            mPresenter.setHotelInfo(list.get(0));
            mPresenter.loadRestaurant(list.get(0).getHotelCd());
        } else {
            // The dialog cannot be dismissed, so a hotel must be picked before restaurants load;
            // the pick repeats the same reset-and-load steps as the single-hotel branch.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            // Names are filled in list order, so the dialog's which index maps straight back to
            // list.get(which).
            String[] citys = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                citys[i] = list.get(i).getHotelName();
            }
            dialog.setItems(citys, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    name.setText(String.valueOf(list.get(which).getHotelName()));
                    mPresenter.setRoom0(null);
                    mPresenter.setRoom1(null);
                    roomNum0.setText("请选择房间号");
                    roomNum1.setText("请选择房间号");
                    mPresenter.setHotelInfo(list.get(which));
                    mPresenter.loadRestaurant(list.get(which).getHotelCd());
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @OnClick(R.id.room_num0)
    void chooseRoom0() {
        // Slot 0 is passed along so the chosen room comes back to roomNum0 in onActivityResult;
        // the presenter must already hold a hotel, or getHotelInfo has nothing to read.
        RoomListView.routeToRoomList(this, mPresenter.getHotelInfo().getHotelCd(), 0);
    }

    @OnClick(R.id.room_num1)
    void chooseRoom1() {
        RoomListView.routeToRoomList(this, mPresenter.getHotelInfo().getHotelCd(), 1);
    }

    @Override
    public void onLoadRestaurant(List<RestaurantInfo> info) {
        // Replacing the list and rebuilding the rows drops any counts from a previous hotel's
        // products.
        mInfo = info;
        setValues();
    }

    @OnClick(R.id.hotel_name)
    void changeHotel() {
        // Runs the hotel selection again, which also clears both rooms through onLoadHotels.
        mPresenter.loadHotel();
    }

    @Override
    public void onLoadRestaurantFail(final String hotelCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("餐厅信息获取异常，请检查网络");
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HomeApplication.getInstance().removeFromStack(BuyBreakfastView_New.this);
            }
        });
        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.loadRestaurant(hotelCode);
            }
        }).show();
    }

    /**
     * Clearing the container first keeps rows from a previous load from piling up. An empty
     * product list hides the container, and the total is still recomputed, giving ¥0.0.
     */
    private void setValues() {
        breakfastLinear.removeAllViews();
        if (mInfo.size() != 0) {
            breakfastLinear.setVisibility(View.VISIBLE);
            for (final RestaurantInfo restaurantInfoNew : mInfo) {
                View item = getLayoutInflater().inflate(R.layout.breakfast_item, null);
                final TextView item_num = item.findViewById(R.id.num);
                TextView breakfast_name = item.findViewById(R.id.breakfast_name);
                breakfast_name.setText(restaurantInfoNew.getProductNm());
                TextView breakfast_price = item.findViewById(R.id.breakfast_price);
                breakfast_price.setText("" + restaurantInfoNew.getSalePrice());
                // A zero count shows an empty box instead of "0".
                if (restaurantInfoNew.getProductNum() > 0) {
                    item_num.setText("" + restaurantInfoNew.getProductNum());
                } else {
                    item_num.setText("");
                }
                item.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is changed on the shared RestaurantInfo, so setSumPrice and
                        // doSubmit see it without further copying.
                        restaurantInfoNew.setProductNum(restaurantInfoNew.getProductNum() + 1);
                        item_num.setText("" + restaurantInfoNew.getProductNum());
                        setSumPrice();
                    }
                });
                item.findViewById(R.id.reduce).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Counts never go below zero: 2 becomes 1, while 1 or 0 both end at 0 with
                        // a blank label.
                        if (restaurantInfoNew.getProductNum() > 1) {
                            restaurantInfoNew.setProductNum(restaurantInfoNew.getProductNum() - 1);
                            item_num.setText("" + restaurantInfoNew.getProductNum());
                        } else {
                            restaurantInfoNew.setProductNum(0);
                            item_num.setText("");
                        }
                        setSumPrice();
                    }
                });
                breakfastLinear.addView(item);
            }
        } else {
            breakfastLinear.setVisibility(View.GONE);
        }

        // Recomputed after the rows are built, so counts carried on freshly loaded products appear
        // in the total.
        setSumPrice();
    }

    /**
     * Total is the sum of count times sale price, for example 2 × 12.5 + 1 × 8 = 33.0, shown as
     * "应收金额：¥33.0" because the double is joined into the string as is.
     */
    private void setSumPrice() {
        double p = 0d;
        for (RestaurantInfo restaurantInfoNew : mInfo) {
            p += restaurantInfoNew.getProductNum() * restaurantInfoNew.getSalePrice();
        }
        String describe = "应收金额：";

        SpannableString price = new SpannableString(describe + "¥" + p);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorHomeRed));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(56);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

        // All three spans start at describe.length(), so only the "¥" and the amount turn red,
        // bold and 56 px while the prefix keeps the default style.
        price.setSpan(colorSpan, describe.length(), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setSpan(sizeSpan, describe.length(), price.length() ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setSpan(styleSpan, describe.length(), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sumPrice.setText(price);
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

    /**
     * Selected payment option, 0 to 2, written only by checkType0, checkType1 and checkType2 and
     * read by doSubmit; starts at 0.
     */
    int checkType = 0;
    /**
     * Index i of this array is the icon for option i, matching the checkType values.
     */
    @BindViews({R.id.imageView0, R.id.imageView1, R.id.imageView2})
    ImageView[] imageViews;

    /**
     * Each of the three option handlers sets all three icons, so exactly one shows as checked
     * afterwards; option 0 alone uses the red button with its own label.
     */
    @OnClick(R.id.checkbox0)
    void checkType0() {
        submit.setBackgroundColor(getResources().getColor(R.color.colorHomeRed));
        submit.setText("确认收款");

        checkType = 0;
        imageViews[0].setImageResource(R.mipmap.icon_checked2);
        imageViews[1].setImageResource(R.mipmap.icon_unchecked);
        imageViews[2].setImageResource(R.mipmap.icon_unchecked);
    }

    /**
     * Options 1 and 2 share the green button and label and differ only in checkType and which icon
     * is checked.
     */
    @OnClick(R.id.checkbox1)
    void checkType1() {
        submit.setBackgroundColor(getResources().getColor(R.color.colorHomeGreen));
        submit.setText("去支付");

        checkType = 1;
        imageViews[0].setImageResource(R.mipmap.icon_unchecked);
        imageViews[1].setImageResource(R.mipmap.icon_checked2);
        imageViews[2].setImageResource(R.mipmap.icon_unchecked);
    }

    @OnClick(R.id.checkbox2)
    void checkType2() {
        submit.setBackgroundColor(getResources().getColor(R.color.colorHomeGreen));
        submit.setText("去支付");

        checkType = 2;
        imageViews[0].setImageResource(R.mipmap.icon_unchecked);
        imageViews[1].setImageResource(R.mipmap.icon_unchecked);
        imageViews[2].setImageResource(R.mipmap.icon_checked2);
    }

    @OnClick(R.id.submit)
    void doSubmit() {
        if (checkType == 0) {
            mPresenter.doSubmit0(mInfo);
        } else if (checkType == 1) {
            double p = 0d;
            for (RestaurantInfo restaurantInfoNew : mInfo) {
                p += restaurantInfoNew.getProductNum() * restaurantInfoNew.getSalePrice();
            }
            mPresenter.doSubmit1(p, mInfo);
        } else if (checkType == 2) {
            double p = 0d;
            for (RestaurantInfo restaurantInfoNew : mInfo) {
                p += restaurantInfoNew.getProductNum() * restaurantInfoNew.getSalePrice();
            }
            mPresenter.doSubmit2(p, mInfo);
        }
    }

    @Override
    public void onSubmit() {
        NoticeUtil.toastMsg("购买成功，已核销");
        setResult(RESULT_OK);
        HomeApplication.getInstance().removeFromStack(this);
    }

    @Override
    public void toWebView(String url) {
        CaiWebView.routeWebView(this, url);
    }

    @OnClick(R.id.go_back)
    void close() {
        HomeApplication.getInstance().removeFromStack(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A room result with no TYPE extra counts as slot 0; the label shows the room number and
        // the presenter keeps the whole bean for submission.
        if (requestCode == RoomListView.REQUEST_ROOM_LIST && resultCode == RESULT_OK) {
            RoomListResponseBean responseBean = data.getParcelableExtra(RoomListView.RESULT);
            int type = data.getIntExtra(RoomListView.TYPE, 0);
            if (type == 0) {
                roomNum0.setText(String.valueOf(responseBean.getRoomNo()));
                mPresenter.setRoom0(responseBean);
            } else if (type == 1) {
                roomNum1.setText(String.valueOf(responseBean.getRoomNo()));
                mPresenter.setRoom1(responseBean);
            }
        } else if (requestCode == CaiWebView.REQUEST_WEB && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            HomeApplication.getInstance().removeFromStack(this);
        }
    }
}
