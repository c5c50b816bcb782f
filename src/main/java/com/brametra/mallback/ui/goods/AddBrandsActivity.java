/*
 * Screen for creating a brand: the user enters a Chinese name, an English name and a description,
 * and picks one image. Pressing the add button checks the three texts in order, then uploads the
 * picked image's compressed file. Only when the upload reports success is its returned URL added
 * to the request body and the brand submitted. The reqBody field carries the checked values from
 * checkInput through the upload callback into commit, so these steps must run in that order. The
 * picked images are kept in selectImage, which the adapter, the picker and the preview all read.
 */
package com.brametra.mallback.ui.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.mallback.R;
import com.brametra.mallback.base.BaseActivity;
import com.brametra.mallback.entry.UpFileResult;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.adapter.AddImageAdapter;
import com.brametra.mallback.utils.FileUpUtils;
import com.brametra.mallback.utils.InputCheckUtils;
import com.brametra.mallback.widget.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 品牌添加页
 */
public class AddBrandsActivity extends BaseActivity {
    @BindView(R.id.returnBack_imgs)
    ImageView returnBackImgs;
    @BindView(R.id.titleName_tex)
    TextView titleNameTex;
    @BindView(R.id.chineseName_edt)
    EditText chineseNameEdt;
    @BindView(R.id.englishName_edt)
    EditText englishNameEdt;
    @BindView(R.id.brands_img)
    RecyclerView brandsImg;
    @BindView(R.id.brandsDes_edt)
    EditText brandsDesEdt;
    @BindView(R.id.addBrands_btn)
    Button addBrandsBtn;
    /**
     * Picked images. This list is refilled whenever the picker returns, and it must be non-empty
     * before an upload starts.
     */
    private List<LocalMedia> selectImage = new ArrayList<>();
    private AddImageAdapter adapter;
    /**
     * Request parameters built by checkInput, extended with the logo URL after a successful
     * upload, and sent by commit. It is rebuilt on each add press.
     */
    private ReqBody reqBody;
    private AddImageAdapter.onAddPicClickListener onAddPicClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_brands;
    }

    @Override
    public void initView() {
        titleNameTex.setText("添加品牌");
        // A single column, matching the single image this screen allows.
        FullyGridLayoutManager mgr = new FullyGridLayoutManager(AddBrandsActivity.this, 1, FullyGridLayoutManager.VERTICAL, false);
        brandsImg.setLayoutManager(mgr);
        onAddPicClickListener = new AddImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Opens the gallery for exactly one image, with the camera and compression
                // enabled. It passes the current selection so that image shows as already picked.
                // The result comes back to onActivityResult under request code 188.
                PictureSelector.create(AddBrandsActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(5)// 每行显示个数
                        .selectionMode(1)
                        .previewImage(true)// 是否可预览图片
                        .compressGrade(1)
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .compress(true)// 是否压缩
                        .compressMode(1)
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .selectionMedia(selectImage)// 传入已选图片
                        .forResult(188);
            }
        };
        adapter = new AddImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectImage);
        // Limits the adapter to one image, matching the picker's maximum of one.
        adapter.setSelectMax(1);
        brandsImg.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Previews the tapped image, taken from the current selection at the tapped
                // position.
                PictureSelector.create(AddBrandsActivity.this).externalPicturePreview(position, selectImage);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188: //选择图册返回
                    // The list is cleared and refilled rather than replaced, so the field still
                    // refers to the object handed to the adapter and the picker. The adapter is
                    // then told to redraw.
                    selectImage.clear();
                    selectImage.addAll(PictureSelector.obtainMultipleResult(data));
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick({R.id.returnBack_imgs, R.id.addBrands_btn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.returnBack_imgs:
                finish();
                break;
            case R.id.addBrands_btn:
                // Upload and submit happen only if every input passes the checks.
                checkInput();
                break;
        }
    }

    /**
     * 检验数据输入完整性
     */
    private void checkInput() {
        String chinaName = chineseNameEdt.getText().toString().trim();
        String englishName = englishNameEdt.getText().toString().trim();
        String des = brandsDesEdt.getText().toString().trim();
        // A fresh body on each press, so values from an earlier failed attempt are dropped.
        reqBody = new ReqBody();
        // Each check must pass before the next field is looked at. For example, an empty English
        // name stops here with its own message, and the description and image are never examined.
        // A parameter is stored only after its field passes.
        if (InputCheckUtils.notNullCheck(this, chinaName, "请输入中文名称！")) {
            reqBody.putParams("brand_ch_name", chinaName);
            if (InputCheckUtils.notNullCheck(this, englishName, "请输入英文名称！")) {
                reqBody.putParams("brand_en_name", englishName);
                if (InputCheckUtils.notNullCheck(this, des, "请输入品牌描述名称！")) {
                    reqBody.putParams("brand_introduction", des);
                    if (selectImage.size() < 1) {
                        Toast.makeText(this, "请选择品牌图片！", Toast.LENGTH_SHORT).show();
                    } else {
                        upFile();
                    }
                }
            }
        }

    }

    /**
     * 上传图片
     */
    private void upFile() {
        List<File> files = new ArrayList<>();
        for (LocalMedia media : selectImage) {
            // Uses the compressed path, since the picker was told to compress the chosen image.
            files.add(new File(media.getCompressPath()));
        }
        // The upload runs on the IO scheduler, and its result is handled on the main thread so
        // toasts can be shown.
        RetrofitFactory.getInstence().API().upFile(FileUpUtils.getUpParams("2", null), FileUpUtils.getMultipartBody(files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpFileResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpFileResult s) {
                        // Only a successful upload yields the logo URL that commit needs.
                        // Otherwise nothing is submitted and the user must press add again.
                        if (s.isFlag()) {
                            reqBody.putParams("brand_logo_url", s.getUrl());
                            commit();
                        } else {
                            Toast.makeText(AddBrandsActivity.this, "图片上传失败，请重新提交！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Toast.makeText(AddBrandsActivity.this, "图片上传失败，请重新提交！", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * 添加品牌
     */
    private void commit() {
        RetrofitFactory.getInstence()
                .API()
                .addBrand(reqBody.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObsLoading<Results>() {
                    @Override
                    public void onSuccess(String string) {
                        // On success the screen closes. Only the success path is overridden here;
                        // other outcomes follow CustomObsLoading's own handling.
                        Toast.makeText(AddBrandsActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                        AddBrandsActivity.this.finish();
                    }
                });

    }
}
