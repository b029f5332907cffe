package com.velnezo.lownfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.fennovio.mydata.libreadcard57.CardData;
import com.google.gson.Gson;

import java.util.Iterator;

/**
 * Low-frequency cards through the USB card reader, using CardData's protocol. getData answers a
 * guest card as CardData.CardJson JSON, or with one of the messages the screens test for.
 */
public class Util_LowNfc {

    static final String ACTION_USB_PERMISSION = "com.velnezo.lownfc.USB_PERMISSION";

    /**
     * The reader is the attached USB device; null when none is attached.
     */
    static UsbDevice findReader(UsbManager manager) {
        Iterator<UsbDevice> devices = manager.getDeviceList().values().iterator();
        return devices.hasNext() ? devices.next() : null;
    }

    /**
     * Asks the user to let this app use the reader, unless it already may.
     */
    public static void GetPermission(Activity activity) {
        UsbManager manager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
        UsbDevice device = findReader(manager);
        if (device != null && !manager.hasPermission(device)) {
            PendingIntent intent = PendingIntent.getBroadcast(activity, 0,
                    new Intent(ACTION_USB_PERMISSION).setPackage(activity.getPackageName()),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
            manager.requestPermission(device, intent);
        }
    }

    /**
     * lift selects the elevator-control bit split (CardData.isLift); key is the hotel's 4-byte
     * card key (CardData.CardShouQuan).
     */
    public static String getData(Context context, boolean lift, byte[] key) {
        if (key == null || key.length < 4) {
            return "缺少授权信息";
        }
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        UsbDevice device = findReader(manager);
        if (device == null || !manager.hasPermission(device)) {
            return "usb启用失败";
        }
        CardData cardData = new CardData();
        System.arraycopy(key, 0, cardData.CardShouQuan, 0, 4);
        CardData.isLift = lift ? 1 : 0;
        switch (cardData.readcard(manager, device)) {
            case 0:
                CardData.beep(1, manager, device);
                return new Gson().toJson(cardData.ReadCardData);
            case 3:
                // readcard has put the authorisation card's key into CardShouQuan.
                CardData.beep(1, manager, device);
                return "授权卡" + CardData.toHex(cardData.CardShouQuan);
            case 1:
                return "无卡";
            case 9:
                // The type byte, decoded with this key, is not 0 (客人卡).
                return "不是客人卡";
            default:
                return "无效卡";
        }
    }
}
