/*
 * Runs the app end to end on the JVM so its first screens can be looked at by hand. start() brings
 * up MerchantServer, sends HTTP through it by setting the JVM proxy properties, and builds the
 * launcher activity. It then advances the main looper so the launcher's delayed hop fires, builds
 * whichever activity that hop started from the same intent, and stops the server. The two print
 * overloads walk each screen's view tree depth first and write out the visible text views.
 */
package com.brametra.mallback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brametra.mallback.ui.login.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.MerchantServer;

/**
 * The README's start, not a test of anything: starts the merchant server stand-in on a free port,
 * points the device's HTTP proxy at it, launches the app's launcher under Robolectric and prints
 * the screen it reaches with its visible texts.
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port, and port() reports the one it chose.
        MerchantServer server = MerchantServer.start(0);
        // The JVM's default proxy selector reads these two properties, so plain HTTP from the app
        // goes to the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.out.println("merchant server stand-in on 127.0.0.1:" + server.port());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        print(guide);
        // GuideActivity posts its jump with a 1000 ms delay, so idling the looper for 2 seconds
        // runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This is null if the jump started nothing, and the next line then fails on it.
        Intent intent = shadowOf(guide).getNextStartedActivity();
        Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(next, intent).setup().get());
        server.stop();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead; when it has neither, nothing is printed.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  [" + view.getClass().getSimpleName() + "] " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
