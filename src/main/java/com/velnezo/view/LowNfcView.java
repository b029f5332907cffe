/*
 * Reads a low-frequency room card when submit is clicked. It tries each stored hotel's card
 * authorization code until one read succeeds, then sends that hotel's name and code, with the
 * card's building, floor and room, to LowNfcPresenterImpl.doSearch. On start it registers this
 * activity as the context of the shared HomeApplication.hmsCardData, asks Util_LowNfc for
 * permission and loads the hotel list, which comes back to onLoadHotel as one row per hotel with
 * its authorization state. Presenter messages are appended to the scrollable read_list as well as
 * toasted. When the presenter reports several breakfast options, onMoreThenOneRoomNFC shows a
 * picker and sends the choice through nfcSetBreakFast.
 */
package com.velnezo.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnezo.app.HomeApplication;
import com.velnezo.base.BaseActivity;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.dao.HotelDao;
import com.velnezo.lownfc.HmsCardData;
import com.velnezo.lownfc.Util_LowNfc;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.http.bean.NFCBreakfastNoResponseBean;
import com.velnezo.restaurant.presenter.impl.LowNfcPresenterImpl;
import com.velnezo.restaurant.presenter.view.ILowNfcView;
import com.velnezo.unit.DeviceIdUtil;
import com.velnezo.unit.NoticeUtil;
import com.velnezo.widget.HomeToast;
import com.google.gson.Gson;
import com.fennovio.mydata.libreadcard57.CardData;

import java.util.ArrayList;
import java.util.List;

public class LowNfcView extends BaseActivity implements ILowNfcView {
    @BindView(R.id.hotel_list)
    LinearLayout hotel_list;
    @BindView(R.id.read_list)
    TextView read_list;

    /**
     * Package-private and created in initView; checkMPresenter recreates it if onCardMessage runs
     * while it is null.
     */
    LowNfcPresenterImpl mPresenter;

    public static void routeToLowNfc(Context context) {
        Intent intent = new Intent(context, LowNfcView.class);
        context.startActivity(intent);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mPresenter = new LowNfcPresenterImpl(this);
        HomeApplication.hmsCardData.setContext(this);
        Util_LowNfc.GetPermission(this);

        // Lets read_list scroll as toastMsg keeps appending text to it.
        read_list.setMovementMethod(ScrollingMovementMethod.getInstance());
        mPresenter.loadHotelList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.lownfc;
    }

    @OnClick(R.id.go_back)
    public void onViewClicked() {
        HomeApplication.getInstance().removeFromStack(this);
    }

    @OnClick(R.id.submit)
    void getData() {
        // res starts as the "缺少授权信息" text, so if no hotel has a low-frequency code the check after
        // the loop toasts that message.
        String res = "缺少授权信息";
        String hotel_KMS = "";
        try {
            // canread turns false after the first successful read; later hotels are still iterated
            // but skipped, so one click gives at most one card message.
            boolean canread = true;
            List<HotelInfo> list = HotelDao.all();
            for (HotelInfo hotelInfo : list) {
                if (canread) {
                    // The code holds "低频卡有梯控" or "低频卡无梯控" plus a hex key. The prefix is removed,
                    // the rest goes through HmsCardData.hexStr2Bytes, and the 有梯控 form passes true
                    // to Util_LowNfc.getData while the 无梯控 form passes false.
                    if (hotelInfo.getCardAuthCode() != null && hotelInfo.getCardAuthCode().contains("低频卡")) {
                        if (hotelInfo.getCardAuthCode().contains("有梯控")) {
                            hotel_KMS = hotelInfo.getCardAuthCode().replace("低频卡有梯控", "");
                            res = Util_LowNfc.getData(this, true, HmsCardData.hexStr2Bytes(hotel_KMS));
                        } else if (hotelInfo.getCardAuthCode().contains("无梯控")) {
                            hotel_KMS = hotelInfo.getCardAuthCode().replace("低频卡无梯控", "");
                            res = Util_LowNfc.getData(this, false, HmsCardData.hexStr2Bytes(hotel_KMS));
                        }
                    }
                    Log.i("RoomRollBackLowNfcView", res);
                    // These markers mean the read failed, and continue moves on to the next hotel.
                    // A hotel without a low-frequency code keeps the previous res, which at that
                    // point is always an error text, so it is skipped too.
                    if (res.contains("缺少授权信息") || res.contains("无卡") || res.contains("授权卡") ||
                            res.contains("不是客人卡") || res.contains("无效卡") ||res.contains("usb启用失败")) {
                        continue;
                    }
                    canread = false;
                    // Any other text is parsed as CardData.CardJson. A parse failure ends in the
                    // catch below, whose toast shows res and the exception message.
                    CardData.CardJson cardData = new Gson().fromJson(res, CardData.CardJson.class);
                    onCardMessage(hotelInfo.getHotelName(), hotelInfo.getHotelCd(), String.valueOf(cardData.getBuilding()), String.valueOf(cardData.getFloor()), String.valueOf(cardData.getRoom()));
                }
            }

            // res now holds the last result. An error marker here means no hotel gave a read, so
            // that reason is shown in a long toast.
            if (res.contains("缺少授权信息") || res.contains("无卡") || res.contains("授权卡") ||
                    res.contains("不是客人卡") || res.contains("无效卡") ||res.contains("usb启用失败")) {
                Toast.makeText(this, res, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "报错了！！！" + res + "   message===" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Static, so it is shared by every instance and survives the activity being recreated; at 0
     * the first call always passes the check.
     */
    public static long cardmessagetime = 0;

    /**
     * 读卡成功后的回调，2秒内的重复调用被忽略
     */
    public void onCardMessage(String hotelname, String hotelcd, String buildId, String floorId, String lockId) {
        // At 10000 ms the call runs and stores 10000; a call at 11500 (gap 1500) is dropped; one
        // at 12001 (gap 2001) runs again.
        if (System.currentTimeMillis() - cardmessagetime > 2000) {
            cardmessagetime = System.currentTimeMillis();
            checkMPresenter();
            mPresenter.doSearch(hotelname, hotelcd, buildId, floorId, lockId);
        }
    }


    private void checkMPresenter() {
        if (mPresenter == null) {
            mPresenter = new LowNfcPresenterImpl(this);
        }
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
        // Each message is added after two newlines, so read_list keeps a running log of earlier
        // messages.
        read_list.setText(read_list.getText() + "\n\n" + msg);
        NoticeUtil.toastMsg(msg);
    }

    @Override
    public void toastMsg(String msg, HomeToast.ToastType toastType) {
        read_list.setText(read_list.getText() + "\n\n" + msg);
        NoticeUtil.toastMsg(msg,toastType);
    }

    @Override
    public void onLoadHotel(List<HotelInfo> hotelInfos) {
        // Old rows are cleared first so a reload does not duplicate hotels.
        hotel_list.removeAllViews();
        for (HotelInfo hotelInfo : hotelInfos) {
            View view = View.inflate(this, R.layout.setting_hotel_item, null);
            TextView hotel_name = view.findViewById(R.id.hotel_name);
            hotel_name.setText(hotelInfo.getHotelName());
            TextView hotel_code = view.findViewById(R.id.hotel_code);
            hotel_code.setText(hotelInfo.getHotelCd());

            TextView auth_status = view.findViewById(R.id.auth_status);
            TextView auth_status2 = view.findViewById(R.id.auth_status2);
            // A null code shows 未授权, a code containing 低频卡 shows 低频授权 plus a second label, and any
            // other non-null code shows 高频授权. A 低频卡 code with neither marker shows the second
            // label with the layout's own text.
            if (hotelInfo.getCardAuthCode() == null) {
                auth_status.setText("未授权");
                auth_status2.setVisibility(View.GONE);
            }else if (hotelInfo.getCardAuthCode().contains("低频卡")) {
                auth_status.setText("低频授权");
                auth_status2.setVisibility(View.VISIBLE);
                if (hotelInfo.getCardAuthCode().contains("有梯控")) {
                    auth_status2.setText("有梯控");
                }else if (hotelInfo.getCardAuthCode().contains("无梯控")) {
                    auth_status2.setText("无梯控");
                }
            } else {
                auth_status.setText("高频授权");
                auth_status2.setVisibility(View.GONE);
            }
            hotel_list.addView(view);
        }
    }

    @Override
    public void onMoreThenOneRoomNFC(final ArrayList<NFCBreakfastNoResponseBean> nfcBreakfastNoResponseBeans) {
        // The dialog items follow the list order, so which in onClick picks the bean whose
        // getParamVal was shown.
        final String[] name = new String[nfcBreakfastNoResponseBeans.size()];
        for (int i = 0; i < nfcBreakfastNoResponseBeans.size(); i++) {
            name[i] = nfcBreakfastNoResponseBeans.get(i).getParamVal();
        }
        // 弹出一个列表式样的Dialog
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(this);
        listDialog.setTitle("请选择早餐类别");
        listDialog.setItems(name, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final NFCBreakfastNoResponseBean nfcBreakfastNoResponseBean = nfcBreakfastNoResponseBeans.get(which);
                // Used when no stored hotel's code equals the bean's hotel code; if several match,
                // the last one wins.
                String hotelname = "示例宾馆";
                List<HotelInfo> list = HotelDao.all();
                for (HotelInfo hotelInfo : list) {
                    Log.i("TAG", "hotelcd=====" + hotelInfo.getHotelCd());
                    if (nfcBreakfastNoResponseBean.getHotelcd().equals(hotelInfo.getHotelCd()))
                        hotelname = hotelInfo.getHotelName();
                }
                // The fixed string "NFC" and the id from DeviceIdUtil go with the chosen bean's
                // hotel, room, ticket type and param value.
                mPresenter.nfcSetBreakFast(hotelname, nfcBreakfastNoResponseBean.getHotelcd(), nfcBreakfastNoResponseBean.getRmNo(),
                        nfcBreakfastNoResponseBean.getTicketTp(), nfcBreakfastNoResponseBean.getParamVal(), "NFC", DeviceIdUtil.getDeviceId(HomeApplication.getInstance()));

            }

        });
        listDialog.show();
    }

}
