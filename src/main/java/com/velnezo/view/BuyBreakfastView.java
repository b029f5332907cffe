/*
 * Sells breakfast portions for a hotel restaurant, either charged to a room or paid by scanning
 * the buyer's payment code. The "type" extra chooses the start: WithoutRoom loads the hotels, and
 * onLoadHotels then picks or asks for one; WithRoom passes the given room and hotel to the
 * presenter. Either way the restaurant arrives in onLoadRestaurant, which stores mInfo and prices
 * the order through setValues. The arrearage switch decides the payment path: when checked the
 * room row shows and the presenter gets credit enabled; when unchecked the pay type row shows and
 * submit first opens the code scanner. Results from the scanner and the room list come back
 * through onActivityResult.
 */
package com.velnezo.view;

import android.app.Activity;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnezo.app.HomeApplication;
import com.velnezo.base.BaseActivity;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.RestaurantInfo;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.http.bean.RoomListResponseBean;
import com.velnezo.restaurant.presenter.IBuyBreakFastPresenter;
import com.velnezo.restaurant.presenter.impl.BuyBreakfastImpl;
import com.velnezo.restaurant.presenter.view.IBuyBreakView;
import com.velnezo.unit.NoticeUtil;
import com.velnezo.widget.dialog.DialogModel;
import com.velnezo.widget.dialog.ImageTitleDialog;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买早点
 */
public class BuyBreakfastView extends BaseActivity implements IBuyBreakView, CompoundButton.OnCheckedChangeListener {

    /**
     * Request code for the room variant. onSubmit sets RESULT_OK, which the calling activity
     * receives under this code.
     */
    public static int BUY_BREAK = 106;

    public enum RouteType {
        WithRoom, WithoutRoom
    }

    public static void routeToBuyBreakfast(Context context, RouteType type) {
        Intent intent = new Intent(context, BuyBreakfastView.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Started for a result so the caller learns about a completed purchase.
     */
    public static void routeToBuyBreakfastWithRoom(Activity context, RouteType type, String room, String hotelCd) {
        Intent intent = new Intent(context, BuyBreakfastView.class);
        intent.putExtra("type", type);
        intent.putExtra("room", room);
        intent.putExtra("hotel", hotelCd);
        context.startActivityForResult(intent, BUY_BREAK);
    }

    @BindView(R.id.if_arrearage)
    Switch arrearage;

    @BindView(R.id.arrearage_to_room)
    LinearLayout room;

    @BindView(R.id.room_num)
    TextView roomNum;

    @BindView(R.id.pay_type)
    LinearLayout payType;

    @BindView(R.id.pay_type_icon)
    ImageView payTypeIcon;

    @BindView(R.id.pay_type_text)
    TextView payTypeText;

    @BindView(R.id.hotel_name)
    TextView name;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.num)
    EditText num;

    @BindView(R.id.sum_price)
    TextView sumPrice;

    private IBuyBreakFastPresenter mPresenter;

    private RestaurantInfo mInfo;

    private int mNum = 1;

    /**
     * Request code for the code scanner opened from doSubmit, matched again in onActivityResult.
     */
    private int REQUEST_QC = 101;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mPresenter = new BuyBreakfastImpl(this);
        arrearage.setOnCheckedChangeListener(this);
        // The enum constant read back from the extra compares by identity, because enum
        // deserialization yields the same constant.
        if (getIntent().getSerializableExtra("type") == RouteType.WithoutRoom) {
            // The listener is already attached, so if the switch was off this call also runs
            // onCheckedChanged.
            arrearage.setChecked(true);
            mPresenter.loadHotel();
        }
        if (getIntent().getSerializableExtra("type") == RouteType.WithRoom) {
            arrearage.setChecked(true);
            roomNum.setText(String.valueOf(getIntent().getStringExtra("room")));
            mPresenter.setRoom(getIntent().getStringExtra("room"));
            mPresenter.setHotel(getIntent().getStringExtra("hotel"));
            mPresenter.loadRestaurant(getIntent().getStringExtra("hotel"));
        }

        // This repeats the layout for the switch's current state, so a launch with no recognised
        // type still gets a consistent view and credit flag.
        if (arrearage.isChecked()) {
            room.setVisibility(View.VISIBLE);
            mPresenter.setEnableCredit(true);
            payType.setVisibility(View.GONE);
        } else {
            room.setVisibility(View.GONE);
            mPresenter.setEnableCredit(false);
            payType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.buy_breakfast;
    }

    @Override
    public void onLoadHotels(List<HotelInfo> list) {
        // A single hotel skips the picker. Otherwise each hotel name becomes a dialog item, and
        // the tapped index maps straight back into list. The dialog cannot be cancelled, so a
        // hotel must be chosen.
        if (list.size() == 1) {
            mPresenter.loadRestaurant(list.get(0).getHotelCd());
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            String[] citys = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                citys[i] = list.get(i).getHotelName();
            }
            dialog.setItems(citys, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPresenter.loadRestaurant(list.get(which).getHotelCd());
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @OnClick(R.id.room_num)
    void chooseRoom() {
        // The room choice comes back through onActivityResult under
        // RoomListView.REQUEST_ROOM_LIST. mInfo is set only after a restaurant has loaded.
        RoomListView.routeToRoomList(this, mInfo.getHotelCd(), 1);
    }

    @Override
    public void onLoadRestaurant(RestaurantInfo info) {
        // mInfo must be set before setValues, which reads the sale price from it.
        this.mInfo = info;
        name.setText(String.valueOf(info.getHotelName()));
        price.setText("¥" + mInfo.getSalePrice());
        setValues();
    }

    @OnClick(R.id.hotel_name)
    void changeHotel() {
        mPresenter.loadHotel();
    }

    @Override
    public void onLoadRestaurantFail(final String hotelCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("餐厅信息获取异常，请检查网络");
        builder.setCancelable(false);
        // The dialog cannot be dismissed, so the user either leaves this screen or retries with
        // the same hotel code.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HomeApplication.getInstance().removeFromStack(BuyBreakfastView.this);
            }
        });
        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.loadRestaurant(hotelCode);
            }
        }).show();
    }

    private void setValues() {
        // The total is a double, so it prints with a decimal part. For example, a sale price of 25
        // with mNum 2 shows "应收金额：¥50.0".
        double mSumPrice = mInfo.getSalePrice() * mNum;
        num.setHint(String.valueOf(mNum));
        String describe = "应收金额：";
        SpannableString price = new SpannableString(describe + "¥" + mSumPrice);
        ForegroundColorSpan pr = new ForegroundColorSpan(getResources().getColor(com.xys.libzxing.R.color.colorHomeRed));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(56);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // All three spans start after the label and run to the end, so only the amount is red,
        // bold and 56 pixels.
        price.setSpan(pr, describe.length(), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setSpan(absoluteSizeSpan, describe.length(), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setSpan(boldSpan, describe.length(), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sumPrice.setText(price);
    }

    @OnClick({R.id.add, R.id.reduce})
    void onChangeNum(View view) {
        switch (view.getId()) {
            case R.id.add:
                mNum += 1;
                break;
            case R.id.reduce:
                // At one portion, reduce only shows a toast and returns before the total or the
                // presenter is updated, which keeps mNum at or above 1.
                if (mNum < 2) {
                    NoticeUtil.toastMsg("最少购买一份");
                    return;
                }
                mNum -= 1;
                break;
            default:
                break;
        }
        setValues();
        // The presenter receives the new quantity after the displayed total has been recalculated.
        mPresenter.onPayPriceChange(mNum);
    }

    @OnClick(R.id.pay_type)
    void onChangePayType() {
        DialogModel wechat = new DialogModel();
        wechat.setResId(R.mipmap.icon_wechat);
        wechat.setDescribe("微信");
        // Each value is the code handed to the presenter, and the description and icon are only
        // for display.
        wechat.setValue("WEIXIN");
        DialogModel alipay = new DialogModel();
        alipay.setResId(R.mipmap.icon_alipay);
        alipay.setDescribe("支付宝");
        alipay.setValue("ALIPAY");

        List<DialogModel> list = new ArrayList<>();
        list.add(wechat);
        list.add(alipay);
        ImageTitleDialog dialog = new ImageTitleDialog(this, new ImageTitleDialog.ImageTitleAction() {
            @Override
            public void onItemSelect(DialogModel model) {
                // The presenter is updated first, then the pay type row shows the chosen icon and
                // name.
                mPresenter.onPayTypeChange(model);
                payTypeIcon.setImageResource(model.getResId());
                payTypeText.setText(String.valueOf(model.getDescribe()));
            }
        });
        dialog.setDates(list);
        dialog.show();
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

    @OnClick(R.id.submit)
    void doSubmit() {
        // On credit the presenter submits directly. Otherwise the buyer's code is scanned first,
        // and its text reaches the presenter through onActivityResult.
        if (arrearage.isChecked()) {
            mPresenter.doSubmit();
        } else {
            CaptureActivity.routeToQc(this, REQUEST_QC);
        }
    }

    @Override
    public void onSubmit() {
        NoticeUtil.toastMsg("购买成功，已核销");
        // The result is set before leaving, so that a caller using BUY_BREAK sees RESULT_OK.
        setResult(RESULT_OK);
        HomeApplication.getInstance().removeFromStack(this);
    }

    @OnClick(R.id.go_back)
    void close() {
        HomeApplication.getInstance().removeFromStack(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The same layout rule as at the end of initView: credit shows the room row and hides
        // payment choices, and the other way round.
        if (isChecked) {
            room.setVisibility(View.VISIBLE);
            mPresenter.setEnableCredit(true);
            payType.setVisibility(View.GONE);
        } else {
            room.setVisibility(View.GONE);
            mPresenter.setEnableCredit(false);
            payType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The RESULT_OK check comes before any use of data, because only successful returns supply
        // it. The scanned text under "result" becomes the pay user.
        if (requestCode == REQUEST_QC && resultCode == RESULT_OK) {
            mPresenter.setPayUser(data.getStringExtra("result"));
        }
        if (requestCode == RoomListView.REQUEST_ROOM_LIST && resultCode == RESULT_OK) {
            // The room list returns a parcelable bean under RoomListView.RESULT, and its room
            // number updates both the presenter and the label.
            RoomListResponseBean bean = data.getParcelableExtra(RoomListView.RESULT);
            mPresenter.setRoom(bean.getRoomNo());
            roomNum.setText(String.valueOf(bean.getRoomNo()));
        }
    }
}
