/*
 * Drives the goods list screens, the add and edit forms and two utility classes against the stub
 * server that AppTest and GoodsJobsTest set up. It checks what lands on the server as well as what
 * the screens show. Before each test the io scheduler hook makes requests run inline, so the only
 * work left pending is what has been posted to the main looper. swipe and the explicit idle calls
 * drain that queue, and a test can hold replies back by not idling yet. The hook is removed after
 * each test so other classes keep real io threads.
 */
package com.brametra.mallback;

import static com.brametra.mallback.GoodsJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brametra.mallback.entry.Goods;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.goods.AddGoodsActivity;
import com.brametra.mallback.ui.goods.EditGoodsActivity;
import com.brametra.mallback.ui.goods.GoodsManageActivity;
import com.brametra.mallback.ui.home.ShelvesActivity;
import com.brametra.mallback.ui.main.MainActivity;
import com.brametra.mallback.utils.FileUpUtils;
import com.brametra.mallback.utils.PinYinUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import androidx.test.platform.app.InstrumentationRegistry;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import okio.Buffer;

/**
 * The rules the goods jobs rest on: paging of the list screens, the goods form's checks, the split
 * of uploaded paths on edit (on add: GoodsJobsTest), FileUpUtils and PinYinUtil.
 */
public class GoodsRulesTest extends AppTest {

    /** Requests run on the thread that makes them: once the main looper is idle, all is sent and answered. */
    @Before
    public void networkOnCallingThread() {
        // Schedulers.io() now hands out trampoline, which runs each task at once on the thread
        // that schedules it, so a subscribeOn(io) request completes inside the call that starts
        // it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void networkOnIoThreads() {
        // reset clears every RxJavaPlugins hook, not only the io one, so the next test starts from
        // RxJava's defaults.
        RxJavaPlugins.reset();
    }

    /**
     * Starts a load-more (more) or a refresh on the screen's SwipeToLoadLayout, relying on the
     * flag setter to call the screen's listener. It then idles the main looper so the request's
     * reply is handled before the helper returns.
     */
    private static void swipe(Activity list, boolean more) {
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoadLayout);
        if (more) {
            swipe.setLoadingMore(true);
        } else {
            swipe.setRefreshing(true);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Trace with pages of ten: the full list shows 10 of the 18 goods, the first load-more brings
     * 8 more and the second brings none, giving 18 rows; the off-shelf list gets nothing from its
     * load-more and stays at 2. Ten new goods make 28. Had the empty reply moved the page on, the
     * next load-more would ask for page 4 and get nothing; instead it asks for page 3 again and
     * gets the last 8 seed goods, giving 26 rows. Off-shelf asks for page 2 again and gets its 2
     * seed goods, now pushed there, giving 4 rows.
     */
    @Test
    public void loadMoreAsksTheNextPageOnlyAfterRowsCameAndRefreshStartsOver() {
        MainActivity main = logIn(MainActivity.class);
        GoodsManageActivity all = manageList(main);
        ShelvesActivity notOnSale = shelf(main, R.id.goodsNotShelves_ll);
        swipe(all, true);
        swipe(all, true);
        swipe(notOnSale, true);
        assertEquals(18, rows(all));
        assertEquals(2, rows(notOnSale));
        for (int i = 0; i < 10; i++) { // ten new goods at the front push the seed goods back a page
            // blockingFirst waits for the server's reply, so all ten goods exist before the lists
            // ask again; the names differ by i so the newest can be picked out.
            RetrofitFactory.getInstence().API().addGoods(new ReqBody().putParams("goods_name", "新品" + i).toString()).blockingFirst();
        }
        swipe(all, true);
        swipe(notOnSale, true);
        assertEquals(26, rows(all));
        assertEquals("果味软糖", rowText(all, 25, R.id.goodsName_tex));
        assertEquals(4, rows(notOnSale));
        assertEquals("黑巧克力", rowText(notOnSale, 3, R.id.goodsName_tex));
        // A refresh starts over at page one: each list drops its rows and shows only the ten
        // newest, newest first.
        for (Activity list : new Activity[] {all, notOnSale}) {
            swipe(list, false);
            assertEquals(10, rows(list));
            assertEquals("新品9", rowText(list, 0, R.id.goodsName_tex));
        }
    }

    /**
     * Each pull's reply stays queued on the main looper until the idle further down, so the scroll
     * and the pause and resume all happen while it is pending. Ten rows afterwards, not twenty,
     * shows that the refresh's page one and the reload on resume were not both appended.
     */
    @Test
    public void aPullEmptiesTheShownListAtOnceAndAReloadOverlappingItTakesPageOneOnce() {
        MainActivity main = logIn(MainActivity.class);
        ShelvesActivity onSale = shelf(main, R.id.shelfgoods_ll);
        GoodsManageActivity all = manageList(main);
        // Lets the first loads of both lists finish, so the later row counts come only from the
        // pulls.
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity list : new Activity[] {onSale, all}) {
            ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
            ((RecyclerView) list.findViewById(R.id.swipe_target)).scrollBy(0, 400); // before the reply
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(all);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(all); // back while the refresh's reply is to come
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, rows(onSale));
        assertEquals(10, rows(all));
        // One more goods at the front, so a refresh that really reaches the server shows it in row
        // 0.
        RetrofitFactory.getInstence().API().addGoods(new ReqBody().putParams("goods_name", "新品").toString()).blockingFirst();
        swipe(all, false); // the refresh indicator was stopped, so a new pull refreshes
        assertEquals("新品", rowText(all, 0, R.id.goodsName_tex));
    }

    /**
     * Nothing is idled between the click and the destroy, so the upload's reply is still queued
     * when the screen goes. The idle afterwards delivers it to a destroyed screen, and the server
     * still holding the 18 seed goods shows that no add request followed.
     */
    @Test
    public void leavingTheAddScreenWhileItsPicturesUploadAddsNothing() throws Exception {
        AddGoodsActivity add = addForm(logIn(MainActivity.class));
        // Each picture is within the sizes the form accepts, as the next test shows, so the click
        // gets as far as the upload.
        pick(add, R.id.sowing_rv, picture(600, 600));
        pick(add, R.id.detail_img_rv, picture(100, 100));
        pick(add, R.id.main_img_rv, picture(100, 100));
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.addGoods_btn).performClick(); // the upload's reply waits on the main thread
        add.findViewById(R.id.returnBack_imgs).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18, serverList("").size());
    }

    /**
     * Each failing check is met in turn: an empty price gives a toast, and oversized pictures give
     * the tips dialog; after each, the server still holds 18 goods. From the steps, a 600 pixel
     * side is accepted for carousel and main pictures and 601 is not. A 1000 by 1000 detail
     * picture passes, since it stays in the form through the add that succeeds.
     */
    @Test
    public void addFormStopsAtAMissingFieldOrAnOversizedPictureAndSendsNothing() throws Exception {
        AddGoodsActivity add = addForm(logIn(MainActivity.class));
        type(add, R.id.goods_price_edt, "");
        pick(add, R.id.sowing_rv, picture(600, 600));
        pick(add, R.id.detail_img_rv, picture(1000, 1000));
        pick(add, R.id.main_img_rv, picture(10, 601));
        click(add.findViewById(R.id.addGoods_btn));
        assertEquals("请输入商品价格！", ShadowToast.getTextOfLatestToast());
        assertEquals(18, serverList("").size());
        type(add, R.id.goods_price_edt, "3.5");
        click(add.findViewById(R.id.addGoods_btn));
        click(tipsButton());
        crop(add, R.id.main_img_rv, 0);
        // A carousel picture 601 wide keeps the form failing after the main picture was cropped,
        // so the second tips dialog comes from the carousel alone.
        pick(add, R.id.sowing_rv, picture(600, 600), picture(601, 10));
        click(add.findViewById(R.id.addGoods_btn));
        click(tipsButton());
        assertEquals(18, serverList("").size());
        // After this pick the add succeeds, so the 601-wide picture is no longer among the
        // carousel pictures.
        pick(add, R.id.sowing_rv, picture(600, 600));
        click(add.findViewById(R.id.addGoods_btn));
        // Cancel in the dialog that follows a successful save closes the form; the new goods is
        // then the first on page one.
        click(shownDialog(R.id.cancel_tex).findViewById(R.id.cancel_tex));
        assertTrue(add.isFinishing());
        assertEquals(19, serverList("").size());
        assertEquals("绿茶A", serverList(1).get(0).getGoods_name());
    }

    /** Edits the goods in the row with new carousel and detail pictures (none: kept), saves, declines review. */
    private static Goods edit(ShelvesActivity list, int row, File[] carousel, File... detail) {
        click(cell(list, R.id.swipe_target, row, R.id.edit_ll));
        EditGoodsActivity edit = next(list, EditGoodsActivity.class);
        // An empty carousel array leaves the carousel untouched, which is the kept case; detail is
        // picked even when empty.
        if (carousel.length > 0) {
            pick(edit, R.id.sowing_rv, carousel);
        }
        pick(edit, R.id.detail_img_rv, detail);
        click(edit.findViewById(R.id.addGoods_btn));
        click(shownDialog(R.id.cancel_tex).findViewById(R.id.cancel_tex));
        // Reads the goods back from the server by the id the edit screen was opened with, so the
        // result is what was saved rather than what the form shows.
        return serverGoods(edit.getIntent().getStringExtra("id"));
    }

    /**
     * Row 1 keeps its carousel and gets two new detail pictures; row 2 gets two carousel pictures
     * and one detail picture. Paths that were not replaced read back as before, and the new sizes
     * come back in pick order. So the uploaded paths were handed out carousel first, then detail,
     * by count.
     */
    @Test
    public void editSplitsTheUploadedPathsIntoTheirFieldsAndKeepsTheRest() throws Exception {
        ShelvesActivity onSale = shelf(logIn(MainActivity.class), R.id.shelfgoods_ll);
        Goods g02 = edit(onSale, 1, new File[0], picture(100, 100), picture(120, 100));
        assertEquals("img/goods/g1.jpg,img/goods/g2.png", g02.getSlideImgList());
        assertEquals("100x100,120x100", sizes(g02.getDetailImgList()));
        assertEquals("img/goods/g3.jpg", g02.getGoods_logo_url());
        Goods g03 = edit(onSale, 2, new File[] {picture(300, 200), picture(300, 100)}, picture(50, 50));
        assertEquals("300x200,300x100", sizes(g03.getSlideImgList()));
        assertEquals("50x50", sizes(g03.getDetailImgList()));
        assertEquals("img/goods/g3.jpg", g03.getGoods_logo_url());
    }

    /**
     * Unset parameters are left out: a null id and a zero business id drop their keys, and the
     * two-argument form with a null type yields only id. Values go out as plain text, so the
     * business id part writes 1001. List2String joins with commas and gives an empty string for an
     * empty list. Each file becomes one part named file, carrying the file's own name and its full
     * length.
     */
    @Test
    public void fileUpUtilsLeavesOutUnsetParamsJoinsPathsAndNamesTheFileParts() throws Exception {
        assertEquals(Set.of("type", "id", "bussiness_id"), FileUpUtils.getUpParams("5", "g1", 1001).keySet());
        assertEquals(Set.of("type"), FileUpUtils.getUpParams("5", null, 0).keySet());
        assertEquals(Set.of("id"), FileUpUtils.getUpParams(null, "g1").keySet());
        Buffer sent = new Buffer();
        FileUpUtils.getUpParams("5", "g1", 1001).get("bussiness_id").writeTo(sent);
        assertEquals("1001", sent.readUtf8());
        assertEquals("a,b", FileUpUtils.List2String(Arrays.asList("a", "b")));
        assertEquals("", FileUpUtils.List2String(new ArrayList<>()));
        File first = picture(10, 10);
        List<MultipartBody.Part> parts = FileUpUtils.getMultipartBody(Arrays.asList(first, picture(20, 20)));
        assertEquals(2, parts.size());
        assertEquals("form-data; name=\"file\"; filename=\"" + first.getName() + "\"",
                parts.get(0).headers().get("Content-Disposition"));
        assertEquals(first.length(), parts.get(0).body().contentLength());
    }

    /**
     * Characters that are not Chinese pass through unchanged, ü is written as v (绿 gives lv), and
     * 长, which has more than one reading, gives its first, zhang.
     */
    @Test
    public void pinYinKeepsOtherCharactersWritesUAsVAndTakesTheFirstReading() {
        assertEquals("lvchaA1-x ", PinYinUtil.getPingYin("绿茶A1-x "));
        assertEquals("zhangxing", PinYinUtil.getPingYin("长行"));
    }

    /** The shown tips dialog's button. */
    private static View tipsButton() {
        // Checking the button's text makes the test fail here if some other dialog took the tips
        // dialog's place.
        TextView button = shownDialog(R.id.auditing_tex).findViewById(R.id.auditing_tex);
        assertEquals("知道了", button.getText().toString());
        return button;
    }
}
