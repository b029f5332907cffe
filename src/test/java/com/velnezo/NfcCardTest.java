/*
 * Drives MIFARE Classic room cards through shadowed tag technology on the settings, home and
 * rollback screens. setUp gives the phone NFC, zeroes HomeView's repeat guard and logs in. key()
 * writes a hotel's card key straight into the hotel table, so most tests do without the
 * authorisation card. hold() presents a card and returns the toast it leads to, and unused() reads
 * the home count that each redemption lowers by one. toastAfter and pick are static because
 * LowNfcCardTest reuses them.
 */
package com.velnezo;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovio.mydata.libreadcard57.CardData;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.dao.HotelDao;
import com.velnezo.restaurant.R;
import com.velnezo.view.HomeView;
import com.velnezo.view.RoomRollbackView;
import com.velnezo.view.SettingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.devices.NfcCard;
import stub.devices.ShadowRealTagTechnology;
import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** NFC room cards (MIFARE Classic) on the settings, main and rollback screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRealTagTechnology.class)
public class NfcCardTest {
    /**
     * Twelve-hex-digit card keys, KEY1 stored for H001 and KEY2 for H002 where a test needs them.
     */
    static final String KEY1 = "A1B2C3D4E5F6", KEY2 = "0102030405AA";
    HomeView home;

    @Before
    public void setUp() {
        NfcCard.phoneHasNfc();
        HomeView.cardmessagetime = 0; // static repeat guard, kept by the sandbox between tests
        home = Session.home();
    }

    /** Stores a hotel's card key as SettingView does after its authorisation card. */
    static void key(String hotelCd, String code) {
        // Every hotel with that code is updated, and an unknown code changes nothing.
        for (HotelInfo h : HotelDao.all()) {
            if (h.getHotelCd().equals(hotelCd)) {
                h.setCardAuthCode(code);
                HotelDao.updateHotel(h);
            }
        }
    }

    /** Runs the action and waits for the toast it leads to. */
    static String toastAfter(Runnable action) {
        // Clears earlier toasts so the wait can end only on a toast that follows the action.
        ShadowToast.reset();
        action.run();
        Host.await(() -> Host.toast() != null);
        return Host.toast();
    }

    static String hold(NfcCard card) {
        // The screen must accept the card; the assertion runs inside the action, before the wait
        // for its toast.
        return toastAfter(() -> assertTrue(card.holdToScreen()));
    }

    static void pick(AlertDialog dialog, int item) {
        ListView list = dialog.getListView();
        // The item view is built from the adapter, so a listener that reads the clicked view gets
        // a real row.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    String unused() {
        // Home's tv1, which each redemption lowers by one, as the tests below check.
        return ((TextView) home.findViewById(R.id.tv1)).getText().toString();
    }

    SettingView settings() {
        home.findViewById(R.id.btn_setting).performClick();
        return (SettingView) Host.front();
    }

    @Test
    public void settingsListsAndRefreshesTheHotels() {
        SettingView settings = settings();
        // Two hotels are listed, and the table still holds two after a refresh.
        assertEquals(2, ((RecyclerView) settings.findViewById(R.id.hotel_list)).getAdapter().getItemCount());
        assertTrue(Host.texts(settings.findViewById(R.id.hotel_list)).contains("维尔酒店(滨江店)"));
        settings.findViewById(R.id.hotel_refresh).performClick();
        assertEquals("刷新成功", toastAfter(() -> Session.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertEquals(2, HotelDao.all().size());
    }

    @Test
    public void authorisationCardStoresTheHotelsKey() {
        SettingView settings = settings();
        RecyclerView list = settings.findViewById(R.id.hotel_list);
        // Tapping the second row opens a dialog that waits for the authorisation card; holding
        // KEY2's card closes it, marks that row authorised, stores the key for that hotel and
        // leaves row 0 unauthorised.
        list.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(NfcCard.authCard(KEY2).holdToScreen());
        Host.front();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("高频授权", ((TextView) list.getChildAt(1).findViewById(R.id.auth_status)).getText().toString());
        assertEquals(KEY2, HotelDao.all().get(1).getCardAuthCode());
        assertEquals("未授权", ((TextView) list.getChildAt(0).findViewById(R.id.auth_status)).getText().toString());
        Session.click(settings, R.id.go_back);
        Host.await(() -> Host.front() == home);
        // Back on the home screen, a card with the new key is redeemed at once.
        String toast = hold(NfcCard.roomCard(KEY2, 1, 1, 1));
        assertTrue(toast, toast.contains("101房间") && toast.endsWith("核销成功"));
    }

    @Test
    public void guestCardRedeemsItsRoomsOnlyBreakfastType() {
        key("H001", KEY1);
        String unused = unused();
        String toast = hold(NfcCard.roomCard(KEY1, 1, 1, 1));
        assertTrue(toast, toast.contains("101房间") && toast.contains("贵宾自助早餐一份") && toast.endsWith("核销成功"));
        // The count is read before the card is held, so the wait ends on the change, and the new
        // value must be exactly one lower.
        Host.await(() -> !unused().equals(unused));
        assertEquals(Integer.parseInt(unused) - 1, Integer.parseInt(unused()));
    }

    @Test
    public void guestCardWithSeveralTypesAsksWhichOne() {
        key("H001", KEY1);
        // Room 102 has two breakfast types, so a choice dialog opens instead of a redemption, and
        // item 1 is picked.
        assertTrue(NfcCard.roomCard(KEY1, 1, 1, 2).holdToScreen());
        AlertDialog choose = Session.alert();
        assertEquals(2, choose.getListView().getAdapter().getCount());
        assertEquals("简餐", choose.getListView().getAdapter().getItem(1));
        String toast = toastAfter(() -> pick(choose, 1));
        assertTrue(toast, toast.contains("102房间") && toast.contains("简餐一份") && toast.endsWith("核销成功"));
    }

    @Test
    public void rollbackListsTheRedeemedBreakfastAndWithdrawsIt() {
        key("H001", KEY1);
        home.findViewById(R.id.btn_rollback).performClick();
        Activity rollback = Host.front();
        // The card is held while the rollback screen is open, and its list fills with the redeemed
        // breakfast.
        assertTrue(NfcCard.roomCard(KEY1, 1, 1, 1).holdToScreen());
        LinearLayout list = rollback.findViewById(R.id.linearlayout_bflist);
        Host.await(() -> list.getChildCount() > 0);
        assertEquals("101", ((TextView) rollback.findViewById(R.id.room_num)).getText().toString());
        assertEquals("[自助早餐]", Host.texts(list).toString());
        assertEquals("回退成功", toastAfter(() -> list.getChildAt(0).performClick()));
        assertTrue(Host.front() instanceof HomeView);
        home.findViewById(R.id.btn_rollback).performClick();
        assertTrue(Host.front() instanceof RoomRollbackView);
        // After the withdrawal, the same card finds nothing to roll back.
        assertEquals("未查询到房间信息，或该房间没有早餐券", hold(NfcCard.roomCard(KEY1, 1, 1, 1)));
    }

    @Test
    public void cardOfAHotelWithoutItsKeyIsRefused() {
        key("H001", KEY1);
        // A card carrying another hotel's key is refused even though H001 has a key stored.
        assertEquals("未授权的房卡，请先在设置中授权酒店", hold(NfcCard.roomCard(KEY2, 1, 1, 1)));
    }

    @Test
    public void theCardsKeyPicksTheHotel() {
        key("H001", KEY1);
        key("H002", KEY2);
        // both hotels have a room behind lock 1-1-1: the key decides which
        String toast = hold(NfcCard.roomCard(KEY2, 1, 1, 1));
        assertTrue(toast, toast.startsWith("维尔酒店(滨江店)") && toast.contains("101房间") && toast.contains("自助早餐一份"));
        // H001's code is replaced with another value, and the guard is zeroed again so the second
        // card is not ignored; KEY2 still leads to H002.
        key("H001", "低频卡无梯控12345678");
        HomeView.cardmessagetime = 0;
        toast = hold(NfcCard.roomCard(KEY2, 1, 3, 1));
        assertTrue(toast, toast.startsWith("维尔酒店(滨江店)") && toast.contains("301房间"));
    }

    @Test
    public void roomCardsDecodeFourFiveSevenBitsWhateverTheUsbReaderLeft() {
        key("H001", KEY1);
        CardData.isLift = 1; // as a lift-controlled low-frequency read leaves it
        // With isLift at 1, floor 2 room 1 still reads as room 201.
        String toast = hold(NfcCard.roomCard(KEY1, 1, 2, 1));
        assertTrue(toast, toast.contains("201房间") && toast.contains("路早一份"));
    }

    @Test
    public void aCardHeldAgainWithinTwoSecondsIsIgnored() throws InterruptedException {
        key("H001", KEY1);
        String unused = unused();
        NfcCard room105 = NfcCard.roomCard(KEY1, 1, 1, 5); // two buffet breakfasts
        assertTrue(room105.holdToScreen());
        // Held twice in a row: only one of the two holds is redeemed, as the final total shows.
        assertTrue(room105.holdToScreen());
        Host.await(() -> !unused().equals(unused));
        // Waits past the two-second window so the third hold is accepted, leaving the count two
        // lower in all.
        Thread.sleep(2100);
        String toast = hold(room105);
        assertTrue(toast, toast.contains("105房间") && toast.endsWith("核销成功"));
        Host.await(() -> unused().equals(String.valueOf(Integer.parseInt(unused) - 2)));
    }
}
