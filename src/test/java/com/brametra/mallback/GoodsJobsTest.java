/*
 * Exercises the goods screens the way a merchant would, each test starting from a fresh login and
 * a server reset to its seed. Helpers open screens from the main screen, pick rows in lists and
 * popups, and feed pictures through the picker and the crop screen. Other helpers read goods back
 * from the server with the app's own Retrofit API, so each assertion can compare what the screens
 * show with what the server holds. Lists and popups fill from server replies, so every check that
 * depends on a reply goes through waitFor, and rows are scrolled into place before their views are
 * read.
 */
package com.brametra.mallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brametra.mallback.entry.Goods;
import com.brametra.mallback.net.Api;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.goods.AddGoodsActivity;
import com.brametra.mallback.ui.goods.CutOutImageActivity;
import com.brametra.mallback.ui.goods.EditGoodsActivity;
import com.brametra.mallback.ui.goods.GoodsManageActivity;
import com.brametra.mallback.ui.goods.PreviewGoodsActivity;
import com.brametra.mallback.ui.home.ShelvesActivity;
import com.brametra.mallback.ui.main.MainActivity;
import com.brametra.mallback.utils.JsonHelper;
import com.google.gson.reflect.TypeToken;
import com.rendarix.library.JsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The goods jobs, one test each, from the row or button the merchant taps on the main screen to
 * what the screens show and the server holds. The helpers are shared with GoodsRulesTest.
 */
public class GoodsJobsTest extends AppTest {

    // ---- helpers ----

    static int rows(Activity a) {
        // Counts the rows of the screen's main list, the one with id swipe_target. Many of the
        // waits below poll this count.
        return ((RecyclerView) a.findViewById(R.id.swipe_target)).getAdapter().getItemCount();
    }

    /** The view id inside the item at pos of the list listId, scrolled into place. */
    static View cell(Activity a, int listId, int pos, int id) {
        RecyclerView list = a.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        // Scrolling to it and idling the looper runs that layout first.
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    static String rowText(Activity a, int pos, int id) {
        // For example, rowText(shelves, 0, R.id.goodsName_tex) gives the goods name shown in the
        // first row.
        return ((TextView) cell(a, R.id.swipe_target, pos, id)).getText().toString();
    }

    static Dialog shownDialog(int viewId) {
        // The dialog appears from a click or after a reply. The wait therefore checks that it is
        // showing and that it holds viewId, so an older dialog is not taken by mistake.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the popup of button once its list has the row, and picks the row. */
    static void choose(Activity a, int button, int pos) {
        // A one-element array lets the lambda hand the list it found back out, because a lambda
        // can only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // Each try taps the button again. The popup's list fills from a server reply, so a
            // popup whose list is still too short is dismissed and a fresh one is opened on the
            // next pass.
            click(a.findViewById(button));
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // This cast expects the popup's content view to be the RecyclerView itself.
            list[0] = (RecyclerView) pop.getContentView();
            boolean ready = list[0].getAdapter().getItemCount() > pos;
            if (!ready) {
                pop.dismiss();
            }
            return ready;
        });
        // Tapping the row is what picks the value and fills the form field.
        click(list[0].findViewHolderForAdapterPosition(pos).itemView);
    }

    static File picture(int w, int h) throws IOException {
        // The file goes in the app's cache directory, so the screens under test can open it
        // through its file URI.
        File file = File.createTempFile("pic", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        // A new TYPE_INT_RGB image is all black. Only its width and height matter, because sizes
        // compares those later.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Taps the add cell of the picture list and answers the picker with the files. */
    static void pick(Activity a, int listId, File... files) {
        RecyclerView list = a.findViewById(listId);
        // The add cell is the last item of the picture list, so tapping its image launches the
        // picker.
        click(cell(a, listId, list.getAdapter().getItemCount() - 1, R.id.img));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // The first file goes in the data URI and every file goes in the ClipData. The result
        // therefore serves a screen that reads either a single pick or a multiple pick.
        Intent result = new Intent().setData(Uri.fromFile(files[0]));
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        result.setClipData(clip);
        // Delivers the result to the form's onActivityResult for that exact picker request.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /** Taps the cut button of the picture at pos and crops it as the crop screen shows it. */
    static void crop(Activity form, int listId, int pos) {
        click(cell(form, listId, pos, R.id.cut_btn));
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        // The crop screen is built from the very intent the form sent, so it receives the picture
        // and any request data the form attached.
        CutOutImageActivity cut = Robolectric.buildActivity(CutOutImageActivity.class, intent).setup().get();
        click(cut.findViewById(R.id.cut_btn));
        assertTrue(cut.isFinishing());
        // The crop screen's result code and intent go back to the form as its activity result.
        // This is how the cropped picture lands in slot pos.
        shadowOf(form).receiveResult(intent, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
    }

    static Goods serverGoods(String id) {
        // Fetches one goods' detail straight from the server by id, blocking until the first
        // reply.
        Object data = RetrofitFactory.getInstence().API()
                .goodsDetail(new ReqBody().putParams("id", id).toString()).blockingFirst().getData();
        // getData is typed Object, so it is turned back into JSON and parsed as Goods.
        return JsonHelper.fromJson(JsonUtils.toJson(data), Goods.class);
    }

    static List<Goods> serverList(Object state) {
        // Fetches up to 100 goods with one is_on_market state. In these tests, state 1 matches the
        // not-shelved list and state 2 holds goods just submitted for review.
        Object data = RetrofitFactory.getInstence().API().shelvesList(new ReqBody().putParams("showCount", 100)
                .putParams("currentPage", 1).putParams("is_on_market", state).toString()).blockingFirst().getData();
        // The goods sit under product_list in the reply data.
        return JsonHelper.fromJson(JsonHelper.getTargetString(JsonUtils.toJson(data), "product_list"),
                new TypeToken<List<Goods>>() { }.getType());
    }

    /** The sizes of the pictures the server serves at the comma-separated paths, e.g. "10x20,30x40". */
    static String sizes(String paths) throws IOException {
        StringBuilder sizes = new StringBuilder();
        for (String path : paths.split(",")) {
            // Each path is fetched over HTTP from Api.BASE_IMG, which the proxy setting routes to
            // the test server, and decoded to read its size.
            BufferedImage image = ImageIO.read(new URL(Api.BASE_IMG + path));
            // For example, pictures of 300x300 and 400x300 give "300x300,400x300", so a change in
            // upload order fails the comparison.
            sizes.append(sizes.length() > 0 ? "," : "").append(image.getWidth()).append("x").append(image.getHeight());
        }
        return sizes.toString();
    }

    static ShelvesActivity shelf(MainActivity main, int row) {
        click(main.findViewById(row));
        ShelvesActivity shelves = next(main, ShelvesActivity.class);
        // Waits for the first page to arrive. A shelf list that stays empty runs into the waitFor
        // timeout.
        waitFor(() -> rows(shelves) > 0);
        return shelves;
    }

    /** The goods management list, opened from the goods tab. */
    static GoodsManageActivity manageList(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.content_vp)).setCurrentItem(1);
        // The pager is switched to page 1, the goods tab, before its management row is tapped.
        click(main.findViewById(R.id.goodsInfoMg_ll));
        return next(main, GoodsManageActivity.class);
    }

    /** The add screen opened from home, its form filled in (pictures aside). */
    static AddGoodsActivity addForm(MainActivity main) {
        click(main.findViewById(R.id.add_goods_img));
        AddGoodsActivity add = next(main, AddGoodsActivity.class);
        type(add, R.id.input_goodsName_edt, "绿茶A");
        // Positions 2, 1 and 1 are what the add test later reads back as 酒水饮料 (category 3), 甜乐
        // (brand b002) and 自取 (distribution method 1).
        choose(add, R.id.cate_img, 2);
        choose(add, R.id.brand_img, 1);
        choose(add, R.id.distribution_img, 1);
        type(add, R.id.input_keyword_edt, "茶");
        type(add, R.id.goods_price_edt, "3.5");
        type(add, R.id.input_giftintegral_edt, "2");
        type(add, R.id.freight_edt, "0");
        type(add, R.id.input_stock_edt, "40");
        // The sort field and the pictures are left for the caller to fill in.
        return add;
    }

    // ---- the jobs ----

    @Test
    public void homeRowsOpenShelfListsPagedWithRefreshAndLoadMore() {
        MainActivity main = logIn(MainActivity.class);
        // The five home rows, each paired in expect with the title of the list it opens and the
        // goods name in that list's first row.
        int[] row = {R.id.shelfgoods_ll, R.id.goodsNotShelves_ll, R.id.audit_ll, R.id.noPass_ll, R.id.autodown_ll};
        String[][] expect = {{"上架商品", "红富士苹果"}, {"未上架", "东北大米"}, {"审核中", "苏打水"}, {"审核未通过", "进口车厘子"}, {"自动下架", "果味软糖"}};
        for (int i = 0; i < row.length; i++) {
            ShelvesActivity shelves = shelf(main, row[i]);
            assertEquals(expect[i][0], text(shelves, R.id.titleName_tex));
            assertEquals(expect[i][1], rowText(shelves, 0, R.id.goodsName_tex));
        }
        ShelvesActivity onSale = shelf(main, R.id.shelfgoods_ll);
        // The first page holds 10 goods. Loading more raises the count to 12, and a refresh brings
        // the list back to the first page only.
        assertEquals(10, rows(onSale));
        SwipeToLoadLayout swipe = onSale.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        waitFor(() -> rows(onSale) == 12);
        assertEquals("实木筷子", rowText(onSale, 11, R.id.goodsName_tex));
        swipe.setRefreshing(true);
        waitFor(() -> rows(onSale) == 10);
    }

    @Test
    public void commitButtonsTakeDownPutUpAndResubmitAfterConfirm() {
        MainActivity main = logIn(MainActivity.class);
        // Each case gives the home row, the expected label of the first row's button, the goods id
        // to check afterwards, and the is_on_market value expected then. That value is "2" after
        // putting up or resubmitting, and "1" after taking down.
        Object[][] cases = {{R.id.goodsNotShelves_ll, "去上架", "g13", "2"}, {R.id.noPass_ll, "提交", "g17", "2"},
                {R.id.shelfgoods_ll, "去下架", "g01", "1"}};
        for (Object[] c : cases) {
            ShelvesActivity shelves = shelf(main, (int) c[0]);
            assertEquals(c[1], rowText(shelves, 0, R.id.commit_btn));
            // The first row's name is kept so the wait can tell when that goods has left this
            // list.
            String name = rowText(shelves, 0, R.id.goodsName_tex);
            click(cell(shelves, R.id.swipe_target, 0, R.id.commit_btn));
            // The row's button only opens a confirm dialog; the change goes through once
            // auditing_tex is tapped.
            click(shownDialog(R.id.auditing_tex).findViewById(R.id.auditing_tex));
            // The list reloads after the change and ends up either empty or with a different goods
            // on top.
            waitFor(() -> rows(shelves) == 0 || !name.equals(rowText(shelves, 0, R.id.goodsName_tex)));
            assertEquals(c[3], serverGoods((String) c[2]).getIs_on_market());
        }
    }

    @Test
    public void deleteAfterConfirmReloadsTheList() {
        ShelvesActivity shelves = shelf(logIn(MainActivity.class), R.id.goodsNotShelves_ll);
        // The seed holds two goods that are not on the shelves.
        assertEquals(2, rows(shelves));
        click(cell(shelves, R.id.swipe_target, 0, R.id.del_ll));
        click(shownDialog(R.id.confirm_tex).findViewById(R.id.confirm_tex));
        waitFor(() -> rows(shelves) == 1);
        assertEquals("黑巧克力", rowText(shelves, 0, R.id.goodsName_tex));
        // The server agrees that one goods is left in state 1.
        assertEquals(1, serverList(1).size());
    }

    @Test
    public void addGoodsFromHomeUploadsAddsAndSubmitsForReview() throws Exception {
        MainActivity main = logIn(MainActivity.class);
        AddGoodsActivity add = addForm(main);
        type(add, R.id.sort_edt, "7");
        // The pinyin field is filled from the goods name; here 绿茶A gives lvchaA.
        assertEquals("lvchaA", text(add, R.id.input_pinyincode_edt));
        assertEquals("酒水饮料", text(add, R.id.goods_genre_tex));
        assertEquals("甜乐", text(add, R.id.brand_tex));
        assertEquals("自取", text(add, R.id.distribution_tex));
        // Two slide pictures, three detail pictures and one main picture, all of different sizes,
        // so that both upload order and each picture's size can be checked on the server.
        pick(add, R.id.sowing_rv, picture(300, 300), picture(400, 300));
        pick(add, R.id.detail_img_rv, picture(100, 100), picture(900, 1200), picture(50, 80));
        pick(add, R.id.main_img_rv, picture(200, 200));
        click(add.findViewById(R.id.addGoods_btn));
        // Saving opens a dialog asking whether to send the goods for review, and tapping
        // auditing_tex confirms.
        click(shownDialog(R.id.auditing_tex).findViewById(R.id.auditing_tex));
        waitFor(add::isFinishing);
        // The first goods in the review state is taken to be the one just added.
        Goods goods = serverList(2).get(0);
        assertEquals("绿茶A", goods.getGoods_name());
        assertEquals("lvchaA", goods.getPycode());
        assertEquals(3, goods.getBelong_category());
        assertEquals("b002", goods.getBrand_id());
        assertEquals(1, goods.getDistribution_method());
        assertEquals(40, goods.getStock_count(), 0);
        assertEquals(7, goods.getSort());
        // Each uploaded picture keeps both its size and its place in its list.
        assertEquals("300x300,400x300", sizes(goods.getSlideImgList()));
        assertEquals("100x100,900x1200,50x80", sizes(goods.getDetailImgList()));
        assertEquals("200x200", sizes(goods.getGoods_logo_url()));
        ShelvesActivity audit = shelf(main, R.id.audit_ll);
        click(cell(audit, R.id.swipe_target, 0, R.id.preview_ll));
        PreviewGoodsActivity preview = next(audit, PreviewGoodsActivity.class);
        // The preview screen fills its fields after it opens, so the wait is on the name field.
        waitFor(() -> "绿茶A".equals(text(preview, R.id.input_goodsName_edt)));
        assertEquals("7", text(preview, R.id.sort_edt));
    }

    @Test
    public void cutButtonPutsTheCroppedSquareInItsSlot() throws Exception {
        MainActivity main = logIn(MainActivity.class);
        click(main.findViewById(R.id.add_goods_img));
        AddGoodsActivity add = next(main, AddGoodsActivity.class);
        // One picture is 300x200 and the other 800x700; only slot 1, the 800x700 one, is cropped.
        pick(add, R.id.sowing_rv, picture(300, 200), picture(800, 700));
        crop(add, R.id.sowing_rv, 1);
        click(cell(add, R.id.sowing_rv, 1, R.id.img)); // the slot's picture, shown full screen
        // The full-screen picture is the first child of the latest dialog's content view.
        ViewGroup preview = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.getChildAt(0)).getDrawable()).getBitmap();
        // The 800x700 picture comes back as 700x700, a square on its shorter side.
        assertEquals("700x700", shown.getWidth() + "x" + shown.getHeight());
    }

    @Test
    public void editFromListUploadsOnlyNewPicturesAndOffersReview() throws Exception {
        ShelvesActivity shelves = shelf(logIn(MainActivity.class), R.id.shelfgoods_ll);
        click(cell(shelves, R.id.swipe_target, 0, R.id.edit_ll));
        EditGoodsActivity edit = next(shelves, EditGoodsActivity.class);
        // The category name and the brand name arrive in separate replies, so the test waits for
        // both before reading the other fields.
        waitFor(() -> "生鲜果蔬".equals(text(edit, R.id.goods_genre_tex)) && "青禾".equals(text(edit, R.id.brand_tex)));
        assertEquals("红富士苹果", text(edit, R.id.input_goodsName_edt));
        // Stock shows as "120.0", the seed number written as a float.
        assertEquals("120.0", text(edit, R.id.input_stock_edt));
        assertEquals("3", text(edit, R.id.sort_edt));
        type(edit, R.id.input_goodsName_edt, "红富士苹果礼盒");
        type(edit, R.id.sort_edt, "5");
        pick(edit, R.id.sowing_rv, picture(300, 300), picture(200, 100));
        click(edit.findViewById(R.id.addGoods_btn));
        Dialog review = shownDialog(R.id.auditing_tex);
        // After an edit, the app asks whether to resubmit the goods for review. Accepting sets
        // is_on_market to "2", which the test checks on the server below.
        assertEquals("商品编辑成功！是否提交审核？", ((TextView) review.findViewById(R.id.tips_tex)).getText().toString());
        click(review.findViewById(R.id.auditing_tex));
        waitFor(edit::isFinishing);
        Goods goods = serverGoods("g01");
        assertEquals("红富士苹果礼盒", goods.getGoods_name());
        assertEquals(5, goods.getSort());
        assertEquals("2", goods.getIs_on_market());
        // The slide list now holds just the two new pictures. The detail and main pictures keep
        // their seed paths rather than new upload paths.
        assertEquals("300x300,200x100", sizes(goods.getSlideImgList()));
        assertEquals("img/goods/d1.jpg", goods.getDetailImgList());
        assertEquals("img/goods/g1.jpg", goods.getGoods_logo_url());
    }

    @Test
    public void previewFromListShowsFieldsNamesAndPictures() {
        ShelvesActivity shelves = shelf(logIn(MainActivity.class), R.id.shelfgoods_ll);
        // Row 3 of the on-sale list is 奶油瓜子, shown with two slide pictures and one each of detail
        // and main.
        click(cell(shelves, R.id.swipe_target, 3, R.id.preview_ll));
        PreviewGoodsActivity preview = next(shelves, PreviewGoodsActivity.class);
        waitFor(() -> "休闲零食".equals(text(preview, R.id.goods_genre_tex)) && "甜乐".equals(text(preview, R.id.brand_tex)));
        assertEquals("奶油瓜子", text(preview, R.id.input_goodsName_edt));
        assertEquals("8.0", text(preview, R.id.goods_price_edt));
        assertEquals("10.0", text(preview, R.id.input_original_edt));
        assertEquals("200.0", text(preview, R.id.input_stock_edt));
        assertTrue(((RadioButton) preview.findViewById(R.id.isDiscount_rab)).isChecked());
        int[] lists = {R.id.sowing_rv, R.id.detail_img_rv, R.id.main_img_rv};
        int[] counts = {2, 1, 1};
        for (int i = 0; i < lists.length; i++) {
            assertEquals(counts[i], ((RecyclerView) preview.findViewById(lists[i])).getAdapter().getItemCount());
        }
    }

    @Test
    public void goodsTabOpensManagementListWithStatesActionsAndPaging() {
        GoodsManageActivity manage = manageList(logIn(MainActivity.class));
        // The management list mixes goods of every state and shows 10 of them on page 1.
        waitFor(() -> rows(manage) == 10);
        assertEquals("￥12.8", rowText(manage, 0, R.id.presentPrice_tex));
        ((SwipeToLoadLayout) manage.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading more brings the list to 18 rows.
        waitFor(() -> rows(manage) == 18);
        // Each entry gives a row position, its state text, and its commit button label, or null
        // where the button is hidden. Goods in review and goods taken down automatically offer no
        // action.
        String[][] expect = {{"0", "状态:上架商品", "去下架"}, {"12", "状态:未上架", "去上架"}, {"14", "状态:审核中", null},
                {"16", "状态:审核未通过", "提交"}, {"17", "状态:自动下架", null}};
        for (String[] e : expect) {
            int pos = Integer.parseInt(e[0]);
            assertEquals(e[1], rowText(manage, pos, R.id.goodsState_tex));
            TextView commit = (TextView) cell(manage, R.id.swipe_target, pos, R.id.commit_btn);
            assertEquals(e[2] == null ? View.GONE : View.VISIBLE, commit.getVisibility());
            assertTrue(e[2] == null || e[2].equals(commit.getText().toString()));
        }
        // Row 12 is the not-shelved goods g13. Putting it up sends it for review and reloads the
        // list to its first page.
        click(cell(manage, R.id.swipe_target, 12, R.id.commit_btn));
        click(shownDialog(R.id.auditing_tex).findViewById(R.id.auditing_tex));
        waitFor(() -> rows(manage) == 10);
        assertEquals("2", serverGoods("g13").getIs_on_market());
    }
}
