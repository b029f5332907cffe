package com.velnezo.lownfc;

import android.content.Context;

import com.fennovio.mydata.libreadcard57.CardData;

/**
 * The app-wide low-frequency USB card reader (HomeApplication.hmsCardData): the screen it is
 * given, and the key helper of CardData's protocol.
 */
public class HmsCardData {

    Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public static byte[] hexStr2Bytes(String src) {
        return CardData.hexStr2Bytes(src);
    }
}
