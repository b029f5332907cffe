/*
 * Drives the room-status screen from the main screen: open() signs in anew through Session.home(),
 * taps the room-status button and picks a hotel from the list dialog, then waits for room rows.
 * Tests act on what is on screen, tapping views by their visible text through find(), reading the
 * bottom bar through text() and a room's count through count(). search() starts the search screen
 * from a status screen, so open() must run first, and dialog(), pick() and confirm() answer the
 * type and confirmation dialogs in front.
 */
package com.velnezo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velnezo.restaurant.R;
import com.velnezo.view.RoomStatusSearchView;
import com.velnezo.view.RoomStatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Room status (房态) and its room search, from the main screen against the PMS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomStatusTest {
    /**
     * search() also ends its wait on this toast, so a search with no match returns.
     */
    private static final String NOT_FOUND = "没有搜索到对应房间，或该房间没有住户！";

    @Test
    public void choosingTheSecondHotelShowsItsRooms() {
        // Hotel index 1 shows floors 1F and 3F, and 1-102 from the first hotel is absent.
        Activity s = open(1);
        List<String> t = Host.texts(s.getWindow().getDecorView());
        assertTrue(t.containsAll(Arrays.asList("1F", "3F", "1-101", "1-301")));
        assertFalse(t.contains("1-102"));
    }

    @Test
    public void roomsAreGroupedByFloorWithTheirBreakfasts() {
        Activity s = open(0);
        RecyclerView rooms = s.findViewById(R.id.rv_roomstatus);
        assertEquals(Arrays.asList("1F", "2F"), Host.texts(s.findViewById(R.id.rv_storey)));
        assertEquals(2, rooms.getAdapter().getItemCount());
        assertEquals("1F", Host.texts(rooms.getChildAt(0)).get(0));
        // Each floor is one item: its header, then each room's name followed by its count, the
        // order count() relies on.
        assertEquals(Arrays.asList("2F", "1-201", "1份", "B7", "1-202", "0份"), Host.texts(rooms.getChildAt(1)));
        assertEquals(3, ((ViewGroup) rooms.getChildAt(1).findViewById(R.id.gl_roomstatus)).getChildCount());
        assertEquals("2份", count(s, "1-101"));
        assertEquals("2份", count(s, "1-102"));
        assertEquals("2份", count(s, "1-105"));
    }

    @Test
    @Config(qualifiers = "w480dp-h160dp")
    public void pickingAFloorScrollsTheRoomsToIt() {
        // At 160dp high only the first floor fits, so the first visible item moves to 1 only if
        // tapping 2F scrolls.
        Activity s = open(0);
        RecyclerView rooms = s.findViewById(R.id.rv_roomstatus);
        assertEquals(0, ((LinearLayoutManager) rooms.getLayoutManager()).findFirstVisibleItemPosition());
        tap(s, "2F");
        assertEquals(1, ((LinearLayoutManager) rooms.getLayoutManager()).findFirstVisibleItemPosition());
        RecyclerView storeys = s.findViewById(R.id.rv_storey);
        // The picked floor shows its marker and a non-white name; the other floor's marker is
        // INVISIBLE.
        assertEquals(View.VISIBLE, storeys.getChildAt(1).findViewById(R.id.view).getVisibility());
        assertEquals(View.INVISIBLE, storeys.getChildAt(0).findViewById(R.id.view).getVisibility());
        assertNotEquals(Color.WHITE, ((TextView) storeys.getChildAt(1).findViewById(R.id.storeyname)).getCurrentTextColor());
    }

    @Test
    public void redeemsAllBreakfastsOfSeveralRooms() {
        Activity s = open(0);
        tap(s, "1-101");
        tap(s, "1-105");
        assertEquals("房号：已选2间", text(s, R.id.checkedroomstatus));
        // Two rooms with two each give 4; the confirmation counts rooms, not room numbers.
        assertEquals("4", text(s, R.id.breakfastnum));
        s.findViewById(R.id.submit).performClick();
        confirm("选择了2间房，共4张早餐券");
        Host.await(() -> "0份".equals(count(s, "1-101")) && "0份".equals(count(s, "1-105")));
        assertEquals("核销成功", Host.toast());
        assertEquals("2份", count(s, "1-102"));
        // The untouched room keeps 2份, and the bar is GONE once the selection clears.
        assertEquals(View.GONE, s.findViewById(R.id.bottombar).getVisibility());
    }

    @Test
    public void redeemsAChosenTypeAndNumberAndBuysTheRest() {
        Activity s = open(0);
        tap(s, "1-102");
        pick("自助早餐");
        assertEquals("房号：102", text(s, R.id.checkedroomstatus));
        // add raises 1 to 2; the confirmation redeems one and buys one, and the room's count drops
        // from 2份 to 1份.
        s.findViewById(R.id.add).performClick();
        assertEquals("2", text(s, R.id.breakfastnum));
        s.findViewById(R.id.submit).performClick();
        confirm("选择了102号房，自助早餐，核销1张，购买1张");
        Host.await(() -> "1份".equals(count(s, "1-102")));
        assertEquals("核销成功", Host.toast());
    }

    @Test
    public void searchesARoomAndRedeemsThere() {
        Activity r = search(open(0), "201");
        tap(r, "1-201");
        assertEquals("房号：201", text(r, R.id.checkedroomstatus));
        // No type is picked here; the confirmation already names 路早.
        r.findViewById(R.id.submit).performClick();
        confirm("选择了201号房，路早，核销1张");
        Host.await(() -> "0份".equals(count(r, "1-201")));
        assertEquals("核销成功", Host.toast());
    }

    @Test
    public void aSearchWithoutRoomSaysSo() {
        Activity r = search(open(0), "999");
        assertEquals(NOT_FOUND, Host.toast());
        assertEquals(0, ((RecyclerView) r.findViewById(R.id.rv_roomstatus)).getAdapter().getItemCount());
    }

    // ---- rules

    @Test
    public void theBottomBarFollowsTheSelection() {
        Activity s = open(0);
        View bar = s.findViewById(R.id.bottombar);
        tap(s, "1-101");
        tap(s, "1-105");
        tap(s, "1-201");
        assertEquals("房号：已选3间", text(s, R.id.checkedroomstatus));
        // 2 + 2 + 1 = 5 for 1-101, 1-105 and 1-201; the number cannot be edited while several
        // rooms are selected.
        assertEquals("5", text(s, R.id.breakfastnum));
        assertFalse(s.findViewById(R.id.bottombar).findViewById(R.id.breakfastnum).isEnabled());
        tap(s, "1-105");
        tap(s, "1-201");
        // Back to one room, the number resets to 1 rather than that room's 2, and becomes
        // editable.
        assertEquals("房号：101", text(s, R.id.checkedroomstatus));
        assertEquals("1", text(s, R.id.breakfastnum));
        assertTrue(s.findViewById(R.id.bottombar).findViewById(R.id.breakfastnum).isEnabled());
        tap(s, "1-101");
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aSearchedRoomWithoutBreakfastsBuysAnyHotelType() {
        Activity r = search(open(0), "202");
        tap(r, "1-202");
        // 1-202 has 0份, yet its dialog lists all four types and the confirmation only buys.
        assertTrue(Host.texts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList("贵宾自助早餐", "自助早餐", "简餐", "路早")));
        pick("简餐");
        r.findViewById(R.id.submit).performClick();
        confirm("选择了202号房，简餐，购买1张");
        Host.await(() -> "核销成功".equals(Host.toast()));
    }

    @Test
    public void aSearchedRoomWithoutTheChosenTypeAsksForOne() {
        // 02 matches both 1-102 and 1-202; after 1-102 is tapped, 1-202 reopens the type dialog
        // and the bar then names room 102.
        Activity r = search(open(0), "02");
        tap(r, "1-202");
        pick("路早");
        tap(r, "1-102");
        tap(r, "1-202");
        assertTrue(dialog().isShowing());
        pick("简餐");
        assertEquals("房号：102", text(r, R.id.checkedroomstatus));
    }

    @Test
    public void aRedemptionOnStaleStatusIsRefusedAndReloads() {
        Activity s = open(0);
        Activity r = search(s, "201");
        tap(r, "1-201");
        r.findViewById(R.id.submit).performClick();
        confirm("选择了201号房，路早，核销1张");
        Host.await(() -> "0份".equals(count(r, "1-201")));
        r.findViewById(R.id.go_back).performClick();
        // The status screen still shows 1-201 at 1份, so with 1-202 at 0份 the confirmation claims 1
        // coupon; the server refuses it and the reload shows 0份.
        Host.await(() -> Host.front() == s);
        tap(s, "1-201");
        tap(s, "1-202");
        s.findViewById(R.id.submit).performClick();
        confirm("选择了2间房，共1张早餐券");
        Host.await(() -> "0份".equals(count(s, "1-201")));
        assertEquals("没有可核销的早餐券", Host.toast());
    }

    // ---- helpers

    /** The main screen's 房态 button, then the hotel at index hotel in the picker. */
    private static Activity open(int hotel) {
        // Each call signs in anew through Session.home().
        Session.home().findViewById(R.id.btn_roomstatus).performClick();
        Activity s = Host.front();
        assertTrue(s instanceof RoomStatusView);
        ListView hotels = ((AlertDialog) dialog()).getListView();
        // performItemClick with a row view from the list's adapter fires the item listener as a
        // tap on that hotel would.
        hotels.performItemClick(hotels.getAdapter().getView(hotel, null, hotels), hotel, hotel);
        Host.await(() -> ((RecyclerView) s.findViewById(R.id.rv_roomstatus)).getChildCount() > 0);
        return s;
    }

    private static Activity search(Activity status, String rmNo) {
        status.findViewById(R.id.search).performClick();
        Activity r = Host.front();
        assertTrue(r instanceof RoomStatusSearchView);
        EditText ed = r.findViewById(R.id.ed_search);
        ed.setText(rmNo);
        // IME_ACTION_SEARCH runs the field's editor action listener as the keyboard's search key
        // does.
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.await(() -> ((RecyclerView) r.findViewById(R.id.rv_roomstatus)).getChildCount() > 0 || NOT_FOUND.equals(Host.toast()));
        return r;
    }

    private static Dialog dialog() {
        Host.front();
        // getLatestDialog returns the last dialog shown even after it closes; callers check
        // isShowing where that matters.
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a breakfast type in the type dialog. */
    private static void pick(String type) {
        find(dialog().getWindow().getDecorView(), type).performClick();
        Host.front();
    }

    private static void confirm(String message) {
        AlertDialog d = (AlertDialog) dialog();
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.front();
    }

    private static void tap(Activity a, String text) {
        find(a.getWindow().getDecorView(), text).performClick();
        Host.front();
    }

    /** The view showing text, or its nearest ancestor that takes clicks. */
    private static View find(View v, String text) {
        // Depth-first, first match in child order; the text must match exactly and be shown. It
        // then climbs to the nearest ancestor with a click listener, such as a row view that
        // BaseQuickAdapter gave one, ending at the root if none has one; null when nothing
        // matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    private static String text(Activity a, int id) {
        // Ids are looked up inside the bottom bar only.
        return ((TextView) a.findViewById(R.id.bottombar).findViewById(id)).getText().toString();
    }

    /** The breakfast count shown under a room. */
    private static String count(Activity a, String room) {
        // The count is the entry right after the room's name in the list's texts; null if the room
        // is not listed.
        List<String> t = Host.texts(a.findViewById(R.id.rv_roomstatus));
        int i = t.indexOf(room);
        return i < 0 ? null : t.get(i + 1);
    }
}
