/*
 * Robolectric tests that drive the breakfast sale screens through their UI. Helpers open
 * BuyBreakfastView_New from home, choose from the newest dialog, tap per-row add and reduce
 * buttons, pick a room on RoomListView, and fetch the page the payment web view loaded. The tests
 * check totals, toasts and which screen ends in front for sales paid on the spot, sales paid
 * online, a sale charged to a room, a hotel switch, the older RoomDetailsView flow and count
 * limits. One test checks RoomListResponseBean ordering directly. Asynchronous screens are awaited
 * through Host.await instead of being read at once.
 */
package com.velnezo;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.http.bean.RoomListResponseBean;
import com.velnezo.view.BuyBreakfastView;
import com.velnezo.view.BuyBreakfastView_New;
import com.velnezo.view.HomeView;
import com.velnezo.view.MealSituationView;
import com.velnezo.view.RoomDetailsView;
import com.velnezo.view.RoomListView;
import com.velnezo.widget.CaiWebView;
import com.velnezo.widget.dialog.ImageTitleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import stub.host.Host;

import static com.velnezo.Session.click;
import static com.velnezo.Session.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The counts waited on below come from the data the tests run against: four breakfast rows for the
 * first hotel, two for the second, and five rooms, three of which match 10.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyBreakfastTest {
    /** The newest dialog on screen of the given kind. */
    static <T extends Dialog> T dialog(Class<T> type) {
        Host.front();
        // Searches from the end so the most recently shown dialog wins; the shown list also holds
        // dismissed dialogs, hence the isShowing check.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        }
        throw new AssertionError("no " + type.getSimpleName() + " over " + Host.describe(Host.front()));
    }

    static void choose(int which) {
        // Clicks item which of the newest AlertDialog, passing which as both position and id and
        // null for the row view.
        dialog(AlertDialog.class).getListView().performItemClick(null, which, which);
        Host.front();
    }

    /** Taps a row of ImageTitleDialog. */
    static void pick(int which) {
        ((ViewGroup) dialog(ImageTitleDialog.class).findViewById(R.id.tickettype)).getChildAt(which).performClick();
        Host.front();
    }

    /** Opens 购买早餐 on the home screen and picks the first hotel (H001). */
    static BuyBreakfastView_New buy() {
        click(Session.home(), R.id.btn_buy);
        choose(0);
        BuyBreakfastView_New buy = (BuyBreakfastView_New) Host.front();
        // Rows load asynchronously; returning before all four exist would make tap read a missing
        // child.
        Host.await(() -> ((ViewGroup) buy.findViewById(R.id.breakfast_linear)).getChildCount() == 4);
        return buy;
    }

    static void tap(Activity buy, int row, int button, int times) {
        View item = ((ViewGroup) buy.findViewById(R.id.breakfast_linear)).getChildAt(row);
        // Presses the button once per count; a count of 0 presses nothing.
        for (int i = 0; i < times; i++) item.findViewById(button).performClick();
    }

    /** Picks a room on RoomListView: filtered by text, then the row at the index. */
    static void room(String filter, int row) {
        RoomListView list = (RoomListView) Host.front();
        RecyclerView rv = list.findViewById(R.id.room_list);
        // The full list of five must load first, so the empty-filter search below acts on a loaded
        // list.
        Host.await(() -> rv.getAdapter().getItemCount() == 5);
        click(list, R.id.search);
        // A search with an empty filter is refused with this toast.
        assertEquals("请输入正确房号", Host.toast());
        ((EditText) list.findViewById(R.id.filter_text)).setText(filter);
        click(list, R.id.search);
        Host.await(() -> rv.getAdapter().getItemCount() == 3);
        // Measured and laid out by hand because nothing draws the view in a test; without this,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Returns once the room list has closed.
        Host.await(() -> !(Host.front() instanceof RoomListView));
    }

    /** The page the payment screen loaded, as the browser gets it. */
    static String payPage() throws Exception {
        Host.await(() -> Host.front() instanceof CaiWebView);
        String url = shadowOf((android.webkit.WebView) Host.front().findViewById(R.id.cai_webview)).getLastLoadedUrl();
        // The loaded URL must lie under the configured server's pay/S path.
        assertTrue(url, url.startsWith(System.getProperty("pms.server") + "pay/S"));
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes next() return the whole stream as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Waits for the meal situation screen to show this many used breakfasts of H001 today. */
    static void awaitUsedToday(Activity home, String used) {
        click(home, R.id.btn_mealsituation);
        choose(0);
        MealSituationView meals = (MealSituationView) Host.front();
        // Polls because the count is filled in after the screen opens.
        Host.await(() -> text(meals, R.id.tv2).equals(used));
    }

    @Test
    public void sellsWithPaymentReceived() {
        BuyBreakfastView_New buy = buy();
        // With every count at zero, submit is refused.
        click(buy, R.id.submit);
        assertEquals("请选择早餐数量", Host.toast());
        tap(buy, 1, R.id.add, 2);
        tap(buy, 2, R.id.add, 1);
        // Row 2 costs 18 (see the zero-count test), so row 1 costs 38: 2 × 38 + 18 = 94.
        assertEquals("应收金额：¥94.0", text(buy, R.id.sum_price));
        click(buy, R.id.submit);
        Host.await(() -> Host.front() instanceof HomeView);
        assertEquals("购买成功，已核销", Host.toast());
        // The used count of 5 includes the three breakfasts sold and redeemed here.
        awaitUsedToday(Host.front(), "5");
    }

    @Test
    public void sellsOnlineUpToThePayPage() throws Exception {
        BuyBreakfastView_New buy = buy();
        tap(buy, 0, R.id.add, 1);
        click(buy, R.id.checkbox1);
        assertEquals("去支付", text(buy, R.id.submit));
        click(buy, R.id.submit);
        String page = payPage();
        // One row-0 breakfast costs 58, and no room line appears because no room is charged.
        assertTrue(page, page.contains("¥58.0") && page.contains("确认支付") && !page.contains("房间"));
    }

    @Test
    public void choosesTheRoomToCharge() throws Exception {
        BuyBreakfastView_New buy = buy();
        tap(buy, 3, R.id.add, 2);
        // Charging a room needs a room first, so this first submit is refused.
        click(buy, R.id.checkbox2);
        click(buy, R.id.submit);
        assertEquals("请选择房间号", Host.toast());
        click(buy, R.id.room_num1);
        // Of the three rooms that match 10, the third one is 105.
        room("10", 2);
        assertEquals("105", text(buy, R.id.room_num1));
        click(buy, R.id.submit);
        String page = payPage();
        // Two breakfasts of row 3 at 12 each make 24.
        assertTrue(page, page.contains("房间：105") && page.contains("¥24.0"));
    }

    @Test
    public void anotherHotelForgetsTheRoomToCharge() {
        BuyBreakfastView_New buy = buy();
        click(buy, R.id.checkbox2);
        click(buy, R.id.room_num1);
        room("10", 2);
        // Choosing the second hotel reloads the rows (two of them) and drops the picked room.
        click(buy, R.id.hotel_name);
        choose(1);
        Host.await(() -> ((ViewGroup) buy.findViewById(R.id.breakfast_linear)).getChildCount() == 2);
        tap(buy, 0, R.id.add, 1);
        click(buy, R.id.submit);
        assertEquals("请选择房间号", Host.toast());
        // The refusal keeps the sale screen in front.
        assertTrue(Host.front() == buy);
    }

    @Test
    public void roomsWithoutANumberSortAfterTheOthersAndAlike() {
        List<RoomListResponseBean> rooms = new ArrayList<>();
        // Covers an empty, a numeric, a non-numeric and a missing RoomNo; the null entry is built
        // from {}, so it has no RoomNo at all.
        for (String no : new String[]{"", "105", "x", "101", null}) {
            rooms.add(new Gson().fromJson(no == null ? "{}" : "{\"RoomNo\":\"" + no + "\"}", RoomListResponseBean.class));
        }
        for (RoomListResponseBean a : rooms) {
            for (RoomListResponseBean b : rooms) {
                // Checks antisymmetry of compareTo for every pair, including each room compared
                // with itself.
                assertEquals(Integer.signum(a.compareTo(b)), -Integer.signum(b.compareTo(a)));
            }
        }
        Collections.sort(rooms);
        // Numbered rooms come first in order; the other three may follow in any order.
        assertEquals("101", rooms.get(0).getRoomNo());
        assertEquals("105", rooms.get(1).getRoomNo());
    }

    @Test
    public void sellsOnTheOlderScreenWithThePayersCode() {
        HomeView home = Session.home();
        ((EditText) home.findViewById(R.id.editText)).setText("102");
        // Searching room 102 opens its detail screen.
        click(home, R.id.btn_search);
        Host.await(() -> Host.front() instanceof RoomDetailsView);
        RoomDetailsView room = (RoomDetailsView) Host.front();
        // Ticket rows counted before the sale, for comparison once the room reloads.
        int before = coupons(room);
        HomeTest.tap(room, R.id.customer_coupon_list, 1);
        assertEquals("已选择 1 份", text(room, R.id.statistics));
        click(room, R.id.go_buy);
        BuyBreakfastView buy = (BuyBreakfastView) Host.front();
        Host.await(() -> text(buy, R.id.sum_price).equals("应收金额：¥58.0"));
        // One is the minimum, so reduce at one is refused.
        click(buy, R.id.reduce);
        assertEquals("最少购买一份", Host.toast());
        click(buy, R.id.if_arrearage);
        click(buy, R.id.pay_type);
        pick(0);
        assertEquals("微信", text(buy, R.id.pay_type_text));
        click(buy, R.id.add);
        // Two breakfasts at 58 make 116.
        assertEquals("应收金额：¥116.0", text(buy, R.id.sum_price));
        click(buy, R.id.submit);
        // The payer's code is scanned after submit.
        Session.scan("134567890123456789");
        // two tickets, and the header of the list they start
        Host.await(() -> Host.front() == room && coupons(room) == before + 3);
        assertEquals("购买成功，已核销", Host.toast());
        // the reloaded room starts with nothing selected, and its lists keep one divider
        assertEquals("已选择 0 份", text(room, R.id.statistics));
        assertEquals("选择餐劵", text(room, R.id.submit_btn));
        assertEquals(1, ((RecyclerView) room.findViewById(R.id.customer_coupon_list)).getItemDecorationCount());
    }

    static int coupons(Activity room) {
        return ((RecyclerView) room.findViewById(R.id.vip_coupon_list)).getAdapter().getItemCount()
                + ((RecyclerView) room.findViewById(R.id.customer_coupon_list)).getAdapter().getItemCount();
    }

    @Test
    public void countsStopAtZeroAndTheTotalFollowsThem() {
        BuyBreakfastView_New buy = buy();
        tap(buy, 0, R.id.add, 2);
        tap(buy, 2, R.id.add, 1);
        // Three reduces from 2 stop at zero instead of going below it.
        tap(buy, 0, R.id.reduce, 3);
        View row = ((ViewGroup) buy.findViewById(R.id.breakfast_linear)).getChildAt(0);
        // At zero the count shows empty text rather than 0.
        assertEquals("", ((TextView) row.findViewById(R.id.num)).getText().toString());
        // Only row 2's single breakfast at 18 remains.
        assertEquals("应收金额：¥18.0", text(buy, R.id.sum_price));
        // With row 2 back at zero nothing is selected, so the submit below is refused.
        tap(buy, 2, R.id.reduce, 1);
        click(buy, R.id.submit);
        assertEquals("请选择早餐数量", Host.toast());
        assertTrue(Host.front() == buy);
    }
}
