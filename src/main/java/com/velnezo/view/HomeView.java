/*
 * Main screen of the app: room search by typed number or NFC card, navigation to the other
 * screens, a meal-usage summary, and in-app update download. initView creates a
 * SearchPresenterImpl and asks it for startup data. The presenter answers through the ISearchView
 * callbacks: onSearch and onMoreThenOneRoom for room lookups, onCheckVersion for updates,
 * onLoadHotels for the meal-situation hotel picker, and onMealSituation for the summary counts.
 * The three meal beans and check are shared between onMealSituation and refreshMealSituation.
 * updateTimer links the download poller to onDestroy, which cancels it.
 */
package com.velnezo.view;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnezo.app.HomeApplication;
import com.velnezo.base.NFCReadBaseActivity;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.dao.HotelDao;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.http.bean.MealSituationResponseBean;
import com.velnezo.restaurant.http.bean.NFCBreakfastNoResponseBean;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;
import com.velnezo.restaurant.http.bean.VersionHMSResponseBean;
import com.velnezo.restaurant.presenter.ISearchPresenter;
import com.velnezo.restaurant.presenter.impl.SearchPresenterImpl;
import com.velnezo.restaurant.presenter.view.ISearchView;
import com.velnezo.unit.DeviceIdUtil;
import com.velnezo.unit.Logger;
import com.velnezo.unit.NoticeUtil;
import com.velnezo.unit.SystemInfoUtil;
import com.velnezo.widget.downloader.FileDownloadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeView extends NFCReadBaseActivity implements ISearchView {
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.test_text)
    TextView textView;
    @BindViews({R.id.ll0,R.id.ll1,R.id.ll2})
    LinearLayout[]ll;
    @BindViews({R.id.lt0,R.id.lt1,R.id.lt2})
    TextView[]lt;
    @BindViews({R.id.tv_count,R.id.tv1,R.id.tv2})
    TextView[] tvs;
    @BindViews({R.id.tv00,R.id.tv01,R.id.tv02})
    TextView[] tv1s;

    private ISearchPresenter mPresenter;
    /**
     * Index picked in the NFC mode dialog; read when its confirm button is pressed.
     */
    private int choice;
    /**
     * Time in milliseconds of the last accepted NFC card read. It is static, so the 2000 ms gap in
     * onCardMessage is shared by every HomeView instance.
     */
    public static long cardmessagetime =0;
    /**
     * Selects which figure tv1s shows for each meal type: 0 count, 1 not used, 2 used.
     */
    int check=0;

    MealSituationResponseBean buffetbean;
    MealSituationResponseBean simplebean;
    MealSituationResponseBean roadbean;
    private Timer updateTimer;

    public static void routeToHome(Context from) {
        from.startActivity(new Intent(from, HomeView.class));
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);

        Log.i("TAG","initView!!!!");
        mPresenter = new SearchPresenterImpl(this);
        mPresenter.getData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.home;
    }

    /**
     * Clears any leftover room number each time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String roomNum = editText.getText().toString();
        if (!roomNum.isEmpty()) {
            editText.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        if (updateTimer != null) {
            updateTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //同步这边刷新餐食状况
       mPresenter.getMealSituation();
    }


    /**
     * The text is passed as typed, including an empty string. The presenter is recreated first if
     * it is still null.
     */
    @OnClick(R.id.btn_search)
    void doSearch() {
        String roomNum = editText.getText().toString();
        checkMPresenter();
        mPresenter.doSearch(roomNum);
    }


    @OnClick(R.id.btn_setting)
    void goSetting() {
        SettingView.routeToSetting(this);
    }


    @OnClick(R.id.btn_roomstatus)
    void goRoomStatus() {
        RoomStatusView.routeToRoomStatus(this);
    }


    @OnClick(R.id.btn_expend)
    void goExpend() {
        ExpendTicketView.routeToExpendTicket(this);
    }

    @OnClick(R.id.btn_rollback)
    void goRoomRollback() {
        RoomRollbackView.routeToRoomRollback(this);
    }

    @OnClick(R.id.btn_buy)
    void goBuy() {
        BuyBreakfastView_New.routeToBuyBreakfast(this, BuyBreakfastView_New.RouteType.WithoutRoom);
    }

    /**
     * choice is reset to 0 to match the item preselected in setSingleChoiceItems. So confirming
     * without touching the list opens the first option; tapping the third item sets choice to 2
     * and opens the rollback screen.
     */
    @OnClick(R.id.btn_lownfc)
    void showSingSelect() {
        String[] items = new String[]{"授权", "核销", "回退"};
        choice = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                choice = i;
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (choice == 0) {
                    SettingLowNfcView.routeToSettingLowNfc(HomeView.this);
                } else if (choice == 1) {
                    LowNfcView.routeToLowNfc(HomeView.this);
                } else if (choice==2){
                    RoomRollBackLowNfcView.routeToRoomRollbackLowNfc(HomeView.this);
                }
            }
        });
        builder.create().show();

    }

    @OnClick(R.id.btn_mealsituation)
    void goMealSituation(){
        mPresenter.loadHotels();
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
    public void onSearch(RoomCouponResponseBean responseBean) {
        //跳转房间详情
        RoomDetailsView.routeToRoomDetails(this, responseBean);
    }

    /**
     * Several rooms matched, so the user picks one by hotel code. The list is built in the same
     * order as rooms, so which indexes rooms directly. The chosen room then goes through onSearch
     * as if it were the only match.
     */
    @Override
    public void onMoreThenOneRoom(final List<RoomCouponResponseBean> rooms) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("请选择房间所属酒店");
        List<String> rs = new ArrayList<>();
        for(RoomCouponResponseBean coupon:rooms){
            rs.add(coupon.getHotelCd());
        }
        String[]ss =rs.toArray(new String[ rooms.size()]);
        dialog.setItems(ss,new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                onSearch(rooms.get(which));
                dialog.dismiss();
            }
        });
         dialog.show();
    }

    /**
     * An update starts only when the server flags one and its version name differs from the
     * installed one. If both are the same string, nothing is downloaded even when flagged. The
     * download id is handed to updateViews for polling.
     */
    @Override
    public void onCheckVersion(VersionHMSResponseBean bean) {
        String oldVersion = SystemInfoUtil.getAppVersionName(this);
        String newVersion = bean.getVersionName();
        if (bean.isIsUpdate() &&(!TextUtils.equals(oldVersion,newVersion))){
            final long downlaodId =  FileDownloadManager.startDownload("https://downloads.example/bf/p2/p2_break.apk", this);
            updateViews(downlaodId);

        }
    }

    /**
     * The dialog labels come from getParamVal in list order, so which maps straight back to the
     * matching bean.
     */
    @Override
    public void onMoreThenOneRoomNFC(final ArrayList<NFCBreakfastNoResponseBean> nfcBreakfastNoResponseBeans) {
        //处理多房间情况
        String[] name = new String[nfcBreakfastNoResponseBeans.size()];
        for (int i = 0;i<nfcBreakfastNoResponseBeans.size();i++){
            name[i] = nfcBreakfastNoResponseBeans.get(i).getParamVal();
        }
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("请选择早餐类别");

        listDialog.setItems(name, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NFCBreakfastNoResponseBean bean = nfcBreakfastNoResponseBeans.get(which);

                // This fallback name is kept when no synced hotel has the bean's hotel code. If
                // several match, the last one wins.
                String hotelname = "示例宾馆";
                List<HotelInfo> list = HotelDao.all();
                for (HotelInfo hotel : list) {
                    Log.i("TAG", "hotelcd=====" + hotel.getHotelCd());
                    if (bean.getHotelcd().equals(hotel.getHotelCd())) {
                        hotelname = hotel.getHotelName();
                    }
                }
                // Sends the choice with the channel label "NFC" and the device id taken from the
                // application context.
                mPresenter.nfcSetBreakFast(hotelname, bean.getHotelcd(), bean.getRmNo(), bean.getTicketTp(), bean.getParamVal(), "NFC", DeviceIdUtil.getDeviceId(HomeApplication.getInstance()));

            }
        });
        listDialog.show();
    }

    /**
     * With a single hotel, its meal situation opens directly. Otherwise the dialog lists hotel
     * names, and which picks the hotel code at the same index.
     */
    @Override
    public void onLoadHotels(final List<HotelInfo> all) {
       if(all.size() == 1){
           MealSituationView.routeToMealSituation(this,all.get(0).getHotelCd());
           return;
       }
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        String[]hotels = new String[all.size()];
        for(int i = 0;i<all.size();i++){
            hotels[i] = all.get(i).getHotelName();
        }

        dialog.setItems(hotels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MealSituationView.routeToMealSituation(HomeView.this,all.get(which).getHotelCd());
            }
        });
        dialog.show();
    }

    @Override
    public void onMealSituation(List<MealSituationResponseBean> mealSituationResponseBeans) {
        // The beans are reset on every call, so a meal type missing from this response does not
        // keep the previous response's figures.
        buffetbean = simplebean = roadbean = null;

        for (MealSituationResponseBean mealSituationResponseBean : mealSituationResponseBeans) {
            // Types are matched case-sensitively against "buffet", "Simple" and "Road". Unknown
            // types are ignored, and a repeated type keeps its last entry.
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
        // Missing types are replaced with new beans, so the totals below and refreshMealSituation
        // always have three non-null beans to read.
        if(buffetbean == null){
            buffetbean = new MealSituationResponseBean();
        }
        if(simplebean == null){
            simplebean = new MealSituationResponseBean();
        }
        if(roadbean == null){
            roadbean = new MealSituationResponseBean();
        }

        // tvs holds the totals across all three types, in order: count, not used, used. tv1s is
        // then refreshed per type.
        tvs[0].setText(buffetbean.getCount()+simplebean.getCount()+roadbean.getCount()+"");
        tvs[1].setText(buffetbean.getNotUsed()+simplebean.getNotUsed()+roadbean.getNotUsed()+"");
        tvs[2].setText(buffetbean.getUsed()+simplebean.getUsed()+roadbean.getUsed()+"");

        refreshMealSituation();
    }

    /**
     * Polls the download on the Timer's background thread, starting at once and repeating every
     * 500 ms. Dialog and toast changes are posted with runOnUiThread. The timer is kept in
     * updateTimer so onDestroy can stop polling if the screen goes away first.
     */
    private void updateViews(final long downlaodId) {
        final Timer myTimer = new Timer();
        updateTimer = myTimer;
        NoticeUtil.showProgressDialog(this, "正在更新app");
        myTimer.schedule(new TimerTask() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(downlaodId);
                Cursor cursor = ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).query(q);
                // A removed download has no row left and ends like a failed one.
                if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    cursor.close();
                    myTimer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NoticeUtil.dismissProgressDialog();
                            NoticeUtil.toastMsg("更新失败");
                        }
                    });
                    return;
                }
                final long bytes_downloaded = cursor.getLong(cursor
                        .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long bytes_total = cursor.getLong(cursor
                        .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                cursor.close();
                // The total is unknown (0 or -1) until the server reports it.
                final int dl_progress = bytes_total > 0 ? (int) (bytes_downloaded * 100 / bytes_total) : 0;
                // Polling stops only at exactly 100. Every other value updates the progress dialog
                // and waits for the next tick.
                if (dl_progress == 100) {
                    myTimer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.error("dl_progress ed : " + dl_progress);
                            NoticeUtil.dismissProgressDialog();
                            NoticeUtil.toastMsg("更新完成");

                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.error("dl_progress ing : " + dl_progress);
                            NoticeUtil.upProgressDialog(dl_progress);
                        }
                    });
                }

            }
        }, 0, 500);
    }


    /**
     * Card reads that arrive within 2000 ms of the last accepted one are dropped. For example,
     * reads at 0, 1500 and 2500 ms: the first and third search, the second is ignored.
     */
    @Override
    public void onCardMessage(String hotelname, String hotelcd, String buildId, String floorId, String lockId) {
        if((System.currentTimeMillis() - cardmessagetime)>2000){
            cardmessagetime = System.currentTimeMillis();
            checkMPresenter();
            mPresenter.doSearch(hotelname, hotelcd, buildId, floorId, lockId);
        }
    }

    @Override
    public void onTestMessage(String test_text) {

    }

    private void checkMPresenter() {
        if(mPresenter==null){
            mPresenter = new SearchPresenterImpl(this);
        }
    }

    /**
     * Does nothing until onMealSituation has set all three beans. check then picks whether tv1s
     * shows each type's count, not-used or used figure.
     */
    void refreshMealSituation(){
        if (buffetbean != null && simplebean != null && roadbean != null){
            switch (check) {
                case 0:
                    tv1s[0].setText(buffetbean.getCount() + "");
                    tv1s[1].setText(simplebean.getCount() + "");
                    tv1s[2].setText(roadbean.getCount() + "");
                    break;
                case 1:
                    tv1s[0].setText(buffetbean.getNotUsed() + "");
                    tv1s[1].setText(simplebean.getNotUsed() + "");
                    tv1s[2].setText(roadbean.getNotUsed() + "");
                    break;
                case 2:
                    tv1s[0].setText(buffetbean.getUsed() + "");
                    tv1s[1].setText(simplebean.getUsed() + "");
                    tv1s[2].setText(roadbean.getUsed() + "");
                    break;
            }
        }
    }

}
