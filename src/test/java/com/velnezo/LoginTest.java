/*
 * Covers the login screen: a login with hotel binding, a wrong password, empty fields, refused QR
 * codes, and a restart with a stored login. VERIFY is a well-formed payload with ActionCode 2,
 * while the unknown-hotel test sends ActionCode 1. Every failure case checks that the login screen
 * is still in front after its toast.
 */
package com.velnezo;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.velnezo.restaurant.R;
import com.velnezo.view.HomeView;
import com.velnezo.widget.HomeProgress;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A QR payload of a kind the bind step refuses.
     */
    private static final String VERIFY = "{\"ActionCode\":2,\"OrderID\":\"S0001\",\"HotelCd\":\"H001\",\"CreateTime\":0,\"CreateBy\":\"desk\"}";

    @Test
    public void logsInAndBindsTheHotelByQrCode() {
        assertTrue(Session.home() instanceof HomeView);
    }

    @Test
    public void aWrongPasswordShowsProgressThenTheServersMessage() {
        Activity login = Session.login("desk", "wrong");
        // The latest dialog right after the click must be the HomeProgress loading dialog, showing
        // its wait text while the server answers.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof HomeProgress && progress.isShowing());
        assertEquals("请稍后...", ((TextView) progress.findViewById(R.id.loading_text)).getText().toString());
        Host.await(() -> "用户名或密码错误".equals(Host.toast()));
        // The loading dialog must be closed once the error toast has appeared.
        assertFalse(progress.isShowing());
        assertTrue(Host.front() == login);
    }

    @Test
    public void anEmptyFieldIsRefused() {
        Host.server();
        Activity login = Host.launch();
        login.findViewById(R.id.do_login).performClick();
        Host.front(); // ButterKnife takes the next click only after the main looper ran
        // With both fields empty, the user name is refused first.
        assertEquals("请输入用户名", Host.toast());
        ((EditText) login.findViewById(R.id.login_name)).setText("desk");
        // a field typed in and cleared is sent as "": the server refuses it
        EditText password = login.findViewById(R.id.login_password);
        password.setText("desk123");
        password.setText("");
        login.findViewById(R.id.do_login).performClick();
        Host.await(() -> "用户名或密码错误".equals(Host.toast()));
        assertTrue(Host.front() == login);
    }

    @Test
    public void aQrCodeOfAnotherKindIsRefused() {
        Activity login = Session.login("desk", "desk123");
        Session.scan(VERIFY);
        Host.await(() -> "二维码信息异常".equals(Host.toast()));
        assertTrue(Host.front() == login);
    }

    @Test
    public void aBindCodeOfAnUnknownHotelIsRefusedAndNotKept() {
        Activity login = Session.login("desk", "desk123");
        // ActionCode 1 with a hotel code the server does not know.
        Session.scan("{\"ActionCode\":1,\"HotelCd\":\"G999\",\"CreateTime\":0,\"CreateBy\":\"desk\"}");
        Host.await(() -> "酒店关联信息异常，请联系技术部门".equals(Host.toast()));
        assertTrue(Host.front() == login);
        // The refused hotel was not kept: the next login click opens the QR scanner again instead
        // of going home.
        login.findViewById(R.id.do_login).performClick();
        Host.await(() -> Host.front() instanceof CaptureActivity);
    }

    @Test
    public void aNewStartWithTheStoredLoginGoesStraightHome() {
        HomeView home = Session.home();
        Activity again = Host.launch();
        // A fresh launch with the stored login skips the login screen and creates a new HomeView
        // instance rather than reusing the earlier one.
        assertTrue(again instanceof HomeView);
        assertNotSame(home, again);
    }
}
