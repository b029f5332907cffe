// Stand-in for the phone that hosts the app: Robolectric plays the system, this class the launcher and activity manager.
package stub.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.velnezo.widget.HomeProgress;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.pms.PmsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that a phone plays, for Robolectric runs: it starts the PMS stand-in on loopback
 * and points the app's server setting (the pms.server property) at it, launches the manifest's
 * launcher activity, starts each activity the app asks for, and hands results back to the caller.
 */
public final class Host {
    private static PmsServer server;
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private static final Set<Activity> covered = new HashSet<>();
    private static final List<Object[]> callers = new ArrayList<>();

    private Host() {
    }

    /** The PMS stand-in, started once per JVM and loaded afresh from its seed; a new phone session. */
    public static synchronized PmsServer server() {
        if (server == null) {
            server = PmsServer.start(0);
            System.setProperty("pms.server", server.baseUrl());
        }
        server.reset();
        screens.clear();
        covered.clear();
        callers.clear();
        HomeProgress.hideProgress();
        try {
            // ButterKnife's click guard is static and re-arms only on the main looper.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Launches the app as the phone's launcher does, and returns the screen in front. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(intent);
    }

    /** Starts the screen an intent names in front of the others. */
    public static Activity open(Intent intent) {
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (intent.getComponent() == null && target == null) {
            return top();
        }
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : target.activityInfo.name;
        try {
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            ActivityController<? extends Activity> below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
            if (below != null && covered.add(below.get())) {
                below.pause().stop();
            }
            screens.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return front();
    }

    /**
     * Runs the main thread, starts what the app started, closes finished screens, hands their
     * results back, resumes the screen that comes to the front and returns it.
     */
    public static Activity front() {
        Application app = RuntimeEnvironment.getApplication();
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = top();
            Intent next = shadowOf(app).getNextStartedActivity();
            ShadowActivity.IntentForResult forResult = top == null ? null : shadowOf(top).peekNextStartedActivityForResult();
            if (forResult != null && next != null && forResult.intent.filterEquals(next)) {
                shadowOf(top).getNextStartedActivityForResult();
            } else {
                forResult = null;
            }
            if (next != null) {
                int before = screens.size();
                open(next);
                if (forResult != null && screens.size() > before) {
                    callers.add(new Object[]{screens.get(before).get(), top, forResult.requestCode});
                }
                continue;
            }
            boolean changed = false;
            for (ActivityController<? extends Activity> controller : new ArrayList<>(screens)) {
                Activity screen = controller.get();
                if (screen.isFinishing() || screen.isDestroyed()) {
                    screens.remove(controller);
                    changed = true;
                    if (!screen.isDestroyed()) {
                        if (!covered.remove(screen)) {
                            controller.pause().stop();
                        }
                        controller.destroy();
                    }
                }
            }
            ActivityController<? extends Activity> front = screens.isEmpty() ? null : screens.get(screens.size() - 1);
            boolean returning = front != null && covered.remove(front.get());
            if (returning) {
                front.restart();
            }
            for (Object[] call : new ArrayList<>(callers)) {
                Activity screen = (Activity) call[0];
                if (screen.isFinishing() || screen.isDestroyed()) {
                    callers.remove(call);
                    shadowOf((Activity) call[1]).receiveResult(screen.getIntent(),
                            shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                }
            }
            if (returning) {
                front.resume();
                changed = true;
            }
            if (!changed) {
                break;
            }
        }
        return top();
    }

    private static Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    /** Runs the app until the condition holds (the server answers on other threads), for at most 15 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; in front: " + describe(front()));
            }
            front();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        front();
    }

    /** The text of the last toast, or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(com.velnezo.restaurant.R.id.toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The texts a person sees on a view tree. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || !view.isShown()) {
            return out;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The screen's name and its visible texts. */
    public static String describe(Activity screen) {
        return screen == null ? "(no screen)"
                : screen.getClass().getSimpleName() + " " + texts(screen.getWindow().getDecorView());
    }
}
