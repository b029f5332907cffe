/*
 * Drives low-frequency cards through a USB reader attached in setUp, with the card reader
 * connection shadowed. setUp zeroes LowNfcView's repeat guard, attaches the reader and logs in.
 * lowNfc() opens the home screen's low-frequency dialog and picks authorise, redeem or roll back.
 * authorise() lays the authorisation card, authorises one hotel row with or without lift control,
 * and returns that row's texts. The last test calls CardData.readcard directly and checks its
 * result codes, the decoding with and without lift control, and that no reader connection is left
 * open.
 */
package com.velnezo;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovio.mydata.libreadcard57.CardData;
import com.velnezo.restaurant.R;
import com.velnezo.view.HomeView;
import com.velnezo.view.LowNfcView;
import com.velnezo.view.RoomRollBackLowNfcView;
import com.velnezo.view.SettingLowNfcView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import stub.devices.ShadowCardReaderConnection;
import stub.devices.UsbCardReader;
import stub.host.Host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Low-frequency cards through the USB card reader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardReaderConnection.class)
public class LowNfcCardTest {
    static final byte[] KEY = {0x12, 0x34, 0x56, 0x78};
    UsbCardReader reader;
    HomeView home;

    @Before
    public void setUp() {
        // Zeroed so a read from an earlier test cannot block the first read in this one.
        LowNfcView.cardmessagetime = 0;
        reader = UsbCardReader.attach(true);
        home = Session.home();
    }

    /** HomeView's 低频卡 button, then 授权 / 核销 / 回退. */
    void lowNfc(int choice) {
        home.findViewById(R.id.btn_lownfc).performClick();
        AlertDialog dialog = Session.alert();
        // Uses the same item order as the callers: 0 authorise, 1 redeem, 2 roll back.
        NfcCardTest.pick(dialog, choice);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.front();
    }

    /** Authorises a hotel row with the authorisation card on the reader and goes back; returns the row's states. */
    String authorise(int row, boolean lift) {
        // The authorisation card is laid before the settings screen opens and stays there while a
        // row is authorised.
        reader.layAuthCard(KEY);
        lowNfc(0);
        SettingLowNfcView settings = (SettingLowNfcView) Host.front();
        RecyclerView list = settings.findViewById(R.id.hotel_list);
        list.getChildAt(row).performClick();
        // The row click opens a PopupWindow whose checkbox sets lift control, and its confirm
        // button must close the popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((CheckBox) popup.getContentView().findViewById(R.id.checkbox_istikong)).setChecked(lift);
        popup.getContentView().findViewById(R.id.view_confirm).performClick();
        assertFalse(popup.isShowing());
        Host.front();
        // Read after the looper has run, so the row already shows its new authorisation state.
        String states = Host.texts(list.getChildAt(row)).toString();
        settings.findViewById(R.id.go_back).performClick();
        Host.front();
        return states;
    }

    String read(int button) {
        // Looks the button up on whichever screen is in front and returns the toast the click
        // leads to.
        return NfcCardTest.toastAfter(() -> Host.front().findViewById(button).performClick());
    }

    @Test
    public void authorisedWithoutLiftControlAGuestCardRedeemsItsBreakfast() {
        // Row 0 without lift control; its texts are the hotel name, H001, the low-frequency
        // authorised state and the no-lift-control state.
        assertEquals("[维尔酒店(中山路店), H001, 低频授权, 无梯控]", authorise(0, false));
        // The last three arguments are building, floor and room, so 1, 1, 1 is read as room 101.
        reader.layGuestCard(KEY, false, 1, 1, 1);
        lowNfc(1);
        String toast = read(R.id.submit);
        assertTrue(toast, toast.contains("101房间") && toast.contains("贵宾自助早餐一份") && toast.endsWith("核销成功"));
        assertTrue(((TextView) Host.front().findViewById(R.id.read_list)).getText().toString().contains("核销成功"));
    }

    @Test
    public void authorisedWithLiftControlTheCardsDecodeSixSixBits() {
        assertEquals("[维尔酒店(滨江店), H002, 低频授权, 有梯控]", authorise(1, true));
        // With lift control, floor 3 room 1 is read as room 301.
        reader.layGuestCard(KEY, true, 1, 3, 1);
        lowNfc(1);
        String toast = read(R.id.submit);
        assertTrue(toast, toast.contains("301房间") && toast.contains("简餐一份"));
    }

    @Test
    public void rollbackWithdrawsTheRedeemedBreakfast() {
        authorise(0, false);
        reader.layGuestCard(KEY, false, 1, 1, 1);
        lowNfc(2);
        RoomRollBackLowNfcView rollback = (RoomRollBackLowNfcView) Host.front();
        rollback.findViewById(R.id.lownfc_rollback).performClick();
        LinearLayout list = rollback.findViewById(R.id.linearlayout_bflist);
        Host.await(() -> list.getChildCount() > 0);
        // The list shows the redeemed breakfast type, and clicking it withdraws the breakfast and
        // returns to the home screen.
        assertEquals("[自助早餐]", Host.texts(list).toString());
        assertEquals("回退成功", NfcCardTest.toastAfter(() -> list.getChildAt(0).performClick()));
        assertTrue(Host.front() instanceof HomeView);
    }

    @Test
    public void noCardAndNoReaderEachSaySo() {
        lowNfc(1);
        // Before any hotel is authorised, redeem reports the missing authorisation; later an empty
        // reader and a detached reader each give their own message.
        assertEquals("缺少授权信息", read(R.id.submit));
        authorise(0, false);
        reader.takeCard();
        lowNfc(1);
        assertEquals("无卡", read(R.id.submit));
        reader.detach();
        assertEquals("usb启用失败", read(R.id.submit));
    }

    @Test
    public void readcardChecksTheReplyAndDecodesWithTheHotelsKey() {
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        UsbDevice device = usb.getDeviceList().values().iterator().next();
        CardData card = new CardData();
        // With no card laid and no key stored the result is 1; the authorisation card gives 3 and
        // puts its key in CardShouQuan.
        assertEquals(1, card.readcard(usb, device));
        reader.layAuthCard(KEY);
        assertEquals(3, card.readcard(usb, device));
        assertArrayEquals(KEY, card.CardShouQuan);
        // isLift is static and selects how the guest card is decoded: 0 here, and 1 for the
        // lift-controlled card below.
        CardData.isLift = 0;
        reader.layGuestCard(KEY, false, 2, 17, 105);
        assertEquals(0, card.readcard(usb, device));
        CardData.CardJson json = card.ReadCardData;
        // Building 2, floor 17 and room 105 are joined into "217105".
        assertEquals("217105", json.getRoomNo());
        assertEquals(2, json.getBuilding());
        assertEquals(17, json.getFloor());
        assertEquals(105, json.getRoom());
        assertEquals("2025-01-01 12:00", json.getBeginTime());
        assertEquals("2025-01-02 12:00", json.getEndTime());
        // the whole decoded block: bytes 0-3 and 12-15 XOR the key, 4-11 the inverted key, 16-23 as sent
        assertEquals("00010028E900250101120025010212000000000000000000", json.getHotelID());
        CardData.isLift = 1;
        reader.layGuestCard(KEY, true, 2, 40, 33);
        assertEquals(0, card.readcard(usb, device));
        assertEquals(40, card.ReadCardData.getFloor());
        assertEquals(33, card.ReadCardData.getRoom());
        card.CardShouQuan = new byte[]{0x11, 0x34, 0x56, 0x78};
        // With the first key byte changed, the stored key no longer matches the card and the
        // result is 9.
        assertEquals(9, card.readcard(usb, device));
        reader.garble();
        // Garbled data and a missing card both give 2.
        assertEquals(2, card.readcard(usb, device));
        reader.takeCard();
        assertEquals(2, card.readcard(usb, device));
        assertEquals(0, CardData.beep(100, usb, device));
        // After beep returns 0, the reader must have no connection left open from any call above.
        assertEquals(0, reader.openConnections());
    }
}
