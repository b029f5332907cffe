package com.velnezo;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.velnezo.database.dao.BreakfastTypeDao;
import com.velnezo.restaurant.R;
import com.velnezo.view.HomeView;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.robolectric.shadows.ShadowDialog;

import stub.host.Host;

/** Signs in the way staff do: the launcher, the login screen, then the hotel's QR code. */
public final class Session {
    public static final String BIND_G001 = "{\"ActionCode\":1,\"HotelCd\":\"G001\",\"CreateTime\":0,\"CreateBy\":\"desk\"}";

    private Session() {
    }

    public static Activity login(String name, String password) {
        Host.server();
        Activity login = Host.launch();
        ((EditText) login.findViewById(R.id.login_name)).setText(name);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.do_login).performClick();
        return login;
    }

    /** Types the code's text on the scanner stand-in and confirms. */
    public static void scan(String text) {
        Host.await(() -> Host.front() instanceof CaptureActivity);
        Activity capture = Host.front();
        ((EditText) capture.findViewById(R.id.capture_text)).setText(text);
        capture.findViewById(R.id.capture_confirm).performClick();
    }

    /**
     * Logs in as desk and binds hotel group G001 (hotels H001 and H002); returns the main screen
     * once today's counts and H001's breakfast types have arrived.
     */
    public static HomeView home() {
        login("desk", "desk123");
        scan(BIND_G001);
        Host.await(() -> Host.front() instanceof HomeView);
        HomeView home = (HomeView) Host.front();
        Host.await(() -> text(home, R.id.tv_count).equals("11") && BreakfastTypeDao.findBreakfastTypesByHotelCode("H001").size() > 0);
        return home;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A tap on a view bound by ButterKnife, whose click guard re-arms on the main looper. */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Host.front();
    }

    /** The alert dialog in front, once it shows. */
    public static AlertDialog alert() {
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
