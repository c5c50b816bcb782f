/*
 * Checks how the app reacts when an authenticated request fails after login: the server has
 * forgotten the token, a second login has replaced it, or the network is gone. Each test opens the
 * message screen from the main screen, triggers a request, and then checks the toast, whether the
 * screen closes and which screen follows. The AppTest server field is shared state, so the last
 * test stops it and sets it to null.
 */
package com.brametra.mallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brametra.mallback.base.MyApplication;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.login.LoginActivity;
import com.brametra.mallback.ui.main.MainActivity;
import com.brametra.mallback.ui.me.MessageActivity;

import org.apache.shiro.crypto.hash.SimpleHash;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SessionTest extends AppTest {

    @Test
    public void expiredSessionOnLoadingObserverToastsAndOpensLogin() throws Exception {
        MainActivity main = logIn(MainActivity.class);
        server.reset(); // the server forgets every token
        // Opening the message screen sends a request with a token the server no longer knows, so
        // the screen finishes and LoginActivity is started.
        MessageActivity messages = openMessages(main);
        waitFor(messages::isFinishing);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        next(messages, LoginActivity.class);
    }

    @Test
    public void loginElsewhereOnPlainObserverClearsSessionAndOpensLogin() {
        MainActivity main = logIn(MainActivity.class);
        MessageActivity messages = openMessages(main);
        // A second, blocking login through the Retrofit API, with the password sent as a SHA-1
        // SimpleHash of USER salted with PASSWORD, replaces the session the app is still using.
        RetrofitFactory.getInstence().API().login(new ReqBody().putParams("username", USER)
                .putParams("password", new SimpleHash("SHA-1", USER, PASSWORD).toString()).toString()).blockingFirst();
        ((SwipeToLoadLayout) messages.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(messages::isFinishing);
        assertEquals("账号已在别处登录，请重新登录", ShadowToast.getTextOfLatestToast());
        // The session is cleared on both sides: the share_data preferences are empty and the
        // in-memory token is the empty string.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0).getAll().isEmpty());
        assertEquals("", MyApplication.appInfo.getToken());
        next(messages, LoginActivity.class);
    }

    @Test
    public void networkFailureToastsNetworkError() {
        MainActivity main = logIn(MainActivity.class);
        MessageActivity messages = openMessages(main);
        RecyclerView list = messages.findViewById(R.id.swipe_target);
        // Waiting for the first page means the later failure comes from the refresh, not from the
        // initial load.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        server.stop(); // the network is gone, kept connections too; the next test starts a new server
        server = null;
        ((SwipeToLoadLayout) messages.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // The failed refresh empties the list, and unlike the two session errors it leaves the
        // screen open.
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(messages.isFinishing());
    }

    private static MessageActivity openMessages(MainActivity main) {
        click(main.findViewById(R.id.msg_img));
        return next(main, MessageActivity.class);
    }
}
