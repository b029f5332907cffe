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
import com.velnezo.database.HotelInfo;
import com.velnezo.database.dao.HotelDao;
import com.velnezo.unit.NoticeUtil;

import java.io.IOException;

/**
 * Screens that take a guest's room card (MIFARE Classic) held to the phone while they are in
 * front. Sector 1 of the card opens with the hotel's high-frequency key A (HotelInfo.CardAuthCode
 * in hex, stored by SettingView); its first block holds the room in CardData's layout
 * (decode_card). Every card read is reported; repeat guards are the screens' own.
 */
public abstract class NFCReadBaseActivity extends BaseActivity {

    static final int CARD_SECTOR = 1;

    private NfcAdapter nfcAdapter;
    private PendingIntent nfcIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {
            NoticeUtil.toastMsg("本机不支持NFC，无法读取房卡");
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
            // Hotels in stored order; low-frequency codes belong to the USB reader.
            for (HotelInfo hotel : HotelDao.all()) {
                String code = hotel.getCardAuthCode();
                if (code == null || code.contains("低频卡")) {
                    continue;
                }
                if (card.authenticateSectorWithKeyA(CARD_SECTOR, CardData.hexStr2Bytes(code))) {
                    byte[] data = card.readBlock(card.sectorToBlock(CARD_SECTOR));
                    onTestMessage(CardData.toHex(data));
                    // A room card, not an elevator card (CardData.isLift is shared with the USB reader).
                    CardData.isLift = 0;
                    CardData.CardJson room = new CardData().decode_card(data);
                    onCardMessage(hotel.getHotelName(), hotel.getHotelCd(), String.valueOf(room.getBuilding()),
                            String.valueOf(room.getFloor()), String.valueOf(room.getRoom()));
                    return;
                }
            }
            NoticeUtil.toastMsg("未授权的房卡，请先在设置中授权酒店");
        } catch (IOException e) {
            NoticeUtil.toastMsg("读卡失败，请重新刷卡");
        } finally {
            try {
                card.close();
            } catch (IOException ignored) {
            }
        }
    }

    public abstract void onCardMessage(String hotelname, String hotelcd, String buildId, String floorId, String lockId);

    public abstract void onTestMessage(String msg);
}
