/*
 * Drives the home screen's room search, coupon redemption, meal overview and update download
 * against the PmsServer. search() and pick() type a room number and choose an entry in the hotel
 * dialog, and room101() chains them to reach a room's details screen. tap() selects a row of a
 * coupon list. otherDeskRedeems() calls the coupon service directly with the stored token, so the
 * data changes behind a screen that is already open. The expected numbers follow the server's
 * data, where one redemption moves the home counts from 9 and 2 to 8 and 3.
 */
package com.velnezo;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velnezo.database.dao.AuthDao;
import com.velnezo.http.PmsResultClient;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.http.bean.UseCouponRequestBean;
import com.velnezo.unit.NoticeUtil;
import com.velnezo.view.HomeView;
import com.velnezo.view.MealSituationView;
import com.velnezo.view.RoomDetailsView;
import com.velnezo.widget.downloader.ApkInstallReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.Collections;
import java.util.List;

import stub.host.Host;
import stub.pms.PmsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.velnezo.Session.alert;
import static com.velnezo.Session.click;
import static com.velnezo.Session.text;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static void search(HomeView home, String room) {
        ((EditText) home.findViewById(R.id.editText)).setText(room);
        click(home, R.id.btn_search);
    }

    /**
     * The item index is passed as both position and id, and the clicked view is null, so the
     * dialog's listener may use only the position.
     */
    static void pick(int item) {
        alert().getListView().performItemClick(null, item, item);
    }

    /** Room 101 of the given hotel (index in the hotel choice), its details screen. */
    static RoomDetailsView room101(HomeView home, int hotel) {
        // If room 101 exists in more than one hotel, the search opens a hotel choice, and hotel is
        // the index picked there: 0 for the first, 1 for H002, as roomInTwoHotelsAsksWhichHotel
        // checks.
        search(home, "101");
        pick(hotel);
        Host.await(() -> Host.front() instanceof RoomDetailsView);
        return (RoomDetailsView) Host.front();
    }

    static void tap(Activity a, int list, int row) {
        RecyclerView rv = a.findViewById(list);
        rv.scrollToPosition(row);
        // As in LoginTest, Host.front() lets the main looper run, so the scrolled row is laid out
        // before its view holder is looked up, and the click's work runs before the caller
        // asserts.
        Host.front();
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.coupon_item_linear).performClick();
        Host.front();
    }

    static void otherDeskRedeems(String hotel, String ticket) {
        UseCouponRequestBean b = new UseCouponRequestBean();
        b.setHotelCd(hotel);
        b.setTicketNo(Collections.singletonList(ticket));
        // Redeems the ticket through the service, as another device would, and requires the
        // reply's data to be true; open screens see the change only when they reload.
        assertTrue(PmsResultClient.SERVICES().SUBMIT_COUPON(b, AuthDao.token()).toBlocking().first().getData());
    }

    @Test
    public void dashboardShowsTodaysCounts() {
        HomeView home = Session.home();
        assertEquals("9", text(home, R.id.tv1));
        assertEquals("2", text(home, R.id.tv2));
        // The three breakdown fields are joined with spaces, so a single assertion checks all
        // three values and their order.
        assertEquals("8 2 1", text(home, R.id.tv00) + " " + text(home, R.id.tv01) + " " + text(home, R.id.tv02));
    }

    @Test
    public void redeemsSelectedCouponAndTheCountsDrop() {
        HomeView home = Session.home();
        RoomDetailsView room = room101(home, 0);
        String shown = Host.describe(room);
        // The assertion message is the whole screen description, so a failure shows what was
        // actually displayed.
        assertTrue(shown, shown.contains("张伟, 剩余：, 2张, 生日：张伟, 会员权益, 赠早, 类型：贵宾自助早餐, T1001"));
        assertTrue(shown, shown.contains("张伟的早餐劵, 购早, 类型：自助早餐, T1003"));
        // Selecting row 1 must set the statistics line to one selected portion, and submit then
        // redeems exactly that one.
        tap(room, R.id.vip_coupon_list, 1);
        assertEquals("已选择 1 份", text(room, R.id.statistics));
        click(room, R.id.submit_btn);
        // The confirmation dialog's positive button sends the redemption; the test waits for the
        // success toast before it reads the updated counts.
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.await(() -> "核销成功".equals(Host.toast()));
        // The remaining count falls from the "2张" in the description above to 1, and the redeemed
        // row is marked as used.
        assertEquals("1张", text(room, R.id.surplus));
        assertTrue(Host.texts(room.findViewById(R.id.vip_coupon_list)).contains("已核销"));
        click(room, R.id.go_back);
        Host.await(() -> Host.front() == home);
        // The home counts are checked only after returning, and the test waits for tv1 to drop
        // from 9 to 8 before it checks tv2, which rises from 2 to 3.
        Host.await(() -> text(home, R.id.tv1).equals("8"));
        assertEquals("3", text(home, R.id.tv2));
    }

    @Test
    public void roomInTwoHotelsAsksWhichHotel() {
        HomeView home = Session.home();
        search(home, "101");
        AlertDialog d = alert();
        // The choice lists hotel codes, and index 1 is H002, the hotel that room101(home, 1) then
        // picks.
        assertEquals("H002", d.getListView().getAdapter().getItem(1));
        RoomDetailsView room = room101(home, 1);
        assertEquals("赵磊", text(room, R.id.user_name));
        assertEquals("维尔酒店(滨江店)", text(room, R.id.hotel_name));
        // Unlike the first hotel's guest, whose description above includes a birthday entry, this
        // guest has no birthday view shown.
        assertFalse(room.findViewById(R.id.birthday).isShown());
    }

    @Test
    public void unknownRoomIsReported() {
        HomeView home = Session.home();
        search(home, "999");
        // A room number the server does not know produces a toast and leaves the home screen in
        // front, with no details screen opened.
        Host.await(() -> "没有找到相应房间，请重试".equals(Host.toast()));
        assertTrue(Host.front() instanceof HomeView);
    }

    @Test
    public void mealSituationWithPredictionTogglesAndRefresh() {
        HomeView home = Session.home();
        click(home, R.id.btn_mealsituation);
        pick(0);
        // The wait covers both the screen switch and its first load, which shows once tv_rmnum
        // reaches 4.
        Host.await(() -> Host.front() instanceof MealSituationView && text(Host.front(), R.id.tv_rmnum).equals("4"));
        Activity meal = Host.front();
        Host.await(() -> text(meal, R.id.tv_count).equals("11"));
        assertEquals("11", text(meal, R.id.tv_checknum));
        // ll0, ll1 and ll2 switch which breakdown the tv00-tv02 fields show: ll1 gives 7 1 1 and
        // ll2 gives 1 1 0 for the same hotel.
        click(meal, R.id.ll1);
        assertEquals("7 1 1", text(meal, R.id.tv00) + " " + text(meal, R.id.tv01) + " " + text(meal, R.id.tv02));
        click(meal, R.id.ll2);
        assertEquals("1 1 0", text(meal, R.id.tv00) + " " + text(meal, R.id.tv01) + " " + text(meal, R.id.tv02));
        // Redeems T1004 behind the open screen; only after refresh does tv2 reach 3 and tv00 of
        // the ll2 view change from 1 to 2, while ll0 then shows 8.
        otherDeskRedeems("H001", "T1004");
        click(meal, R.id.refresh);
        Host.await(() -> text(meal, R.id.tv2).equals("3"));
        assertEquals("2", text(meal, R.id.tv00));
        click(meal, R.id.ll0);
        assertEquals("8", text(meal, R.id.tv00));
    }

    @Test
    public void newVersionIsDownloadedAndInstalledOnCompletion() {
        // The server is kept so its version name can be raised to 1.1 between login and the bind
        // scan, and the home screen that follows then starts a download.
        PmsServer server = Host.server();
        Session.login("desk", "desk123");
        server.setVersionName("1.1");
        Session.scan(Session.BIND_G001);
        Host.await(() -> Host.front() instanceof HomeView);
        Context app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request reaches the shadowed DownloadManager, and the file must be saved
        // under /Download/update.apk.
        Host.await(() -> downloads.getRequestCount() == 1);
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("https://downloads.example/bf/p2/p2_break.apk", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/update.apk"));
        // 25,000,000 of 50,000,000 bytes must show as 50 in the progress dialog, which is bytes so
        // far × 100 / total.
        shadowOf(request).setTotalSize(50_000_000L);
        shadowOf(request).setBytesSoFar(25_000_000L);
        Host.await(() -> NoticeUtil.progressDialog.getProgress() == 50);
        // A failed status ends with a toast and sets NoticeUtil.progressDialog back to null.
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        Host.await(() -> "更新失败".equals(Host.toast()));
        assertEquals(null, NoticeUtil.progressDialog);
        // An ApkInstallReceiver must be registered for ACTION_DOWNLOAD_COMPLETE, the broadcast a
        // finished download sends.
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        assertTrue(receivers.get(0) instanceof ApkInstallReceiver);
    }
}
