/*
 * Checks the message screen opened from the home icon, with its paged list. It also checks the me
 * tab: its merchant details, and a log out that must wipe stored login state and return to the
 * login screen.
 */
package com.brametra.mallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brametra.mallback.base.MyApplication;
import com.brametra.mallback.ui.login.LoginActivity;
import com.brametra.mallback.ui.main.MainActivity;
import com.brametra.mallback.ui.me.MessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MessageAndMeTest extends AppTest {

    @Test
    public void homeMessageIconOpensPagedMessages() {
        MainActivity main = logIn(MainActivity.class);
        click(main.findViewById(R.id.msg_img));
        MessageActivity messages = next(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.swipe_target);
        // The first page holds ten messages; a load-more adds the remaining three, 13 in all.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        ((SwipeToLoadLayout) messages.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // Newest first: row 0 has the latest time and row 12 the earliest.
        assertEquals("2024-03-19 18:40:00", text(row(list, 0), R.id.msgTime_tex));
        assertEquals("2024-03-03 15:12:00", text(row(list, 12), R.id.msgTime_tex));
    }

    @Test
    public void meTabShowsMerchantAndLogOutClearsEverything() {
        MainActivity main = logIn(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.content_vp)).setCurrentItem(3);
        assertEquals(USER, text(main, R.id.user_tex));
        assertEquals("青禾生活超市", text(main, R.id.merchant_tex));
        assertEquals("版本号：1.0", text(main, R.id.versionNum_tex));
        ImageView logo = main.findViewById(R.id.user_Img);
        // The logo is loaded asynchronously, so the test waits until a bitmap is set.
        waitFor(() -> logo.getDrawable() instanceof BitmapDrawable);

        click(main.findViewById(R.id.exit_btn));
        assertTrue(main.isFinishing());
        // Logging out must empty the share_data preferences and the token held in memory, not just
        // close the screen.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0).getAll().isEmpty());
        assertEquals("", MyApplication.appInfo.getToken());
        next(main, LoginActivity.class);
    }
}
