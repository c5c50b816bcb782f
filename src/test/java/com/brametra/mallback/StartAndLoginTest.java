/*
 * Covers app start and login. launch() builds GuideActivity, advances the main looper by 2 seconds
 * so its delayed step runs, and asserts the guide has finished. Where the app goes next depends on
 * whether an earlier login was stored. The remaining tests cover the login screen's local input
 * checks, a seed account's stored session, and the server's reply to a wrong password.
 */
package com.brametra.mallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.brametra.mallback.ui.login.GuideActivity;
import com.brametra.mallback.ui.login.LoginActivity;
import com.brametra.mallback.ui.main.MainActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.rendarix.library.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartAndLoginTest extends AppTest {

    private static GuideActivity launch() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Idling the main looper for 2 seconds of simulated time runs the guide's posted work,
        // after which the guide must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(guide.isFinishing());
        return guide;
    }

    @Test
    public void freshStartReachesLogin() {
        // With no stored login, the guide leads to LoginActivity.
        next(launch(), LoginActivity.class);
    }

    @Test
    public void loggedInStartReachesMainScreenWithServerData() {
        // Logging in stores the session. Finishing that main screen leaves only the stored state,
        // so the next launch must open a fresh MainActivity from it.
        logIn(MainActivity.class).finish();
        MainActivity main = next(launch(), MainActivity.class);
        // The navigation has 4 tabs, and pager index 2 is the points page, whose figures must come
        // from the server.
        assertEquals(4, ((CommonTabLayout) main.findViewById(R.id.nav_ctl)).getTabCount());
        ((ViewPager) main.findViewById(R.id.content_vp)).setCurrentItem(2);
        waitFor(() -> "7580".equals(text(main, R.id.blanceIntegral_tex)) && "4".equals(text(main, R.id.applyIntegralNum)));
    }

    @Test
    public void loginInputChecksShowToastAndSendNothing() {
        // Each case holds a username, a password and the expected toast. The third case is a
        // username, "12345", that fails the local format check.
        String[][] cases = {{"", PASSWORD, "用户名不能为空"}, {USER, "", "密码不能为空"}, {"12345", PASSWORD, "用户名输入错误"}};
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (String[] c : cases) {
            type(login, R.id.user_edt, c[0]);
            type(login, R.id.pwd_edt, c[1]);
            click(login.findViewById(R.id.login_btn));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(login.isFinishing());
        // None of the three cases started another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void seedMerchantLogsInAndReachesMainScreen() {
        MainActivity main = logIn(MainActivity.class);
        Context app = RuntimeEnvironment.getApplication();
        // SPUtils.getSp returns the stored value, or the default of the same type, so each check
        // proves the login wrote that key.
        assertEquals(true, SPUtils.getSp(app, "isLogin", false));
        assertEquals(USER, SPUtils.getSp(app, "username", ""));
        assertEquals(1001, SPUtils.getSp(app, "bussiness_id", 0));
        // Only the token's length, 32 characters, is fixed, not its value.
        assertEquals(32, ((String) SPUtils.getSp(app, "token", "")).length());
        assertEquals("青禾生活超市", SPUtils.getSp(app, "merchant_name", ""));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.user_edt, USER);
        type(login, R.id.pwd_edt, "wrong");
        click(login.findViewById(R.id.login_btn));
        // The server's error text arrives asynchronously as a toast, so the test polls for it.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }
}
