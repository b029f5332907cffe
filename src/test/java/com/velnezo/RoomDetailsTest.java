/*
 * Checks coupon redemption on a room's details screen opened through HomeTest.room101 after a new
 * Session.home() sign-in: tests tap coupon rows, read the statistics, surplus and submit texts,
 * confirm the alert and wait for the result toast.
 */
package com.velnezo;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.velnezo.restaurant.R;
import com.velnezo.view.RoomDetailsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.host.Host;

import static com.velnezo.Session.click;
import static com.velnezo.Session.alert;
import static com.velnezo.HomeTest.room101;
import static com.velnezo.HomeTest.tap;
import static com.velnezo.Session.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoomDetailsTest {
    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a row that is not
     * laid out; isShown is false if the used marker or any ancestor is hidden.
     */
    private static boolean used(RoomDetailsView room, int row) {
        RecyclerView rv = room.findViewById(R.id.vip_coupon_list);
        rv.scrollToPosition(row);
        Host.front();
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.used_text).isShown();
    }

    @Test
    public void onlyTheSelectedUsableCouponsAreRedeemed() {
        RoomDetailsView room = room101(Session.home(), 0);
        click(room, R.id.submit_btn);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Customer coupons are not selectable; among VIP rows, a second tap on row 1 deselects it,
        // so 2 becomes 1.
        tap(room, R.id.customer_coupon_list, 1);
        assertEquals("已选择 0 份", text(room, R.id.statistics));
        tap(room, R.id.vip_coupon_list, 1);
        tap(room, R.id.vip_coupon_list, 2);
        assertEquals("已选择 2 份", text(room, R.id.statistics));
        tap(room, R.id.vip_coupon_list, 1);
        assertEquals("已选择 1 份", text(room, R.id.statistics));
        assertEquals("确认使用", text(room, R.id.submit_btn));
        click(room, R.id.submit_btn);
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.await(() -> "核销成功".equals(Host.toast()));
        // Surplus goes from 2张 to 1张; the still-selected row 2 is marked used, row 1 is not.
        assertEquals("1张", text(room, R.id.surplus));
        assertEquals("选择餐劵", text(room, R.id.submit_btn));
        assertFalse(used(room, 1));
        assertTrue(used(room, 2));
    }

    @Test
    public void aCouponRedeemedElsewhereIsRefusedAndTheCountStays() {
        RoomDetailsView room = room101(Session.home(), 0);
        tap(room, R.id.vip_coupon_list, 1);
        // Another desk redeems T1001 after the selection, so the submit is refused and both
        // surplus and selection stay as they were.
        HomeTest.otherDeskRedeems("H001", "T1001");
        click(room, R.id.submit_btn);
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.await(() -> "早餐券T1001已核销，不能重复核销".equals(Host.toast()));
        assertEquals("2张", text(room, R.id.surplus));
        assertEquals("已选择 1 份", text(room, R.id.statistics));
    }
}
