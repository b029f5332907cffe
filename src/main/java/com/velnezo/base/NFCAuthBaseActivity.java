package com.velnezo.base;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Build;
import android.os.Bundle;

import com.fennovio.mydata.libreadcard57.CardData;
import com.velnezo.unit.NoticeUtil;

import java.io.IOException;

/**
 * Screens that take a hotel's authorisation card (MIFARE Classic) held to the phone while they are
 * in front. Sector 1 of that card opens with the default key; its first block starts with card
 * type 12 (CardData: 设置授权卡) followed by the 6 bytes of the hotel's key A, handed on in hex.
 */
public abstract class NFCAuthBaseActivity extends BaseActivity {

    static final int CARD_SECTOR = 1;
    static final int AUTH_CARD_TYPE = 12;

    private NfcAdapter nfcAdapter;
    private PendingIntent nfcIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {
            NoticeUtil.toastMsg("本机不支持NFC，无法读取授权卡");
            return;
        }
        // The system fills in the tag, so the intent must stay mutable from Android 12 on.
        nfcIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, nfcIntent,
                    new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)},
                    new String[][]{{MifareClassic.class.getName()}});
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        MifareClassic card = tag == null ? null : MifareClassic.get(tag);
        if (card == null) {
            return;
        }
        try {
            card.connect();
            if (card.authenticateSectorWithKeyA(CARD_SECTOR, MifareClassic.KEY_DEFAULT)) {
                byte[] data = card.readBlock(card.sectorToBlock(CARD_SECTOR));
                onTestMessage(CardData.toHex(data));
                if (data[0] == AUTH_CARD_TYPE) {
                    byte[] keyA = new byte[6];
                    System.arraycopy(data, 1, keyA, 0, 6);
                    onHexKeyA(CardData.toHex(keyA));
                    return;
                }
            }
            NoticeUtil.toastMsg("不是授权卡");
        } catch (IOException e) {
            NoticeUtil.toastMsg("读卡失败，请重新刷卡");
        } finally {
            try {
                card.close();
            } catch (IOException ignored) {
            }
        }
    }

    public abstract void onHexKeyA(String hexA);

    public abstract void onTestMessage(String msg);
}
