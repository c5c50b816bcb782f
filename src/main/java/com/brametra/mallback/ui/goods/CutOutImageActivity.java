/*
 * Lets the user crop one picked image to a square and hands the result back to the caller. The
 * intent supplies a LocalMedia under "media" and a slot index under "position". The compressed
 * file is decoded into the crop layout, which gets a square clip shape with a translucent mask.
 * The crop button saves the cropped bitmap as a new jpeg and returns it with the same position;
 * the give-up button and the back icon just finish and set no result.
 */
package com.brametra.mallback.ui.goods;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.mallback.R;
import com.brametra.mallback.base.BaseActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhouztashin.android.enjoycrop.EnjoyCropLayout;
import com.zhouztashin.android.enjoycrop.core.BaseLayerView;
import com.zhouztashin.android.enjoycrop.core.clippath.ClipPathLayerView;
import com.zhouztashin.android.enjoycrop.core.clippath.ClipPathSquare;
import com.zhouztashin.android.enjoycrop.core.mask.ColorMask;
import com.zhouztashin.android.enjoycrop.utils.BitmapUtils;
import com.zhouztashin.android.enjoycrop.utils.FileUtils;

import java.io.File;
import java.util.Calendar;

public class CutOutImageActivity extends BaseActivity {

    @BindView(R.id.giveUp_btn)
    Button giveUpBtn;
    @BindView(R.id.cut_btn)
    Button cutBtn;
    @BindView(R.id.returnBack_imgs)
    ImageView returnBackImgs;
    @BindView(R.id.titleName_tex)
    TextView titleNameTex;
    @BindView(R.id.resource)
    EnjoyCropLayout resource;
    /**
     * Index from the caller, sent back unchanged alongside the cropped image; it defaults to 0
     * when the extra is absent.
     */
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cut_out_image;
    }

    @Override
    public void initView() {
        titleNameTex.setText("剪裁图片");
        // The image is loaded from initView, once the crop view is bound.
        initData();
    }

    @Override
    public void initData() {
        LocalMedia localMedia = (LocalMedia) getIntent().getSerializableExtra("media");
        position = getIntent().getIntExtra("position", 0);
        // Decodes the compressed copy of the picked image, not its original path.
        Bitmap bmp = BitmapFactory.decodeFile(localMedia.getCompressPath());
        resource.setImage(bmp);
        defineCropParams();
    }

    @OnClick({R.id.returnBack_imgs, R.id.giveUp_btn, R.id.cut_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.giveUp_btn:
                finish();
                break;
            case R.id.cut_btn:
                // Calls the private no-argument setResult below, not Activity.setResult.
                setResult();
                break;
            case R.id.returnBack_imgs:
                finish();
                break;
        }
    }

    /**
     * 剪裁完成，跳转到上个页面
     */
    private void setResult() {
        // Saves the crop in a "mallback" folder on external storage, named by the current time in
        // milliseconds.
        // The result carries the new path as a jpeg LocalMedia under "LocalMedia".
        Bitmap bitmap = resource.crop();
        String path = Environment.getExternalStorageDirectory().
                getPath() + "/mallback";
        FileUtils.createFolder(path, 0);
        String fileName = path + File.separator + Calendar.getInstance().getTimeInMillis() + ".jpg";
        FileUtils.createFile(fileName, 1);
        BitmapUtils.saveBitmaps(this, bitmap, new File(fileName));
        Intent intent = new Intent();
        intent.putExtra("LocalMedia", new LocalMedia(fileName, 0L, PictureMimeType.ofImage(), "image/jpeg"));
        intent.putExtra("position", position);
        // Resolves to Activity.setResult(int, Intent), not a recursive call into the private
        // method, because the argument lists differ.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void defineCropParams() {
        BaseLayerView layerView = new ClipPathLayerView(this);
        layerView.setMask(ColorMask.getTranslucentMask());
        // Square clip shape of size 600 on a layer with a translucent colour mask.
        layerView.setShape(new ClipPathSquare(600));
        resource.setLayerView(layerView);
        resource.setRestrict(true);
    }
}
