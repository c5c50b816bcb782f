package com.brametra.mallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

public class BrandTest extends AppTest {

    @Test
    public void brandsAreListedAddedEditedAndDeleted() throws Exception {
        MainActivity main = logIn(MainActivity.class);
        click(main.findViewById(R.id.goodsBrandMg_ll));
        BrandManageActivity manage = next(main, BrandManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        click(manage.findViewById(R.id.rightTitle_tex));
        AddBrandsActivity add = next(manage, AddBrandsActivity.class);
        type(add, R.id.chineseName_edt, "禾丰");
        type(add, R.id.englishName_edt, "Hefeng");
        type(add, R.id.brandsDes_edt, "粮油");
        pickPicture(add, add.findViewById(R.id.brands_img));
        click(add.findViewById(R.id.addBrands_btn));
        waitFor(add::isFinishing);
        Brand added = serverBrands().get(0);
        assertEquals("禾丰", added.getBrand_ch_name());
        assertTrue(added.getBrand_logo_url(), added.getBrand_logo_url().matches("upload/2/\\w+\\.jpg"));

        ((SwipeToLoadLayout) manage.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        click(row(list, 0).findViewById(R.id.edit_ll));
        EditBrandActivity edit = next(manage, EditBrandActivity.class);
        assertEquals("禾丰", text(edit, R.id.chineseName_edt));
        type(edit, R.id.englishName_edt, "HF");
        click(edit.findViewById(R.id.addBrands_btn));
        waitFor(edit::isFinishing);
        assertEquals("HF", serverBrands().get(0).getBrand_en_name());
        assertEquals(added.getBrand_logo_url(), serverBrands().get(0).getBrand_logo_url());

        click(row(list, 1).findViewById(R.id.edit_ll));
        edit = next(manage, EditBrandActivity.class);
        RecyclerView logo = edit.findViewById(R.id.brands_img);
        click(row(logo, 0).findViewById(R.id.del));
        pickPicture(edit, logo);
        click(edit.findViewById(R.id.addBrands_btn));
        waitFor(edit::isFinishing);
        String replaced = serverBrands().get(1).getBrand_logo_url();
        assertTrue(replaced, replaced.matches("upload/2/\\w+\\.jpg"));

        click(row(list, 0).findViewById(R.id.del_ll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tex));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("青禾", serverBrands().get(0).getBrand_ch_name());
    }

    @Test
    public void emptyChineseNameIsRefusedAndNothingSent() {
        AddBrandsActivity add = Robolectric.buildActivity(AddBrandsActivity.class).setup().get();
        type(add, R.id.englishName_edt, "Hefeng");
        click(add.findViewById(R.id.addBrands_btn));
        assertEquals("请输入中文名称！", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /** Taps the add cell of a picture list and answers the picker with a new picture file. */
    private static void pickPicture(Activity activity, RecyclerView images) throws Exception {
        click(row(images, images.getAdapter().getItemCount() - 1).findViewById(R.id.img));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + ".png");
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", file);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static List<Brand> serverBrands() {
        Object data = RetrofitFactory.getInstence().API()
                .brandList(new ReqBody().putParams("showCount", 100).putParams("currentPage", 1).toString())
                .blockingFirst().getData();
        return JsonHelper.fromJson(JsonHelper.getTargetString(JsonUtils.toJson(data), "brand_list"),
                new TypeToken<List<Brand>>() {
                }.getType());
    }
}
