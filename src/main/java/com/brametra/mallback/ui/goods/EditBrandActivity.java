/*
 * Edits an existing brand passed in the intent under "brand": its names, description and logo are
 * shown for change, and one logo can be picked again through the picture selector. On submit,
 * checkInput checks the fields in order and builds the request body. If the logo is still the
 * server-hosted one, its current URL goes straight to editBrand. Otherwise upFile first uploads
 * the compressed picked image, and commit runs from the upload callback with the returned URL. A
 * successful edit shows a toast and finishes the screen.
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
import com.brametra.mallback.entry.Brand;
import com.brametra.mallback.entry.Goods;
import com.brametra.mallback.entry.UpFileResult;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.adapter.AddImageAdapter;
import com.brametra.mallback.utils.FileUpUtils;
import com.brametra.mallback.utils.InputCheckUtils;
import com.brametra.mallback.widget.FullyLinearLayoutManager;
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

public class EditBrandActivity extends BaseActivity {

    @BindView(R.id.returnBack_imgs)
    ImageView returnBackImgs;
    @BindView(R.id.titleName_tex)
    TextView titleNameTex;
    @BindView(R.id.chineseName_edt)
    EditText chineseNameEdt;
    @BindView(R.id.englishName_edt)
    EditText englishNameEdt;
    @BindView(R.id.brandsDes_edt)
    EditText brandsDesEdt;
    @BindView(R.id.brands_img)
    RecyclerView brandsImg;
    @BindView(R.id.addBrands_btn)
    Button addBrandsBtn;
    private AddImageAdapter adapter;
    /**
     * Picked logo; bindData replaces it with the list parsed from the brand's logo URL, and the
     * picker result refills that list in place.
     */
    private List<LocalMedia> selectImage = new ArrayList<>();
    private AddImageAdapter.onAddPicClickListener listener;
    /**
     * Built anew by each checkInput and completed either there or in the upload callback; commit
     * sends whatever this field holds when it runs.
     */
    private ReqBody reqBody;
    /**
     * Brand being edited; its id goes with every edit, and its logo URL is reused when the logo is
     * unchanged.
     */
    private Brand brand;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_brand;
    }

    @Override
    public void initView() {
        titleNameTex.setText("品牌编辑");

        initData();
    }

    @Override
    public void initData() {
        // The caller must put a Brand under "brand"; bindData reads it with no null check.
        brand=(Brand) getIntent().getSerializableExtra("brand");
        bindData(brand);
    }

    /**
     * 绑定数据
     * @param brand 要编辑的品牌
     */
    private void bindData(Brand brand)
    {

        chineseNameEdt.setText(brand.getBrand_ch_name());
        englishNameEdt.setText(brand.getBrand_en_name());
        brandsDesEdt.setText(brand.getBrand_introduction());
        //设置图片列表的滚动方向
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager
                (this, FullyLinearLayoutManager.HORIZONTAL, false);
        //设置布局管理器
        brandsImg.setLayoutManager(manager);
        /**
         * 添加图片的监听
         */
        listener = new AddImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Single-image pick whose result arrives in onActivityResult under request code
                // 188; selectImage is passed so the current choice is handed to the picker.
                PictureSelector.create(EditBrandActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(5)// 每行显示个数
                        .selectionMode(1)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .compressGrade(1)// luban压缩档次
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .compress(true)// 是否压缩
                        .compressMode(1)//系统自带 or 鲁班压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .selectionMedia(selectImage)// 是否传入已选图片
                        .forResult(188);
                //结果回调onActivityResult code
            }
        };
        //将数据源选择框的监听动作set到适配器。
        adapter = new AddImageAdapter(this, listener);
        // One logo only, matching the picker's maximum of 1.
        adapter.setSelectMax(1);
        //设置适配器
        brandsImg.setAdapter(adapter);
        //获取传递过来的图片数据
        selectImage=Goods.String2List(brand.getBrand_logo_url());
        // selectImage was just reassigned, so from here on the picker callback refills this parsed
        // list.
        adapter.setList(selectImage);
    }



    @OnClick({R.id.returnBack_imgs, R.id.addBrands_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.returnBack_imgs:
                finish();
                break;
            case R.id.addBrands_btn://提交编辑
                checkInput();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current logo as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:  //图片、视频、音频选择结果回调
                    // Refilled in place rather than reassigned, so selectImage stays the same list
                    // that bindData gave to the adapter.
                    selectImage.clear();
                    selectImage.addAll(PictureSelector.obtainMultipleResult(data));
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 核对输入
     */
    private void checkInput() {
        String chinaName = chineseNameEdt.getText().toString().trim();
        String englishName = englishNameEdt.getText().toString().trim();
        String des = brandsDesEdt.getText().toString().trim();
        // A new body for each submit, so it holds only the parameters put during this attempt.
        reqBody = new ReqBody();
        //非空
        if (InputCheckUtils.notNullCheck(this, chinaName, "请输入中文名称！")) {
            reqBody.putParams("brand_ch_name", chinaName);
            if (InputCheckUtils.notNullCheck(this, englishName, "请输入英文名称！")) {
                reqBody.putParams("brand_en_name", englishName);
                if (InputCheckUtils.notNullCheck(this, des, "请输入品牌描述名称！")) {
                    reqBody.putParams("brand_introduction", des);
                    if (selectImage.size() < 1) {
                        Toast.makeText(this, "请选择品牌图片！", Toast.LENGTH_SHORT).show();
                    } else {
                        reqBody.putParams("brand_id", brand.getBrand_id());
                        //图片未更换时直接提交，否则先上传图片
                        if (selectImage.get(0).getPath().contains("http://203.0.113.44/"))
                        {
                            // Only the first image's path is checked. A path containing the server
                            // prefix means the logo came from the existing brand, so its stored
                            // URL is sent and no upload is made.
                            reqBody.putParams("brand_logo_url", brand.getBrand_logo_url());
                            commit();
                        }else {
                            upFile();
                        }
                    }
                }
            }
        }
    }

    private void commit()
    {
        // Sends the body built by checkInput, including brand_logo_url added either there or by
        // the upload callback; only a success closes the screen.
        RetrofitFactory.getInstence()
                .API()
                .editBrand(reqBody.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObsLoading<Results>() {
                    @Override
                    public void onSuccess(String string) {
                        Toast.makeText(EditBrandActivity.this,
                                "编辑成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * 图片上传
     */
    private void upFile() {

        List<File> files = new ArrayList<>();
        for (LocalMedia localMedia : selectImage) {
            // Uploads the compressed copy of each picked image, not the original file.
            files.add(new File(localMedia.getCompressPath()));
        }
        RetrofitFactory.getInstence().API().upFile(FileUpUtils.getUpParams("2", null),
                FileUpUtils.getMultipartBody(files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpFileResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull UpFileResult s) {
                        // A response with a false flag submits nothing and says so.
                        if (s.isFlag()) {
                            reqBody.putParams("brand_logo_url", s.getUrl());
                            commit();
                        } else {
                            Toast.makeText(EditBrandActivity.this, "图片上传失败，请重新提交！",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An upload error keeps the screen open with the entered values, so the
                        // user can submit again.
                        Toast.makeText(EditBrandActivity.this, "图片上传失败，请重新提交！",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
