// The start command: runs the app in Robolectric, the host that stands in for a phone.
package stub.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app in its host, Robolectric, as a phone would (README: "Start the app").
 * The real HomeApplication starts, then the manifest's launcher activity, against the PMS stand-in
 * on loopback; it prints the screen in front and its visible texts, and ends.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        Host.server();
        Activity screen = Host.launch();
        System.out.println("launched: " + Host.describe(screen));
        Thread.sleep(2500);
        System.out.println("in front: " + Host.describe(Host.front()));
    }
}
