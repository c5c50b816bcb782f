/*
 * Loads an existing goods record by the id passed in the intent and fills the form and three image
 * lists (carousel, detail and main) from it. It also fetches the category and brand lists that
 * feed the pick-up lists for category, brand and delivery mode. On submit, checkInput validates
 * fields in a fixed order while building the request body req. upFile then uploads only the images
 * not yet on the server in one multipart call, and getImageParams maps the returned URLs back to
 * each list using the counts upFile recorded. commit sends the edit, and depending on the state
 * extra either offers an audit-submission dialog or closes the screen.
 */
package com.brametra.mallback.ui.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.DensityUtil;
import com.rendarix.library.SPUtils;
import com.rendarix.library.StringUtils;
import com.brametra.mallback.R;
import com.brametra.mallback.base.BaseActivity;
import com.brametra.mallback.entry.Brand;
import com.brametra.mallback.entry.DistributionMode;
import com.brametra.mallback.entry.Goods;
import com.brametra.mallback.entry.GoodsCategory;
import com.brametra.mallback.entry.UpFileResult;
import com.brametra.mallback.net.Api;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.OnItemClickListener;
import com.brametra.mallback.ui.adapter.AddCutImageAdapter;
import com.brametra.mallback.ui.adapter.AddImageAdapter;
import com.brametra.mallback.ui.goods.adapter.BrandAdapter;
import com.brametra.mallback.ui.goods.adapter.DistriModeAdapter;
import com.brametra.mallback.ui.goods.adapter.GoodsCateAdapter;
import com.brametra.mallback.utils.FileUpUtils;
import com.brametra.mallback.utils.InputCheckUtils;
import com.brametra.mallback.utils.JsonHelper;
import com.brametra.mallback.widget.FullyGridLayoutManager;
import com.brametra.mallback.widget.FullyLinearLayoutManager;
import com.brametra.mallback.widget.RecyclerViewDivider;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that edits one goods item; initView must run before initData because bindData hands
 * lists to adapters that initView creates.
 */
public class EditGoodsActivity extends BaseActivity {

    /**
     * Request code for the detail-image picker; the matching branch of onActivityResult replaces
     * the contents of detailImgList with the selection.
     */
    public static final int CHOOSE_REQUEST_DETAIL = 189;

    /**
     * Request code for the main-image picker, answered by the branch that replaces the contents of
     * mainImgList.
     */
    public static final int CHOOSE_REQUEST_MAIN = 190;

    /**
     * Request code for cropping a main image; the result carries a position and a LocalMedia that
     * replaces the entry at that position in mainImgList.
     */
    public static final int CUT_REQUEST_MAIN = 194;

    /**
     * Request code for cropping a carousel image; handled like the main crop but against
     * sowingList.
     */
    public static final int CUT_REQUEST_SOWING = 195;

    @BindView(R.id.addGoods_btn)
    Button addGoodsBtn;

    @BindView(R.id.cate_img)
    ImageView cateImg;

    @BindView(R.id.goods_genre_tex)
    TextView goodsGenreTex;

    @BindView(R.id.brand_img)
    ImageView brandImg;

    @BindView(R.id.brand_tex)
    TextView brandTex;

    @BindView(R.id.discount_rg)
    RadioGroup discountRg;

    @BindView(R.id.integral_rg)
    RadioGroup integralRg;

    @BindView(R.id.isDiscount_rab)
    RadioButton isDiscountRab;

    @BindView(R.id.notDiscount_rab)
    RadioButton notDiscountRab;

    @BindView(R.id.isIntegralPay_rab)
    RadioButton isIntegralPayRab;

    @BindView(R.id.notIntegralPay_rab)
    RadioButton notIntegralPayRab;

    @BindView(R.id.sowing_rv)
    RecyclerView sowingRv;

    @BindView(R.id.main_img_rv)
    RecyclerView mainImgRv;

    @BindView(R.id.detail_img_rv)
    RecyclerView detailImgRv;

    @BindView(R.id.distribution_img)
    ImageView distributionImg;

    @BindView(R.id.distribution_tex)
    TextView distributionTex;

    @BindView(R.id.goods_price_edt)
    EditText goodsPriceEdt;

    @BindView(R.id.freight_edt)
    EditText freightEdt;

    @BindView(R.id.sort_edt)
    EditText sortEdt;

    @BindView(R.id.input_original_edt)
    EditText inputOriginalEdt;

    @BindView(R.id.input_giftintegral_edt)
    EditText inputGiftintegralEdt;

    @BindView(R.id.input_goodsName_edt)
    EditText inputGoodsNameEdt;

    @BindView(R.id.returnBack_imgs)
    ImageView returnBackImgs;

    @BindView(R.id.titleName_tex)
    TextView titleNameTex;

    @BindView(R.id.input_barcode_edt)
    EditText inputBarcodeEdt;

    @BindView(R.id.input_pinyincode_edt)
    EditText inputPinyincodeEdt;

    @BindView(R.id.input_keyword_edt)
    EditText inputKeywordEdt;

    @BindView(R.id.input_limitnum_edt)
    EditText inputLimitnumEdt;


    @BindView(R.id.input_stock_edt)
    EditText inputStockEdt;

    @BindView(R.id.input_distribution_des_edt)
    EditText inputDistributionDesEdt;

    @BindView(R.id.input_goodsdes_edt)
    EditText inputGoodsdesEdt;

    /**
     * The three image lists are shared by reference with their adapters through setList, so they
     * are changed in place with clear/addAll/set and the adapter is then notified.
     */
    private List<LocalMedia> sowingList = new ArrayList<>();
    private List<LocalMedia> detailImgList = new ArrayList<>();
    private List<LocalMedia> mainImgList = new ArrayList<>();

    /**
     * Numbers of images from each list that upFile put into the upload; getImageParams uses them
     * to cut the returned URL array back into per-list slices.
     */
    private int sowingCount;
    private int detailCount;
    private int mainCount;

    /**
     * "0" while the isDiscount button is checked and "1" for notDiscount; when it is "0",
     * checkInput makes the original price mandatory.
     */
    private String is_discount = "0";
    /**
     * "0" for isIntegralPay and "1" for notIntegralPay, sent unchanged as is_integral_pay.
     */
    private String is_integral_pay = "0";

    /**
     * Holds the mode value of the chosen DistributionMode as a string, "0" or "1"; bindData and
     * the delivery pop-up both set it.
     */
    private String distribution_method = "0";

    private AddCutImageAdapter sowingAdapter;
    private AddImageAdapter detailImgAdapter;
    private AddCutImageAdapter mainImgAdapter;

    private AddCutImageAdapter.onAddPicClickListener sowingListener;
    private AddImageAdapter.onAddPicClickListener detailImgListener;
    private AddCutImageAdapter.onAddPicClickListener mainImgListener;
    /**
     * Request body for the edit. checkInput recreates it, then upFile or getImageParams add the
     * image keys before commit serialises it.
     */
    private ReqBody req;
    /**
     * Stays empty until the loaded category is matched or the user picks one; checkInput rejects
     * it while empty and otherwise parses it back to an int.
     */
    private String belong_category = "";
    /**
     * Null until a brand is matched or picked; it is optional, so checkInput only sends it when it
     * is not empty.
     */
    private String brand_id;
    /**
     * Filled in initData with two fixed entries, so a pop-up position equals that entry's mode
     * value.
     */
    private List<DistributionMode> modeList = new ArrayList<>();
    private List<Brand> brandList = new ArrayList<>();
    private List<GoodsCategory> goodsCategories = new ArrayList<>();

    /**
     * Goods id from the launching intent, sent with the detail request, the upload parameters and
     * the edit body.
     */
    private String id;
    private Disposable upDisposable;//图片上传
    /**
     * Record parsed in bindData; upFile and getImageParams fall back to its stored image strings
     * for any list that contributed no file to the upload.
     */
    private Goods goods;    //请求回来封装的数据和集合
    /**
     * Status extra from the intent; commit's success path shows the audit dialog only when it
     * equals "0" or "3".
     */
    private String state;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_goods;
    }

    @Override
    public void initView() {
        // The layout is shared with adding goods, so the title is replaced here.
        titleNameTex.setText("编辑商品");
        // Maps the checked button to the discount flag; bindData's setChecked calls also pass
        // through here, so the flag and the buttons stay in step.
        discountRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {

                    case R.id.isDiscount_rab:
                        is_discount = "0";
                        break;
                    case R.id.notDiscount_rab:
                        is_discount = "1";
                        break;
                }
            }
        });
        // Same mapping for integral payment: the isIntegralPay button gives "0" and the other
        // gives "1".
        integralRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.isIntegralPay_rab:
                        is_integral_pay = "0";
                        break;
                    case R.id.notIntegralPay_rab:
                        is_integral_pay = "1";
                        break;
                }
            }
        });
        // 轮播图
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this,
                FullyLinearLayoutManager.HORIZONTAL, false);
        // The carousel scrolls horizontally.
        sowingRv.setLayoutManager(manager);
        // Opens the picker for up to five images with the current carousel preselected, so the
        // returned selection is the whole new list; request code 188 is matched by the first case
        // in onActivityResult.
        sowingListener = new AddCutImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                PictureSelector.create(EditGoodsActivity.this)
                        .openGallery(PictureMimeType.ofImage())  //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(5)    //最大可选择数
                        .minSelectNum(1)    //最小可选择数
                        .imageSpanCount(5)    //列表每行显示个数
                        .selectionMode(2)//选择模式
                        .previewImage(true)     //是否可预览图片
                        .compressGrade(1)//luban压缩档次
                        .isCamera(true)         //是显示相机按钮
                        .isZoomAnim(true)       //图片列表点击 缩放效果 默认true
                        .compress(true)         //裁切是否压缩
                        .compressMode(1)//压缩模式
                        .glideOverride(160, 160)  //int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .selectionMedia(sowingList)
                        .forResult(188);    //结果回调onActivityResult code
            }
        };
        // The adapter's cap of five matches the picker's maxSelectNum.
        sowingAdapter = new AddCutImageAdapter(this, sowingListener);
        sowingAdapter.setList(sowingList);
        sowingAdapter.setSelectMax(5);
        sowingRv.setAdapter(sowingAdapter);
        // Cropping sends the tapped item and its index to CutOutImageActivity; the index comes
        // back with the result so the crop replaces that exact entry.
        sowingAdapter.setOnCutItemClickListener(new AddCutImageAdapter.OnCutItemClickListener() {
            @Override
            public void onCutItemClick(int position, View v) {
                Intent intent = new Intent(EditGoodsActivity.this, CutOutImageActivity.class);
                intent.putExtra("media", (Serializable) sowingList.get(position));
                intent.putExtra("position", position);
                startActivityForResult(intent, CUT_REQUEST_SOWING);
            }
        });
        // Tapping a carousel image previews the whole list starting at that index.
        sowingAdapter.setOnItemClickListener(new AddCutImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(EditGoodsActivity.this).externalPicturePreview(position, sowingList);
            }
        });

        // 详情图
        FullyLinearLayoutManager detailManager = new FullyLinearLayoutManager(this,
                FullyLinearLayoutManager.HORIZONTAL, false);
        // The detail images also scroll horizontally.
        detailImgRv.setLayoutManager(detailManager);
        // Same picker setup as the carousel, with up to five images, but the result goes to
        // CHOOSE_REQUEST_DETAIL; AddImageAdapter offers no crop action here.
        detailImgListener = new AddImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                PictureSelector.create(EditGoodsActivity.this)
                        .openGallery(PictureMimeType.ofImage())  //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(5)    //最大可选择数
                        .minSelectNum(1)    //最小可选择数
                        .imageSpanCount(5)    //列表每行显示个数
                        .selectionMode(2)//选择模式
                        .previewImage(true)     //是否可预览图片
                        .compressGrade(1)//luban压缩档次
                        .isCamera(true)         //是显示相机按钮
                        .isZoomAnim(true)       //图片列表点击 缩放效果 默认true
                        .compress(true)         //裁切是否压缩
                        .compressMode(1)//压缩模式
                        .glideOverride(160, 160)  //int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .selectionMedia(detailImgList)
                        .forResult(CHOOSE_REQUEST_DETAIL);    //结果回调onActivityResult code
            }
        };
        // The detail adapter is also capped at five.
        detailImgAdapter = new AddImageAdapter(this, detailImgListener);
        detailImgAdapter.setList(detailImgList);
        detailImgAdapter.setSelectMax(5);
        detailImgRv.setAdapter(detailImgAdapter);
        // Previews the detail list from the tapped index.
        detailImgAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(EditGoodsActivity.this).externalPicturePreview(position, detailImgList);
            }
        });
        // 主图
        FullyGridLayoutManager mainImgManager = new FullyGridLayoutManager(this, 1,
                FullyGridLayoutManager.VERTICAL, false);
        // The main image uses a one-column grid because it holds at most one item.
        mainImgRv.setLayoutManager(mainImgManager);
        // Single-selection picker with maxSelectNum 1, preselecting the current main image.
        mainImgListener = new AddCutImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                PictureSelector.create(EditGoodsActivity.this)
                        .openGallery(PictureMimeType.ofImage())  //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)    //最大可选择数
                        .minSelectNum(1)    //最小可选择数
                        .imageSpanCount(5)    //列表每行显示个数
                        .selectionMode(1)//选择模式
                        .previewImage(true)     //是否可预览图片
                        .compressGrade(1)//luban压缩档次
                        .isCamera(true)         //是显示相机按钮
                        .isZoomAnim(true)       //图片列表点击 缩放效果 默认true
                        .compress(true)         //裁切是否压缩
                        .compressMode(1)//压缩模式
                        .glideOverride(160, 160)  //int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .selectionMedia(mainImgList)
                        .forResult(CHOOSE_REQUEST_MAIN);    //结果回调onActivityResult code
            }
        };
        mainImgAdapter = new AddCutImageAdapter(this, mainImgListener);
        mainImgAdapter.setList(mainImgList);
        // With a cap of one, upFile can read the main image from index 0 only.
        mainImgAdapter.setSelectMax(1);
        mainImgRv.setAdapter(mainImgAdapter);
        // The crop flow for the main image mirrors the carousel one but returns with
        // CUT_REQUEST_MAIN.
        mainImgAdapter.setOnCutItemClickListener(new AddCutImageAdapter.OnCutItemClickListener() {
            @Override
            public void onCutItemClick(int position, View v) {
                Intent intent = new Intent(EditGoodsActivity.this, CutOutImageActivity.class);
                intent.putExtra("media", (Serializable) mainImgList.get(position));
                intent.putExtra("position", position);
                startActivityForResult(intent, CUT_REQUEST_MAIN);
            }
        });
        // Previews the main image list from the tapped index.
        mainImgAdapter.setOnItemClickListener(new AddCutImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(EditGoodsActivity.this).externalPicturePreview(position, mainImgList);
            }
        });
        // Called last so that all three adapters exist before bindData hands them the loaded
        // lists.
        initData();
    }

    @Override
    public void initData() {
        req = new ReqBody();
        // The id and state extras are read once here and used again at submit time.
        id = getIntent().getStringExtra("id");
        state = getIntent().getStringExtra("state");

        req.putParams("id", id);
        // Fetches the record off the main thread; bindData runs on the main thread and only when
        // the returned string is not empty.
        RetrofitFactory.getInstence().API()
                .goodsDetail(req.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObsLoading<Results>() {
                    @Override
                    public void onSuccess(String string) {
                        if (!StringUtils.isEmpty(string)) {
                            bindData(string);
                        }
                    }
                });
        // Entry order matters: position 0 has mode 0 and position 1 has mode 1, so the delivery
        // pop-up can use the position's mode directly.
        modeList.add(new DistributionMode(0, "快递配送"));
        modeList.add(new DistributionMode(1, "自取"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An upload still running is dropped with the screen, so its reply submits nothing.
        if (upDisposable != null) {
            upDisposable.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or crops leave the lists untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Picker results replace the whole list with clear/addAll rather than assigning a
                // new list, so the adapter keeps the same list object.
                case 188:
                    sowingList.clear();
                    sowingList.addAll(PictureSelector.obtainMultipleResult(data));
                    sowingAdapter.notifyDataSetChanged();
                    break;
                case CHOOSE_REQUEST_DETAIL:
                    detailImgList.clear();
                    detailImgList.addAll(PictureSelector.obtainMultipleResult(data));
                    detailImgAdapter.notifyDataSetChanged();
                    break;
                case CHOOSE_REQUEST_MAIN:
                    mainImgList.clear();
                    mainImgList.addAll(PictureSelector.obtainMultipleResult(data));
                    mainImgAdapter.notifyDataSetChanged();
                    break;
                case CUT_REQUEST_MAIN:
                    // The crop screen echoes back the position it was given; set replaces that
                    // element, so the list size is unchanged.
                    int position = data.getIntExtra("position", 0);
                    LocalMedia localMedias = (LocalMedia) data.getSerializableExtra("LocalMedia");
                    mainImgList.set(position, localMedias);
                    mainImgAdapter.notifyDataSetChanged();
                    break;
                case CUT_REQUEST_SOWING:
                    int pos = data.getIntExtra("position", 0);
                    LocalMedia medias = (LocalMedia) data.getSerializableExtra("LocalMedia");
                    sowingList.set(pos, medias);
                    sowingAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One click handler for the three pop-up anchors, submit and back.
     */
    @OnClick({R.id.cate_img, R.id.brand_img, R.id.distribution_img, R.id.addGoods_btn, R.id.returnBack_imgs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cate_img:
                showGoodsCategoryPopuWindow();
                break;
            case R.id.brand_img:
                showBrandPopuWindow();
                break;
            case R.id.distribution_img:
                showDistributionModePopuWindow();
                break;
            case R.id.addGoods_btn:
                checkInput();
                break;
            case R.id.returnBack_imgs:
                finish();
                break;
        }
    }

    /**
     * Required fields are checked one after another with InputCheckUtils.notNullCheck and its
     * prompt; the first false result ends the method with nothing sent, because every later step
     * is nested inside it.
     */
    private void checkInput() {
        String goods_name = inputGoodsNameEdt.getText().toString().trim();
        String barcode = inputBarcodeEdt.getText().toString().trim();
        String pycode = inputPinyincodeEdt.getText().toString().trim();
        String keywords = inputKeywordEdt.getText().toString().trim();
        String price = goodsPriceEdt.getText().toString().trim();
        String discount_price = inputOriginalEdt.getText().toString().trim();
        String integral_val = inputGiftintegralEdt.getText().toString().trim();
        String limit_num = inputLimitnumEdt.getText().toString().trim();
        String freight_amt = freightEdt.getText().toString().trim();
        String sort = sortEdt.getText().toString().trim();
        String distribution_des = inputDistributionDesEdt.getText().toString().trim();
        String stock_count = inputStockEdt.getText().toString().trim();
        String introduce = inputGoodsdesEdt.getText().toString().trim();


        // A fresh body so that keys from an earlier failed attempt are not carried into this one.
        req = new ReqBody();


        if (InputCheckUtils.notNullCheck(this, goods_name, "请输入商品名称！")) {
            req.putParams("goods_name", goods_name);
            if (InputCheckUtils.notNullCheck(this, belong_category, "请选择商品类别！")) {
                // belong_category is always built from an int category id, so parsing it back
                // succeeds once it is not empty.
                req.putParams("belong_category", Integer.parseInt(belong_category));
                if (InputCheckUtils.notNullCheck(this, pycode, "请输入商品拼音码！")) {
                    req.putParams("pycode", pycode);
                    if (!StringUtils.isEmpty(barcode)) {
                        req.putParams("barcode", barcode);
                    }
                    if(!StringUtils.isEmpty(brand_id)){
                        req.putParams("brand_id", brand_id);
                    }
                    if (InputCheckUtils.notNullCheck(this, keywords, "请输入关键字！")) {
                        req.putParams("keywords", keywords);
                        if (InputCheckUtils.notNullCheck(this, price, "请输入商品价格！")) {
                            req.putParams("price", price);
                            req.putParams("is_discount", is_discount);
                            // When discounted ("0"), the original price is required; otherwise it
                            // is sent only if the user typed one.
                            if (is_discount.equals("0")) {
                                if (InputCheckUtils.notNullCheck(this, discount_price, "请输入商品原价！")) {
                                    req.putParams("discount_price", discount_price);
                                } else {
                                    return;
                                }
                            } else {
                                if (!StringUtils.isEmpty(discount_price)) {
                                    req.putParams("discount_price", discount_price);
                                }
                            }

                            if (InputCheckUtils.notNullCheck(this, integral_val, "请输入商品赠送积分！")) {
                                req.putParams("integral_val", integral_val);
                                req.putParams("is_integral_pay", is_integral_pay);

                                if (!StringUtils.isEmpty(limit_num)) {
                                    req.putParams("limit_num", limit_num);
                                }
                                if (!StringUtils.isEmpty(sort)) {
                                    req.putParams("sort", sort);
                                }

                                if(!StringUtils.isEmpty(brand_id)){
                                    req.putParams("brand_id", brand_id);
                                }

                                // distribution_method starts as "0" and is always given a value,
                                // so this check passes once bindData or the pop-up has run.
                                if (InputCheckUtils.notNullCheck(this, distribution_method, "请选择配送方式！")) {
                                    req.putParams("distribution_method", distribution_method);
                                    if (InputCheckUtils.notNullCheck(this, freight_amt, "请输入运费！")) {
                                        req.putParams("freight_amt", freight_amt);
                                        if (!StringUtils.isEmpty(distribution_des)) {
                                            req.putParams("distribution_des", distribution_des);
                                        }
                                        if (InputCheckUtils.notNullCheck(this, stock_count, "请输入商品库存！")) {
                                            req.putParams("stock_count", stock_count);
                                            if (!StringUtils.isEmpty(introduce)) {
                                                req.putParams("introduce", introduce);
                                            }
                                            // 校验图片1
                                            if (mainImgList.size() < 1) {
                                                Toast.makeText(this, "请选择商品主图", Toast.LENGTH_SHORT).show();
                                            } else if (sowingList.size() < 1) {
                                                Toast.makeText(this, "请选择商品轮播图！", Toast.LENGTH_SHORT).show();
                                            } else if (detailImgList.size() < 1) {
                                                Toast.makeText(this, "请选择商品详情图！", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // 校验图片2
                                                if (mainImgList.size() >= 1) {
                                                    // Only local images are size-checked. For example, a
                                                    // new carousel photo of 800x500 exceeds 600 in
                                                    // height or width, so the tips dialog opens and
                                                    // nothing is uploaded; server images and detail
                                                    // images skip this check.
                                                    for (LocalMedia localMedia : sowingList) {
                                                        if (!localMedia.getPath().contains(Api.BASE_IMG)) {
                                                            if (localMedia.getHeight() > 600 || localMedia.getWidth() > 600) {
                                                                //弹出提示框
                                                                new TipsDialog(this, R.style.MyDialogStyleBottom).show();
                                                                return;
                                                            }
                                                        }
                                                    }
                                                    // The same 600-pixel limit applies to a local main
                                                    // image.
                                                    for (LocalMedia localMedia : mainImgList) {
                                                        if (!localMedia.getPath().contains(Api.BASE_IMG)) {
                                                            if (localMedia.getHeight() > 600 || localMedia.getWidth() > 600) {
                                                                //弹出提示框
                                                                new TipsDialog(this, R.style.MyDialogStyleBottom).show();
                                                                return;
                                                            }
                                                        }
                                                    }
                                                    // The id is added only after every check has passed,
                                                    // right before the upload starts.
                                                    req.putParams("id", id);
                                                    upFile();   // 上传图片文件
                                                } else {
                                                    Toast.makeText(this, "请选择商品主图！", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Collects local files in a fixed order: carousel, then detail, then main last. For example,
     * two new carousel images, one new detail image and a new main image give paths [c1, c2, d1,
     * m] and counts 2, 1 and 1, which getImageParams relies on.
     */
    private void upFile() {
        // Counts are reset on each submit so that a retry does not add to the previous totals.
        mainCount = 0;
        sowingCount = 0;
        detailCount = 0;
        List<File> paths = new ArrayList<>();
        for (LocalMedia localMedia : sowingList) {
            if (!isNetImage(localMedia)) {
                paths.add(new File(localMedia.getPath()));
                sowingCount++;
            }
        }
        for (LocalMedia localMedia : detailImgList) {
            if (!isNetImage(localMedia)) {
                // Detail images are uploaded from their compressed path, while carousel and main
                // images use the original path.
                paths.add(new File(localMedia.getCompressPath()));
                detailCount++;
            }
        }
        LocalMedia mainImg = mainImgList.get(0);
        if (isNetImage(mainImg)) {
            mainCount = 0;
        } else {
            paths.add(new File(mainImg.getPath()));
            mainCount = 1;
        }
        // If nothing is local, no upload is made and the stored image strings from goods are sent
        // as they are.
        if (mainCount + sowingCount + detailCount > 0) {
            RetrofitFactory.getInstence().API()
                    .upFile(FileUpUtils.getUpParams("5", id,
                            (int) SPUtils.getSp(this, "bussiness_id", 0)), FileUpUtils.getMultipartBody(paths))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UpFileResult>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Kept so that onDestroy can cancel an upload still in progress.
                            upDisposable = d;
                        }

                        @Override
                        public void onNext(@NonNull UpFileResult s) {
                            // The comma-separated URL string is split into an array in upload
                            // order; a false flag shows the failure prompt and leaves req
                            // uncommitted.
                            if (s.isFlag()) {
                                String[] urls = s.getUrl().split(",");
                                getImageParams(urls);
                            } else {
                                Toast.makeText(EditGoodsActivity.this, "图片上传失败，请重新提交！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Toast.makeText(EditGoodsActivity.this, "图片上传失败，请重新提交！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            req.putParams("slideImgList", goods.getSlideImgList());
            req.putParams("detailImgList", goods.getDetailImgList());
            req.putParams("goods_logo_url", goods.getGoods_logo_url());
            commit();
        }

    }

    /**
     * Sends the completed req as the edit and reacts to success according to state.
     */
    private void commit() {
        RetrofitFactory.getInstence().API()
                .goodsEdit(req.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObsLoading<Results>() {
                    @Override
                    public void onSuccess(String string) {
                        // For states "0" and "3", the id returned by the edit is passed to the
                        // audit dialog; other states show a toast and close.
                        if (state.equals("0") || state.equals("3")) {
                            AuditingDialog auditingDialog = new AuditingDialog(EditGoodsActivity.this,
                                    R.style.MyDialogStyleBottom, JsonHelper.getTargetString(string, "id"));
                            // The window is sized before show: 90dp high and 80% of the screen
                            // width, so a 1080px-wide screen gives a width of 864px.
                            WindowManager.LayoutParams p = auditingDialog.getWindow().getAttributes();
                            p.height = DensityUtil.dip2px(EditGoodsActivity.this, 90);
                            p.width = (int) (DensityUtil.getScreenW(EditGoodsActivity.this) * 0.8);
                            auditingDialog.getWindow().setAttributes(p);
                            auditingDialog.show();
                        } else {
                            Toast.makeText(EditGoodsActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        }


                    }
                });
    }

    /**
     * Splits the URL array by upFile's counts. With urls [a, b, c, d] and counts of 2 carousel, 1
     * detail and 1 main, the carousel gets [a, b], the detail list gets the range from 2 up to 3,
     * which is [c], and the main image gets d.
     */
    private void getImageParams(String[] url) {
        List<String> slideImgList = new ArrayList<>();
        List<String> detailList = new ArrayList<>();
        // Newly uploaded carousel URLs come first, then the images already on the server, with the
        // BASE_IMG prefix stripped so that only relative paths are sent.
        if (sowingCount > 0) {
            for (int i = 0; i < url.length; i++) {
                if (i < sowingCount) {
                    slideImgList.add(url[i]);
                }
            }
            for (LocalMedia localMedia : sowingList) {
                if (isNetImage(localMedia)) {
                    slideImgList.add(localMedia.getPath().replace(Api.BASE_IMG, ""));
                }
            }
            // FileUpUtils.List2String turns the list back into a single parameter value.
            req.putParams("slideImgList", FileUpUtils.List2String(slideImgList));
        } else {
            // With no local carousel image, the carousel string stored in goods is sent unchanged.
            req.putParams("slideImgList", goods.getSlideImgList());
        }
        if (detailCount > 0) {
            for (int i = 0; i < url.length; i++) {
                // Detail URLs start right after the carousel slice; when sowingCount is 0 that
                // window starts at index 0.
                if (sowingCount == 0) {
                    if (i < detailCount) {
                        detailList.add(url[i]);
                    }
                } else {
                    if (i >= sowingCount && i < (detailCount + sowingCount)) {
                        detailList.add(url[i]);
                    }
                }
            }
            // Server detail images are appended after the new ones, again with BASE_IMG removed.
            for (LocalMedia localMedia : detailImgList) {
                if (isNetImage(localMedia)) {
                    detailList.add(localMedia.getPath().replace(Api.BASE_IMG, ""));
                }
            }
            req.putParams("detailImgList", FileUpUtils.List2String(detailList));
        } else {
            req.putParams("detailImgList", goods.getDetailImgList());
        }
        if (mainCount > 0) {
            // A new main image is always the last URL because upFile added it last.
            req.putParams("goods_logo_url", url[url.length - 1]);
        } else {
            req.putParams("goods_logo_url", goods.getGoods_logo_url());
        }
        // Commits only after all three image keys are in req.
        commit();
    }

    /**
     * 数据绑定
     *
     * @param result
     */
    private void bindData(String result) {
        // Parses the whole record and keeps it in goods for the fallbacks used at submit time.
        goods = JsonHelper.fromJson(result, new TypeToken<Goods>() {
        }.getType());
        inputGoodsNameEdt.setText(goods.getGoods_name());   //名称
        inputBarcodeEdt.setText(goods.getBarcode());    //条形码
        inputPinyincodeEdt.setText(goods.getPycode());  //拼音码
        inputKeywordEdt.setText(goods.getKeywords());   //关键字
        // Numeric fields are shown with String.valueOf, so zero values appear as "0" rather than
        // as empty fields.
        goodsPriceEdt.setText(String.valueOf(goods.getPrice()));    //现价
        inputOriginalEdt.setText(String.valueOf(goods.getDiscount_price()));    //原价
        inputGiftintegralEdt.setText(String.valueOf(goods.getIntegral_val()));  //积分
        inputLimitnumEdt.setText(String.valueOf(goods.getLimit_num())); //限购量
        sortEdt.setText(String.valueOf(goods.getSort()));  //排序
        freightEdt.setText(String.valueOf(goods.getFreight_amt()));  //运费
        inputDistributionDesEdt.setText(goods.getDistribution_des());  //备注
        inputStockEdt.setText(String.valueOf(goods.getStock_count()));  //库存
        inputGoodsdesEdt.setText(goods.getIntroduce());  //商品详情


        // Setting the buttons fires the group listener, and the flag is also set directly, so both
        // agree whichever runs last.
        if (goods.getIs_discount() == 0) {      //是否打折
            isDiscountRab.setChecked(true);
            notDiscountRab.setChecked(false);
            is_discount = "0";
        } else {
            notDiscountRab.setChecked(true);
            isDiscountRab.setChecked(false);
            is_discount = "1";
        }

        if (goods.getIs_integral_pay() == 0) {  //是否积分兑换
            isIntegralPayRab.setChecked(true);
            notIntegralPayRab.setChecked(false);
            is_integral_pay = "0";
        } else {
            notIntegralPayRab.setChecked(true);
            isIntegralPayRab.setChecked(false);
            is_integral_pay = "1";
        }


        // Only 0 maps to the first label; any other value is shown as self pick-up with flag "1".
        if (goods.getDistribution_method() == 0) {  //配送方式
            distributionTex.setText("物流配送");
            distribution_method = "0";
        } else {
            distributionTex.setText("自取");
            distribution_method = "1";
        }

        //商品类别
        ReqBody req = new ReqBody();
        // Fetches the categories to label the loaded category; belong_category is set only when an
        // id matches, otherwise it stays empty and checkInput will require a pick.
        RetrofitFactory.getInstence().API()
                .category(req.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObsLoading<Results>() {
                    @Override
                    public void onSuccess(String string) {
                        // The result also becomes the data for the category pop-up, replacing the
                        // empty initial list.
                        goodsCategories = JsonHelper.fromJson(JsonHelper.getTargetString(string, "category_list"),
                                new TypeToken<List<GoodsCategory>>() {
                                }.getType());

                        if (goodsCategories != null && goodsCategories.size() > 0) {
                            for (GoodsCategory goodsCategory : goodsCategories) {
                                if (goodsCategory.getCategory_id() == goods.getBelong_category()) {
                                    goodsGenreTex.setText(goodsCategory.getCategory_name());
                                    belong_category = String.valueOf(goodsCategory.getCategory_id());
                                    break;
                                }
                            }
                        }
                    }
                });

        //品牌
        req.putParams("showCount", 1000)
                .putParams("currentPage", 1);
        RetrofitFactory.getInstence().API()
                .brandList(req.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObsLoading<Results>() {
                    @Override
                    public void onSuccess(String string) {
                        // Replaces brandList for the brand pop-up and labels the loaded brand when
                        // a brand id equals the record's brand id.
                        brandList = JsonHelper.fromJson(JsonHelper.getTargetString(string, "brand_list"),
                                new TypeToken<List<Brand>>() {
                                }.getType());
                        if (brandList != null && brandList.size() > 0) {
                            for (Brand brand : brandList) {
                                if (brand.getBrand_id().equals(goods.getBrand_id())) {
                                    brandTex.setText(brand.getBrand_ch_name());
                                    brand_id = brand.getBrand_id();
                                    break;
                                }
                            }
                        }
                    }
                });

        // These assignments replace the list objects, so each adapter receives the new list. The
        // click listeners read the fields at click time and so follow the new lists.
        sowingList = Goods.String2List(goods.getSlideImgList());    //设置商品轮播图
        sowingAdapter.setList(sowingList);
        detailImgList = Goods.String2List(goods.getDetailImgList());    //设置商品详情图
        detailImgAdapter.setList(detailImgList);
        mainImgList = Goods.String2List(goods.getGoods_logo_url());     //设置商品主图
        mainImgAdapter.setList(mainImgList);
    }

    /**
     * A path containing BASE_IMG is treated as already on the server: it is skipped by the size
     * check and the upload, and is sent back as a relative path.
     */
    private boolean isNetImage(LocalMedia localMedia) {
        return localMedia.getPath().contains(Api.BASE_IMG);
    }

    /**
     * Warning shown when a local carousel or main image is over the size limit; its only button
     * closes it, and the user must change the image before submitting again.
     */
    class TipsDialog extends Dialog {

        public TipsDialog(@android.support.annotation.NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_image_tip_layout);
            findViewById(R.id.auditing_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Dialog shown after a successful edit in states "0" or "3", holding the goods id returned by
     * the edit.
     */
    class AuditingDialog extends Dialog {
        String id;

        public AuditingDialog(@android.support.annotation.NonNull Context context, @StyleRes int themeResId, String id) {
            super(context, themeResId);
            this.id = id;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_auditing_layout);

            // Declining the audit also closes the edit screen, because the edit itself has already
            // been saved.
            findViewById(R.id.cancel_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    EditGoodsActivity.this.finish();
                }
            });
            ((TextView) findViewById(R.id.tips_tex)).setText("商品编辑成功！是否提交审核？");
            // Confirming starts the audit request and dismisses at once; the request's callback
            // closes the activity on success.
            findViewById(R.id.auditing_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    auditiong();
                    dismiss();
                }
            });
        }

        /**
         * Sends the stored id to upHanle; on success it shows a toast and finishes the activity.
         */
        private void auditiong() {
            ReqBody req = new ReqBody();
            req.putParams("id", id);
            RetrofitFactory.getInstence().API()
                    .upHanle(req.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObsLoading<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            Toast.makeText(EditGoodsActivity.this, "提交审核成功！", Toast.LENGTH_SHORT).show();
                            EditGoodsActivity.this.finish();
                        }
                    });
        }
    }

    /**
     * 商品类别PopuWindow
     */
    private void showGoodsCategoryPopuWindow() {
        // A 120x180dp pop-up under the category icon. It lists goodsCategories as they are at
        // opening time, which is empty if the category fetch has not returned yet.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_list_layout, null);

        final PopupWindow pop = new PopupWindow(view,
                DensityUtil.dip2px(this, 120), DensityUtil.dip2px(this, 180)
        );
        RecyclerView selectList_rv = (RecyclerView) view.findViewById(R.id.selectList_rv);
        selectList_rv.setLayoutManager(new LinearLayoutManager(this));
        selectList_rv.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#808080")));
        GoodsCateAdapter cateAdapter = new GoodsCateAdapter(goodsCategories, this);
        selectList_rv.setAdapter(cateAdapter);
        // Picking an item updates both the visible name and belong_category, which checkInput then
        // parses.
        cateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                pop.dismiss();
                goodsGenreTex.setText(goodsCategories.get(position).getCategory_name());
                belong_category = String.valueOf(goodsCategories.get(position).getCategory_id());
            }
        });
        // 设置外部可点击
        pop.setOutsideTouchable(true);

        pop.showAsDropDown(cateImg);
    }

    /**
     * 配送方式PopuWindow
     */
    private void showDistributionModePopuWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_list_layout, null);


        // Shorter, at 90dp, because only the two fixed delivery modes are listed.
        final PopupWindow pop = new PopupWindow(view,
                DensityUtil.dip2px(this, 120), DensityUtil.dip2px(this, 90)
        );
        RecyclerView selectList_rv = (RecyclerView) view.findViewById(R.id.selectList_rv);
        selectList_rv.setLayoutManager(new LinearLayoutManager(this));
        selectList_rv.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#808080")));
        DistriModeAdapter distriModeAdapter = new DistriModeAdapter(modeList, this);
        selectList_rv.setAdapter(distriModeAdapter);

        // Stores the picked entry's mode value as a string, giving "0" or "1".
        distriModeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                pop.dismiss();
                distributionTex.setText(modeList.get(position).getName());
                distribution_method = String.valueOf(modeList.get(position).getMode());
            }
        });
        // 设置外部可点击
        pop.setOutsideTouchable(true);

        pop.showAsDropDown(distributionImg);
    }

    /**
     * 品牌PopuWindow
     */
    private void showBrandPopuWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_list_layout, null);


        // The tallest pop-up, at 225dp, because the brand list can be long.
        final PopupWindow pop = new PopupWindow(view,
                DensityUtil.dip2px(this, 120), DensityUtil.dip2px(this, 225)
        );
        RecyclerView selectList_rv = (RecyclerView) view.findViewById(R.id.selectList_rv);
        selectList_rv.setLayoutManager(new LinearLayoutManager(this));
        selectList_rv.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#808080")));
        final BrandAdapter brandAdapter = new BrandAdapter(brandList, this);
        selectList_rv.setAdapter(brandAdapter);
        // Picking a brand sets brand_id, which checkInput sends only when it is not empty.
        brandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                pop.dismiss();
                brandTex.setText(brandList.get(position).getBrand_ch_name());
                brand_id = brandList.get(position).getBrand_id();
            }
        });
        // 设置外部可点击
        pop.setOutsideTouchable(true);

        pop.showAsDropDown(brandImg);
    }
}
