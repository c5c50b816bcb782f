/*
 * Covers the main screen's tab bar, its double back press to exit, and the upgrade check that
 * follows logIn together with its download. The back-press timing rests on Robolectric's clock,
 * which idleFor moves without real waiting. The exit is caught by swapping in a SecurityManager
 * for one press and restoring it afterwards. The upgrade tests wait for the update dialog, press
 * its download button and judge the outcome by the started activity, the file written to external
 * storage and the toast.
 */
package com.brametra.mallback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brametra.mallback.ui.main.MainActivity;
import com.brametra.mallback.widget.CommonProgressDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

/**
 * MainActivity is instrumented here so that its System.currentTimeMillis() is Robolectric's clock,
 * moved by idleFor: Robolectric leaves the app's own classes uninstrumented by default, and then the
 * back press reads the real clock.
 */
@Config(instrumentedPackages = "com.brametra.mallback.ui.main.MainActivity")
public class MainAndUpgradeTest extends AppTest {

    @Test
    public void tabsSwitchPagerAndBackTwiceWithinTwoSecondsExits() {
        MainActivity main = logIn(MainActivity.class);
        // The tab views are the children of nav_ctl's first child, in the order of the pager's
        // pages.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.nav_ctl)).getChildAt(0);
        ViewPager pager = main.findViewById(R.id.content_vp);
        // Visiting the tabs out of order shows that each one selects its own page, whatever page
        // was shown before.
        for (int i : new int[] {3, 1, 2, 0}) {
            click(tabs.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
        }
        main.onBackPressed();
        assertEquals("再按一次返回键,将退出应用!", ShadowToast.getTextOfLatestToast());
        // Three seconds passes the two-second window, so the first press no longer counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Clearing the toasts makes the next assertion see a toast from the second press rather
        // than the first.
        ShadowToast.reset();
        main.onBackPressed(); // too late: counts as a first press again
        assertEquals("再按一次返回键,将退出应用!", ShadowToast.getTextOfLatestToast());
        // One second stays inside the window, so the third press exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // System.exit would end the test JVM: a SecurityManager turns it into an exception
        SecurityManager before = System.getSecurityManager();
        // The manager allows every permission check, so the restore in finally goes through; it
        // throws only on exit, carrying the status for the assertion.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    /**
     * Storage access is denied so the app must ask for it; the test then grants the requested
     * permissions and reports both as granted, since 0 is PackageManager.PERMISSION_GRANTED. The
     * update dialog shows the change log in a WebView along with a visible cancel button. The
     * download button swaps it for a progress dialog that hides when the download ends. The app
     * then asks the system to install the file through its content provider, and the saved file
     * matches the stub server's file byte for byte.
     */
    @Test
    public void newerVersionShowsLogAndDownloadEndsInInstallIntent() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = logIn(MainActivity.class);
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        app.grantPermissions(ask.requestedPermissions); // the user allows storage
        // The activity's callback is called by hand with results that match the grant, as the
        // system would after the user answered.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {0, 0});
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tips_item) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView log = dialog.findViewById(R.id.tips_item);
        assertTrue(shadowOf(log).getLastLoadDataWithBaseURL().data.contains("商品图片支持裁剪"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancle_btn).getVisibility());
        dialog.findViewById(R.id.up_go_btn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The latest dialog must be the progress one, and the update dialog must be closed by now.
        assertTrue(progress instanceof CommonProgressDialog && progress.isShowing() && !dialog.isShowing());
        waitFor(() -> !progress.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.brametra.mallback.provider/external/mallback-2.0.apk", install.getData().toString());
        byte[] expected;
        try (InputStream in = getClass().getResourceAsStream("/stubserver/files/upgrade/mallback-2.0.jpg")) {
            expected = in.readAllBytes();
        }
        assertArrayEquals(expected, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "mallback-2.0.apk").toPath()));
    }

    /**
     * A local server answering 404 takes the download request through the http.proxyPort property;
     * port 0 lets the system pick a free port. Once the progress dialog hides, no install has been
     * started and the failure is shown as a toast. The server is stopped in finally so a failed
     * wait does not leave it running.
     */
    @Test
    public void downloadAnsweredWithAnErrorStatusInstallsNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = logIn(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.up_go_btn) != null);
        HttpServer missing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        missing.createContext("/", exchange -> {
            // A length of -1 means the reply has no body at all.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        missing.start();
        System.setProperty("http.proxyPort", String.valueOf(missing.getAddress().getPort()));
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.up_go_btn).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> !progress.isShowing());
        } finally {
            missing.stop(0);
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
    }
}
