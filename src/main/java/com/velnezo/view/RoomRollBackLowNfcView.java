/*
 * Adds a low-frequency card reader to the rollback screen. The rollback button walks every stored
 * hotel and tries each hotel's auth code as the card key. The first read whose result holds none
 * of the six failure markers is parsed with Gson as card JSON. Its building, floor and room go to
 * onCardMessage, which the parent passes to its presenter. When no read succeeds, the last failure
 * text is shown as a long toast.
 */
package com.velnezo.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import butterknife.OnClick;

import com.velnezo.app.HomeApplication;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.dao.HotelDao;
import com.velnezo.lownfc.HmsCardData;
import com.velnezo.lownfc.Util_LowNfc;
import com.velnezo.restaurant.R;
import com.google.gson.Gson;
import com.fennovio.mydata.libreadcard57.CardData;

import java.util.List;

public class RoomRollBackLowNfcView extends RoomRollbackView {

    public static void routeToRoomRollbackLowNfc(Context context) {
        Intent intent = new Intent(context, RoomRollBackLowNfcView.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.room_rollback_lownfc;
    }

    @Override
    protected void initView() {
        super.initView();
        // Hands the application-wide card holder this activity as its context before any read
        // takes place.
        HomeApplication.hmsCardData.setContext(this);
        Util_LowNfc.GetPermission(this);
    }

    @OnClick(R.id.lownfc_rollback)
    void getData() {
        // The default text is itself one of the failure markers. With no hotels, or with no auth
        // code of either variant, nothing is parsed and this text is toasted.
        String message = "缺少授权信息";
        // Cleared after the first successful parse, so the loop keeps running but skips every
        // later hotel.
        boolean canread=true;
        List<HotelInfo> list = HotelDao.all();
        // Try each hotel's low-frequency card key until one reads a valid guest card
        for (HotelInfo hotelinfo : list) {
            if(canread)
            {
                String authcode = hotelinfo.getCardAuthCode();
                if(authcode != null && authcode.contains("低频卡")) {
                    // The auth code is a prefix naming the card type followed by the hex key
                    if (authcode.contains("有梯控")) {
                        // The variant prefix is stripped and the rest is converted as hex into key
                        // bytes. The boolean passed to getData is true for this variant and false
                        // for the other one.
                        byte pwdBuf[] = HmsCardData.hexStr2Bytes(authcode.replace("低频卡有梯控", ""));
                        message = Util_LowNfc.getData(this, true, pwdBuf);
                    } else if (authcode.contains("无梯控")) {
                        byte pwdBuf[] = HmsCardData.hexStr2Bytes(authcode.replace("低频卡无梯控", ""));
                        message = Util_LowNfc.getData(this, false, pwdBuf);
                    }
                }
                Log.i("RoomRollBackLowNfcView",message);
                // A hotel whose auth code matched neither variant leaves message as the previous
                // hotel set it, so that same text is checked again here.
                if (!message.contains("缺少授权信息") && !message.contains("无卡") && !message.contains("授权卡") && !message.contains("不是客人卡") && !message.contains("无效卡") && !message.contains("usb启用失败")){
                    canread =false;
                    CardData.CardJson json = new Gson().fromJson(message, CardData.CardJson.class);
                    onCardMessage(hotelinfo.getHotelName(), hotelinfo.getHotelCd(), String.valueOf(json.getBuilding()), String.valueOf(json.getFloor()), String.valueOf(json.getRoom()));
                }
            }
        }
        // Only a failure text is toasted after the loop; a successful read has already been handed
        // to onCardMessage.
        if (message.contains("缺少授权信息") || message.contains("无卡") || message.contains("授权卡") || message.contains("不是客人卡") || message.contains("无效卡") || message.contains("usb启用失败"))
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
