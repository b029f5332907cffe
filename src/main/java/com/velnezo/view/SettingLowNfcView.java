/*
 * Settings screen variant that authorizes a hotel through a low-frequency card reader instead of
 * the base NFC dialog. Picking a hotel stores it in mHotel and shows a centred popup with a
 * checkbox. Confirming reads card data through Util_LowNfc. If the result contains "授权卡", a
 * composed code is written to the hotel, saved, and the list is reloaded. Otherwise the reader's
 * text is shown as a toast.
 */
package com.velnezo.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;

import com.velnezo.app.HomeApplication;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.dao.HotelDao;
import com.velnezo.lownfc.Util_LowNfc;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.adapter.AuthHotelListAdapter;

import java.util.List;

public class SettingLowNfcView extends SettingView implements AuthHotelListAdapter.AuthListAction {

    /**
     * Built once in initView and reused for every hotel selection.
     */
    PopupWindow popupWindow;

    @BindView(R.id.logout)
    View logout;

    public static void routeToSettingLowNfc(Context context) {
        Intent intent = new Intent(context, SettingLowNfcView.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView(), so the presenter, adapter and base bindings already exist
        // when the popup is wired.
        final View pop = View.inflate(this, R.layout.popupwindow_settinglownfc, null);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        final CheckBox checkBox = pop.findViewById(R.id.checkbox_istikong);
        pop.findViewById(R.id.view_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the checkbox state and a fixed four-byte argument. The returned string is
                // either card data or a message for the user.
                String authCodeStr = Util_LowNfc.getData(SettingLowNfcView.this, checkBox.isChecked(), 
                        new byte[]{10, 10, 10, 10});
                if (authCodeStr.contains("授权卡")) {
                    String kongzhi = checkBox.isChecked() ? "有" : "无";
                    // The code is "低频卡", then "有" or "无" from the checkbox, then "梯控", then the
                    // reader text with every "授权卡" removed. For example, a checked box and "授权卡X"
                    // give "低频卡有梯控X".
                    mHotel.setCardAuthCode("低频卡" + kongzhi + "梯控" + authCodeStr.replace("授权卡", ""));
                    HotelDao.updateHotel(mHotel);
                    mPresenter.loadHotelList();
                    popupWindow.dismiss();
                }else {
                    Toast.makeText(SettingLowNfcView.this,authCodeStr,Toast.LENGTH_LONG).show();
                }
            }
        });

        logout.setVisibility(View.GONE);

        // The shared card-data object gets this activity as context before the reader permission
        // is requested.
        HomeApplication.hmsCardData.setContext(this);
        Util_LowNfc.GetPermission(this);
    }

    @Override
    public void onLoadHotel(List<HotelInfo> hotels) {

        mAdapter.setDates(hotels);
    }

    @Override
    public void onSelectedItem(HotelInfo hotel) {
        // Replaces the base behaviour: selecting a hotel opens the popup rather than
        // NFCAuthDialog.
        mHotel = hotel;
        showPopup_Center(this, popupWindow);
    }

    public void showPopup_Center(final Activity context, PopupWindow popupWindow) {
        // If the popup is already showing, nothing happens, so repeated selections neither dim
        // twice nor stack popups.
        if (!popupWindow.isShowing()) {
            // 设置背景颜色变暗
            final WindowManager.LayoutParams params = context.getWindow().getAttributes();
            // 当PopupWindow消失时,恢复其为原来的颜色
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The listener captured the same params object read below, so restoring alpha
                    // to 1 undoes the 0.4 dimming.
                    params.alpha = 1.0f;
                    context.getWindow().setAttributes(params);
                }
            });
            params.alpha = 0.4f;
            context.getWindow().setAttributes(params);
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
}
