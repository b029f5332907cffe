/*
 * Robolectric tests of redeeming a bought order. The order is reached either by typing its id and
 * picking a hotel in ImageTitleDialog, or by scanning a verify QR code, and either way it opens
 * BoughtTicketsView. Helpers wait for the usable and spent counts together with the matching list
 * rows, and tap ticket rows by index past each list's header. The tests check that spent tickets
 * cannot be selected, that redeeming moves tickets from usable to spent, and that an order of
 * another hotel or an empty selection is refused.
 */
package com.velnezo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velnezo.restaurant.R;
import com.velnezo.view.BoughtTicketsView;
import com.velnezo.view.ExpendTicketView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Host;

import static com.velnezo.Session.click;
import static com.velnezo.BuyBreakfastTest.pick;
import static com.velnezo.Session.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExpendTicketTest {
    /**
     * A QR payload naming order S0001 at hotel H001; redeemsAScannedOrder contrasts it with the
     * bind code, which this screen refuses.
     */
    static final String VERIFY_S0001 = "{\"ActionCode\":2,\"OrderID\":\"S0001\",\"HotelCd\":\"H001\",\"CreateTime\":0,\"CreateBy\":\"desk\"}";

    static ExpendTicketView expend() {
        click(Session.home(), R.id.btn_expend);
        return (ExpendTicketView) Host.front();
    }

    /** Types the order id, searches and picks the hotel; returns the tickets screen once loaded. */
    static BoughtTicketsView typed(ExpendTicketView expend, String orderId, int hotel) {
        ((EditText) expend.findViewById(R.id.coupon_code)).setText(orderId);
        click(expend, R.id.search);
        pick(hotel);
        return (BoughtTicketsView) Host.front();
    }

    /** Waits for the counts, and for the tickets split into the two lists (each with a header row). */
    static void await(Activity tickets, int usable, int spent) {
        Host.await(() -> text(tickets, R.id.can_use_num).equals("可使用餐劵：" + usable + " 张")
                && text(tickets, R.id.cannot_use_num).equals("已失效餐劵：" + spent + " 张")
                && rows(tickets, R.id.coupon_list) == usable && rows(tickets, R.id.cannot_coupon_list) == spent);
    }

    static int rows(Activity tickets, int list) {
        int n = ((RecyclerView) tickets.findViewById(list)).getAdapter().getItemCount();
        // A list with tickets has one extra header row and an empty list has none, so 0 stays 0
        // and 3 becomes 2.
        return n == 0 ? 0 : n - 1;
    }

    /** Taps the ticket at a list index (row 0 is the list's header). */
    static void tap(Activity tickets, int list, int index) {
        RecyclerView rv = tickets.findViewById(list);
        // Laid out by hand so that view holders exist in the test.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        rv.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.coupon_item_linear).performClick();
        Host.front();
    }

    @Test
    public void redeemsATypedOrder() {
        BoughtTicketsView tickets = typed(expend(), "S0001", 0);
        await(tickets, 2, 1);
        assertEquals("S0001", text(tickets, R.id.order_id));
        // Tapping a spent ticket selects nothing.
        tap(tickets, R.id.cannot_coupon_list, 0);
        assertEquals("已选0张", text(tickets, R.id.statistics));
        tap(tickets, R.id.coupon_list, 1);
        assertEquals("已选1张", text(tickets, R.id.statistics));
        click(tickets, R.id.submit_btn);
        // After one ticket is redeemed, usable goes from 2 to 1, spent from 1 to 2, and the
        // selection is cleared.
        await(tickets, 1, 2);
        assertEquals("已选0张", text(tickets, R.id.statistics));
    }

    @Test
    public void redeemsAScannedOrder() {
        ExpendTicketView expend = expend();
        click(expend, R.id.go_qc);
        Session.scan(Session.BIND_G001);
        Host.await(() -> Host.front() == expend);
        assertEquals("二维码信息异常", Host.toast());
        click(expend, R.id.go_qc);
        Session.scan(VERIFY_S0001);
        Host.await(() -> Host.front() instanceof BoughtTicketsView);
        BoughtTicketsView tickets = (BoughtTicketsView) Host.front();
        await(tickets, 2, 1);
        tap(tickets, R.id.coupon_list, 0);
        tap(tickets, R.id.coupon_list, 1);
        click(tickets, R.id.submit_btn);
        await(tickets, 0, 3);
    }

    @Test
    public void refusesAnOrderOfAnotherHotelAndAnEmptySelection() {
        ExpendTicketView expend = expend();
        // S0001 belongs to H001, so looking it up with the second hotel finds nothing.
        BoughtTicketsView other = typed(expend, "S0001", 1);
        Host.await(() -> "没有找到相应房间，请重试".equals(Host.toast()));
        click(other, R.id.go_back);
        BoughtTicketsView tickets = typed(expend, "S0002", 1);
        await(tickets, 1, 0);
        click(tickets, R.id.submit_btn);
        Host.await(() -> "请选择要核销的早餐券".equals(Host.toast()));
        // The refused submit leaves both counts unchanged.
        await(tickets, 1, 0);
    }
}
