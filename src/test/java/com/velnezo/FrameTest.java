/*
 * Exercises app navigation under Robolectric: the hex helper, the launch path to the login screen,
 * the settings screen's back button and logout. The setting() helper opens settings from a home
 * screen and returns the front activity, and both the back test and the logout test start from it.
 * The logout test also checks that a later launch lands on login again, and that a login then
 * reaches home without a scan.
 */
package com.velnezo;

import android.app.Activity;

import com.velnezo.restaurant.R;
import com.velnezo.unit.HelperUnit;
import com.velnezo.view.HomeView;
import com.velnezo.view.LoginView;
import com.velnezo.view.SettingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    /**
     * Clicks the settings button and returns the front activity only once it is a SettingView, so
     * callers can look up that screen's buttons.
     */
    private static Activity setting(HomeView home) {
        home.findViewById(R.id.btn_setting).performClick();
        Host.await(() -> Host.front() instanceof SettingView);
        return Host.front();
    }

    @Test
    public void hexTextBecomesOneIntPerByte() {
        // Each pair of hex digits becomes one int read as unsigned, so "ff" gives 255 rather than
        // -1.
        assertArrayEquals(new int[]{0x0a, 0x1f, 0xff}, HelperUnit.HexStringToInt("0a1fff"));
    }

    @Test
    public void startsThroughTheSplashAtLogin() {
        Host.server();
        assertTrue(Host.launch() instanceof LoginView);
    }

    @Test
    public void backLeavesAScreenForTheOneBelow() {
        HomeView home = Session.home();
        Activity setting = setting(home);
        setting.findViewById(R.id.go_back).performClick();
        Host.await(() -> Host.front() == home);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void logoutReturnsToLoginAndANewStartAsksAgain() {
        HomeView home = Session.home();
        setting(home).findViewById(R.id.logout).performClick();
        Host.await(() -> Host.front() instanceof LoginView);
        assertTrue(home.isFinishing());
        assertTrue(Host.launch() instanceof LoginView);
        // the bound hotel stays: the next login skips the scanner
        Session.login("desk", "desk123");
        Host.await(() -> Host.front() instanceof HomeView);
    }
}
