package com.velnezo.unit;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identity sent as EquipmentNo.
 */
public class DeviceIdUtil {

    /**
     * 设备号: ANDROID_ID, stable for this app on this device.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
