/*
 * Checks the HTTP layer end to end against the PmsServer. replies() subscribes an
 * HttpResultSubscriber to a service call and records each callback as text, so one string shows
 * whether error or success fired, with what value, and that finish came last. One test makes the
 * server forget its tokens and follows the app's refusal until it returns to the login screen. The
 * other sends requests with the stored token.
 */
package com.velnezo;

import android.widget.EditText;

import com.velnezo.database.dao.AuthDao;
import com.velnezo.http.BaseResponseBean;
import com.velnezo.http.CommonRespResult;
import com.velnezo.http.HttpResultSubscriber;
import com.velnezo.http.PmsResultClient;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.http.bean.UseCouponRequestBean;
import com.velnezo.view.HomeView;
import com.velnezo.view.LoginView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import stub.host.Host;
import stub.pms.PmsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    /** What the subscriber hands on, in order. */
    private static <T> String replies(Observable<BaseResponseBean<T>> call) {
        // Callbacks append in the order they arrive, and the string is read right after subscribe,
        // so the assertions expect the call to deliver everything before subscribe returns.
        StringBuilder out = new StringBuilder();
        call.subscribe(new HttpResultSubscriber<T>() {
            @Override
            public void _err(String error) {
                out.append("err ").append(error).append("; ");
            }

            @Override
            public void _success(CommonRespResult<T> result) {
                // A list result is recorded by its size and any other result as it is, so a list
                // of two hotels gives "data 2".
                out.append("data ").append(result.getResp() instanceof List ? ((List<?>) result.getResp()).size() : result.getResp()).append("; ");
            }

            @Override
            public void _finish() {
                out.append("finish");
            }
        });
        return out.toString();
    }

    @Test
    public void aStaleTokenIsRefusedAndLogsOut() {
        PmsServer server = Host.server();
        HomeView home = Session.home();
        // From here the stored token is unknown to the server, so the next search gets an
        // authorisation failure.
        server.forgetTokens();
        ((EditText) home.findViewById(R.id.editText)).setText("105");
        home.findViewById(R.id.btn_search).performClick();
        Host.await(() -> ShadowToast.showedCustomToast("授权异常,请重新登陆", R.id.toast_text));
        assertTrue(Host.front() == home); // the warning is up, and the logout comes 2 s later
        Host.await(() -> Host.front() instanceof LoginView);
        assertTrue(home.isFinishing());
    }

    @Test
    public void theStoredTokenIsAcceptedAndAnErrorReplyGivesItsMessage() {
        Session.home();
        assertEquals("data 2; finish", replies(PmsResultClient.SERVICES().GET_HOTELS("G001", AuthDao.token())));
        UseCouponRequestBean used = new UseCouponRequestBean();
        used.setHotelCd("H001");
        used.setRoomNo("101");
        used.setTicketNo(Collections.singletonList("T1003"));
        // T1003 is already redeemed in the server's data, so the error reply's message reaches
        // _err unchanged and _finish still follows.
        assertEquals("err 早餐券T1003已核销，不能重复核销; finish", replies(PmsResultClient.SERVICES().SUBMIT_COUPON(used, AuthDao.token())));
    }
}
