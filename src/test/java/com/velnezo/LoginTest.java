package com.velnezo;

import com.velnezo.view.HomeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Host;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void logsInAndBindsTheHotelByQrCode() {
        HomeView home = Session.home();
        System.out.println(Host.describe(home));
        assertTrue(Host.front() instanceof HomeView);
    }
}
