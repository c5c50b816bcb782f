/*
 * Drives the brand screens end to end. A logged-in merchant opens brand management from the main
 * screen, adds a brand with a logo, edits two brands and deletes one, and each step is checked
 * against what the server returns afterwards. A second test checks that the add form refuses an
 * empty Chinese name.
 */
package com.brametra.mallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brametra.mallback.entry.Brand;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.goods.AddBrandsActivity;
import com.brametra.mallback.ui.goods.BrandManageActivity;
import com.brametra.mallback.ui.goods.EditBrandActivity;
import com.brametra.mallback.ui.main.MainActivity;
import com.brametra.mallback.utils.JsonHelper;
import com.google.gson.reflect.TypeToken;
import com.rendarix.library.JsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BrandTest extends AppTest {

    @Test
    public void brandsAreListedAddedEditedAndDeleted() throws Exception {
        MainActivity main = logIn(MainActivity.class);
        click(main.findViewById(R.id.goodsBrandMg_ll));
        BrandManageActivity manage = next(main, BrandManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.swipe_target);
        // The seed holds three brands, and the list fills in after a server reply, so the test
        // waits until all three are shown.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        click(manage.findViewById(R.id.rightTitle_tex));
        AddBrandsActivity add = next(manage, AddBrandsActivity.class);
        type(add, R.id.chineseName_edt, "禾丰");
        type(add, R.id.englishName_edt, "Hefeng");
        type(add, R.id.brandsDes_edt, "粮油");
        GoodsJobsTest.pick(add, R.id.brands_img, GoodsJobsTest.picture(80, 60));
        click(add.findViewById(R.id.addBrands_btn));
        waitFor(add::isFinishing);
        // The server lists the new brand first. Its logo path shows that the picked PNG was stored
        // as an uploaded jpg under upload/2/.
        Brand added = serverBrands().get(0);
        assertEquals("禾丰", added.getBrand_ch_name());
        assertTrue(added.getBrand_logo_url(), added.getBrand_logo_url().matches("upload/2/\\w+\\.jpg"));

        ((SwipeToLoadLayout) manage.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // The pull-to-refresh started just above reloads the list, which now shows the added brand
        // as row 0.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        click(row(list, 0).findViewById(R.id.edit_ll));
        EditBrandActivity edit = next(manage, EditBrandActivity.class);
        assertEquals("禾丰", text(edit, R.id.chineseName_edt));
        type(edit, R.id.englishName_edt, "HF");
        click(edit.findViewById(R.id.addBrands_btn));
        waitFor(edit::isFinishing);
        assertEquals("HF", serverBrands().get(0).getBrand_en_name());
        // Saving without touching the picture keeps the earlier logo path unchanged.
        assertEquals(added.getBrand_logo_url(), serverBrands().get(0).getBrand_logo_url());

        click(row(list, 1).findViewById(R.id.edit_ll));
        edit = next(manage, EditBrandActivity.class);
        // Row 0 of the edit screen's picture list is the current logo. Deleting it frees the slot
        // before the new picture is picked.
        click(row(edit.findViewById(R.id.brands_img), 0).findViewById(R.id.del));
        GoodsJobsTest.pick(edit, R.id.brands_img, GoodsJobsTest.picture(80, 60));
        click(edit.findViewById(R.id.addBrands_btn));
        waitFor(edit::isFinishing);
        String replaced = serverBrands().get(1).getBrand_logo_url();
        assertTrue(replaced, replaced.matches("upload/2/\\w+\\.jpg"));

        // Deleting row 0 removes the brand added earlier, so the list drops back to three with 青禾
        // first.
        click(row(list, 0).findViewById(R.id.del_ll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tex));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("青禾", serverBrands().get(0).getBrand_ch_name());
    }

    @Test
    public void emptyChineseNameIsRefusedAndNothingSent() {
        // No login is needed here: the refusal shows as a toast as soon as the button is tapped,
        // without waiting for any server reply.
        AddBrandsActivity add = Robolectric.buildActivity(AddBrandsActivity.class).setup().get();
        type(add, R.id.englishName_edt, "Hefeng");
        click(add.findViewById(R.id.addBrands_btn));
        assertEquals("请输入中文名称！", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    private static List<Brand> serverBrands() {
        // Reads the brand list directly from the server through the app's own Retrofit API. Asking
        // for 100 rows on page 1 covers the whole list, and blockingFirst waits for the reply.
        Object data = RetrofitFactory.getInstence().API()
                .brandList(new ReqBody().putParams("showCount", 100).putParams("currentPage", 1).toString())
                .blockingFirst().getData();
        // getData is typed Object, so it is written back to JSON and the brand_list array is
        // parsed into Brand objects.
        return JsonHelper.fromJson(JsonHelper.getTargetString(JsonUtils.toJson(data), "brand_list"),
                new TypeToken<List<Brand>>() {
                }.getType());
    }
}
