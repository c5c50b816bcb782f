/*
 * Collects a new goods listing on one screen and submits it in two server steps. initView wires
 * the discount and integral radio groups, the name-to-pinyin watcher and three image lists
 * (carousel, detail, main) to the picker and crop screens, whose results come back through
 * onActivityResult; initData loads the categories and brands that the popup pickers show. On the
 * submit button, checkInput validates fields in a fixed order into a fresh ReqBody. upFile then
 * uploads all images in one multipart call and writes the returned URLs into that same body before
 * addGoods posts it. A successful add opens a dialog that can send the new goods id for review.
 */
package com.brametra.mallback.ui.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
import com.brametra.mallback.entry.GoodsCategory;
import com.brametra.mallback.entry.UpFileResult;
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
import com.brametra.mallback.utils.PinYinUtil;
import com.brametra.mallback.utils.UuidUtil;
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
 * Screen state sits in fields shared by click handlers, activity results and network callbacks;
 * every observer here uses observeOn(mainThread), so all of them touch these fields on the main
 * thread.
 */
public class AddGoodsActivity extends BaseActivity {

    @BindView(R.id.returnBack_imgs)
    ImageView returnBackImgs;
    @BindView(R.id.titleName_tex)
    TextView titleNameTex;

    /**
     * Carousel images: up to 5, picked with request code 188, and each one can be sent to the crop
     * screen.
     */
    private AddCutImageAdapter.onAddPicClickListener sowingListener;
    private AddCutImageAdapter sowingAdapter;
    /**
     * onActivityResult clears and refills this same list object, which was also given to the
     * adapter through setList and to the picker through selectionMedia.
     */
    private List<LocalMedia> sowingList = new ArrayList<>();

    /**
     * Detail images: up to 5, no crop step; upFile sends their compressed paths rather than their
     * original paths.
     */
    private AddImageAdapter.onAddPicClickListener detailImgListener;
    private AddImageAdapter detailImgAdapter;
    private List<LocalMedia> detailImgList = new ArrayList<>();

    /**
     * Main image: at most 1; upFile uploads only index 0, and its URL becomes goods_logo_url.
     */
    private AddCutImageAdapter.onAddPicClickListener mainImgListener;
    private AddCutImageAdapter mainImgAdapter;
    private List<LocalMedia> mainImgList = new ArrayList<>();

    private String is_discount = "1";//是否参与折扣;0:打折，1：不打折
    private String is_integral_pay = "1";//是否积分支付；0：可以，1：不可以
    private String distribution_method = "0";//配送方式：0：快递配送；1：自取

    @BindView(R.id.sowing_rv)
    RecyclerView sowingRv;
    @BindView(R.id.detail_img_rv)
    RecyclerView detailImgRv;
    @BindView(R.id.main_img_rv)
    RecyclerView mainImgRv;
    @BindView(R.id.isDiscount_rab)
    RadioButton isDiscountRab;
    @BindView(R.id.notDiscount_rab)
    RadioButton notDiscountRab;
    @BindView(R.id.discount_rg)
    RadioGroup discountRg;
    @BindView(R.id.isIntegralPay_rab)
    RadioButton isIntegralPayRab;
    @BindView(R.id.notIntegralPay_rab)
    RadioButton notIntegralPayRab;
    @BindView(R.id.integral_rg)
    RadioGroup integralRg;
    @BindView(R.id.distribution_img)
    ImageView distributionImg;
    @BindView(R.id.addGoods_btn)
    Button addGoodsBtn;
    @BindView(R.id.cate_img)
    ImageView cateImg;
    @BindView(R.id.brand_img)
    ImageView brandImg;
    @BindView(R.id.input_goodsName_edt)
    EditText inputGoodsNameEdt;
    @BindView(R.id.input_barcode_edt)
    EditText inputBarcodeEdt;
    @BindView(R.id.input_pinyincode_edt)
    EditText inputPinyincodeEdt;
    @BindView(R.id.input_keyword_edt)
    EditText inputKeywordEdt;
    @BindView(R.id.goods_price_edt)
    EditText goodsPriceEdt;
    @BindView(R.id.input_original_edt)
    EditText inputOriginalEdt;
    @BindView(R.id.input_giftintegral_edt)
    EditText inputGiftintegralEdt;
    @BindView(R.id.input_limitnum_edt)
    EditText inputLimitnumEdt;
    @BindView(R.id.input_stock_edt)
    EditText inputStockEdt;
    @BindView(R.id.freight_edt)
    EditText freightEdt;
    @BindView(R.id.input_distribution_des_edt)
    EditText inputDistributionDesEdt;
    @BindView(R.id.input_goodsdes_edt)
    EditText inputGoodsdesEdt;
    @BindView(R.id.goods_genre_tex)
    TextView goodsGenreTex;
    @BindView(R.id.brand_tex)
    TextView brandTex;
    @BindView(R.id.sort_edt)
    EditText sortEdt;
    @BindView(R.id.distribution_tex)
    TextView distributionTex;

    /**
     * Request body for the goods. checkInput builds it, and upFile's callback adds the image
     * fields to the same instance before addGoods sends it, so replacing it in between would drop
     * the validated fields.
     */
    private ReqBody req;
    /**
     * Set by upFile with a fresh 32-character UUID; the same value goes with the upload and as the
     * goods "id" field.
     */
    private String id;//商品ID
    /**
     * Captured in the upload observer's onSubscribe so that onDestroy can dispose it.
     */
    private Disposable upDisposable;//图片上传


    /**
     * Request codes for startActivityForResult; the carousel picker uses the literal 188, which
     * has to stay different from all four of these.
     */
    public static final int CHOOSE_REQUEST_DETAIL = 189;
    public static final int CHOOSE_REQUEST_MAIN = 190;

    public static final int CUT_REQUEST_MAIN = 194;
    public static final int CUT_REQUEST_SOWING = 195;

    /**
     * Filled locally in initData with two fixed entries.
     */
    private List<DistributionMode> modeList=new ArrayList<>();
    /**
     * brandList and goodsCategories are reassigned when their responses arrive; a popup opened
     * before that is built from the empty initial list.
     */
    private List<Brand> brandList=new ArrayList<>();
    private List<GoodsCategory> goodsCategories=new ArrayList<>();

    /**
     * Null until a brand is picked in the popup; brand is optional in checkInput.
     */
    private String brand_id;
    /**
     * Empty until a category is picked, which fails the required check; it then holds
     * String.valueOf of the category id, and checkInput parses it back with Integer.parseInt.
     */
    private String belong_category = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_goods;
    }

    @Override
    public void initView() {
        titleNameTex.setText("添加商品");
        // The listener fires only when the checked button changes, so is_discount keeps its
        // initial "1" until the user taps a button.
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
        // Every edit of the goods name overwrites the pinyin field, so a pinyin code typed by hand
        // is lost the next time the name changes.
        inputGoodsNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputPinyincodeEdt.setText(PinYinUtil.getPingYin(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //轮播图
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(AddGoodsActivity.this, LinearLayoutManager.HORIZONTAL, false);
        sowingRv.setLayoutManager(manager);
        sowingListener = new AddCutImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Multi-select of 1 to 5 images, pre-marked with the current carousel list; the
                // whole returned selection replaces the list under request code 188.
                PictureSelector.create(AddGoodsActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(5)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(5)// 每行显示个数
                        .selectionMode(2)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .compressGrade(1)
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .compress(true)// 是否压缩
                        .compressMode(1)//系统自带 or 鲁班压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .selectionMedia(sowingList)// 是否传入已选图片
                        .forResult(188);
            }
        };
        sowingAdapter = new AddCutImageAdapter(this, sowingListener);
        sowingAdapter.setList(sowingList);
        sowingAdapter.setSelectMax(5);
        sowingRv.setAdapter(sowingAdapter);
        sowingAdapter.setOnCutItemClickListener(new AddCutImageAdapter.OnCutItemClickListener() {
            @Override
            public void onCutItemClick(int position, View v) {
                // The crop screen gets the media and its index; the CUT_REQUEST_SOWING result
                // writes the returned LocalMedia back at that index.
                Intent intent = new Intent(AddGoodsActivity.this, CutOutImageActivity.class);
                intent.putExtra("media", (Serializable) sowingList.get(position));
                intent.putExtra("position", position);
                startActivityForResult(intent, CUT_REQUEST_SOWING);
            }
        });
        sowingAdapter.setOnItemClickListener(new AddCutImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Preview opens at the tapped index within the full carousel list.
                PictureSelector.create(AddGoodsActivity.this).externalPicturePreview(position, sowingList);
            }
        });
        //详情图
        FullyLinearLayoutManager detailManager = new FullyLinearLayoutManager(AddGoodsActivity.this, LinearLayoutManager.HORIZONTAL, false);
        detailImgRv.setLayoutManager(detailManager);
        detailImgListener = new AddImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                PictureSelector.create(AddGoodsActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(5)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(5)// 每行显示个数
                        .selectionMode(2)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .compressGrade(1)
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .compress(true)// 是否压缩
                        .compressMode(1)//系统自带 or 鲁班压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .selectionMedia(detailImgList)// 是否传入已选图片
                        .forResult(CHOOSE_REQUEST_DETAIL);
            }
        };
        detailImgAdapter = new AddImageAdapter(AddGoodsActivity.this, detailImgListener);
        detailImgAdapter.setList(detailImgList);
        detailImgAdapter.setSelectMax(5);
        detailImgRv.setAdapter(detailImgAdapter);
        detailImgAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(AddGoodsActivity.this).externalPicturePreview(position, detailImgList);
            }
        });
        //主图
        FullyGridLayoutManager mainImgManager = new FullyGridLayoutManager(AddGoodsActivity.this, 1,FullyGridLayoutManager.VERTICAL,false);
        mainImgRv.setLayoutManager(mainImgManager);
        mainImgListener = new AddCutImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                PictureSelector.create(AddGoodsActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(5)// 每行显示个数
                        .selectionMode(1)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .compressGrade(1)
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .compress(true)// 是否压缩
                        .compressMode(1)//系统自带 or 鲁班压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .selectionMedia(mainImgList)// 是否传入已选图片
                        .forResult(CHOOSE_REQUEST_MAIN);
            }
        };
        mainImgAdapter = new AddCutImageAdapter(AddGoodsActivity.this, mainImgListener);
        mainImgAdapter.setList(mainImgList);
        mainImgAdapter.setSelectMax(1);
        mainImgRv.setAdapter(mainImgAdapter);
        mainImgAdapter.setOnCutItemClickListener(new AddCutImageAdapter.OnCutItemClickListener() {
            @Override
            public void onCutItemClick(int position, View v) {
                // Same crop round trip as the carousel, returning under CUT_REQUEST_MAIN.
                Intent intent = new Intent(AddGoodsActivity.this, CutOutImageActivity.class);
                intent.putExtra("media", (Serializable) mainImgList.get(position));
                intent.putExtra("position", position);
                startActivityForResult(intent, CUT_REQUEST_MAIN);
            }
        });
        mainImgAdapter.setOnItemClickListener(new AddCutImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(AddGoodsActivity.this).externalPicturePreview(position, mainImgList);
            }
        });

        // Starts the category and brand loads once the views and listeners are in place.
        initData();
    }


    @Override
    public void initData() {
        req=new ReqBody();
        // req.toString() runs when this call is built, so the category request goes out with an
        // empty body even though paging params are added to the same req right after.
        RetrofitFactory.getInstence().API()
                .category(req.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObsLoading<Results>() {
                    @Override
                    public void onSuccess(String string) {
                        // Pulls the "category_list" member out of the response text and replaces
                        // goodsCategories with the parsed list.
                        goodsCategories= JsonHelper.fromJson(JsonHelper.getTargetString(string,"category_list"),new TypeToken<List<GoodsCategory>>(){}.getType());
                    }
                });

        // The brand list asks for page 1 with showCount 1000, in a single request.
        req.putParams("showCount",1000).putParams("currentPage",1);
        RetrofitFactory.getInstence().API()
                .brandList(req.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObsLoading<Results>() {
                    @Override
                    public void onSuccess(String string) {
                        // Same parsing as for categories, using the "brand_list" member.
                        brandList=JsonHelper.fromJson(JsonHelper.getTargetString(string,"brand_list"),new TypeToken<List<Brand>>(){}.getType());
                    }
                });

        // Mode values 0 and 1 become distribution_method through String.valueOf when chosen in the
        // popup.
        modeList.add(new DistributionMode(0,"快递配送"));
        modeList.add(new DistributionMode(1,"自取"));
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
        // Results other than RESULT_OK (for example a cancelled picker) leave all three lists
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The picker was pre-marked with the current list and returns the full
                    // selection, so clear followed by addAll replaces the list instead of
                    // appending duplicates.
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
                    // The crop screen replies under the key "LocalMedia", not the "media" key the
                    // request used; a missing position falls back to 0.
                    int position1 = data.getIntExtra("position", 0);
                    LocalMedia localMedias1 = (LocalMedia) data.getSerializableExtra("LocalMedia");
                    mainImgList.set(position1, localMedias1);
                    mainImgAdapter.notifyDataSetChanged();

                    break;

                case CUT_REQUEST_SOWING:
                    int position2 = data.getIntExtra("position", 0);
                    LocalMedia localMedias2= (LocalMedia) data.getSerializableExtra("LocalMedia");
                    sowingList.set(position2, localMedias2);
                    sowingAdapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    /**
     * A single handler covers the back, submit and three popup-anchor views, dispatching on the
     * clicked view id.
     */
    @OnClick({R.id.addGoods_btn,R.id.cate_img,R.id.returnBack_imgs,R.id.brand_img,R.id.distribution_img})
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
                this.finish();
                break;
        }
    }

    /**
     * Required fields are checked in nested order: name, category, pinyin, keywords, price,
     * original price (only when discounting), integral, distribution mode, freight, stock, then
     * the main, carousel and detail images. Each required check gets its own message, and the
     * nesting means nothing after the first failed check is examined or added.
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

        // A fresh body on every submit keeps fields from an earlier failed attempt out of this
        // one.
        req=new ReqBody();

        if(InputCheckUtils.notNullCheck(this,goods_name,"请输入商品名称！")){
            req.putParams("goods_name",goods_name);
            if(InputCheckUtils.notNullCheck(this,belong_category,"请选择商品类别！")){
                // Sent as an int, parsed from the digits stored when the category was picked.
                req.putParams("belong_category",Integer.parseInt(belong_category));
                if(InputCheckUtils.notNullCheck(this,pycode,"请输入商品拼音码！")){
                    req.putParams("pycode",pycode);
                    // Barcode, brand, limit, sort, distribution note and introduction are optional
                    // and are added only when not empty.
                    if(!StringUtils.isEmpty(barcode)){
                        req.putParams("barcode",barcode);
                    }
                    if(!StringUtils.isEmpty(brand_id)){
                        req.putParams("brand_id",brand_id);
                    }
                    if(InputCheckUtils.notNullCheck(this,keywords,"请输入关键字！")){
                        req.putParams("keywords",keywords);

                        if(InputCheckUtils.notNullCheck(this,price,"请输入商品价格！")){
                            req.putParams("price",price);
                            req.putParams("is_discount",is_discount);

                            // With is_discount "0" (discount button checked) the original price is
                            // required and an empty one stops submission; with "1" it is sent only
                            // if filled in.
                            if(is_discount.equals("0")){
                                if(InputCheckUtils.notNullCheck(this,discount_price,"请输入商品原价！")){
                                    req.putParams("discount_price",discount_price);
                                }else {
                                    return;
                                }
                            }else {
                                if(!StringUtils.isEmpty(discount_price)){
                                    req.putParams("discount_price",discount_price);
                                }
                            }

                            if(InputCheckUtils.notNullCheck(this,integral_val,"请输入商品赠送积分！")){
                                req.putParams("integral_val",integral_val);
                                req.putParams("is_integral_pay",is_integral_pay);

                                if(!StringUtils.isEmpty(limit_num)){
                                    req.putParams("limit_num",limit_num);
                                }
                                if(!StringUtils.isEmpty(sort)){
                                    req.putParams("sort",sort);
                                }
                                if(!StringUtils.isEmpty(brand_id)){
                                    req.putParams("brand_id",brand_id);
                                }

                                if(InputCheckUtils.notNullCheck(this,distribution_method,"请选择配送方式！")){
                                    req.putParams("distribution_method",distribution_method);
                                    if(InputCheckUtils.notNullCheck(this,freight_amt,"请输入运费！")){
                                        req.putParams("freight_amt",freight_amt);

                                        if(!StringUtils.isEmpty(distribution_des)){
                                            req.putParams("distribution_des",distribution_des);
                                        }

                                        if(InputCheckUtils.notNullCheck(this,stock_count,"请输入商品库存！")){
                                            req.putParams("stock_count",stock_count);

                                            if(!StringUtils.isEmpty(introduce)){
                                                req.putParams("introduce",introduce);
                                            }

                                            // The image checks run only after every text field
                                            // passes; an empty main list is reported first, then
                                            // the carousel, then the detail images.
                                            if(mainImgList.size()<1){
                                                Toast.makeText(this, "请选择商品主图", Toast.LENGTH_SHORT).show();
                                            }else if(sowingList.size()<1){
                                                Toast.makeText(this, "请选择商品轮播图！", Toast.LENGTH_SHORT).show();
                                            }else if(detailImgList.size()<1){
                                                Toast.makeText(this, "请选择商品详情图！", Toast.LENGTH_SHORT).show();
                                            }else {
                                                if(mainImgList.size()>=1){
                                                    // 非服务器上的图片宽或高超过600时弹出提示，不上传
                                                    for (LocalMedia localMedia:sowingList){
                                                        if (!localMedia.getPath().contains("http://203.0.113.10/")){
                                                            if(localMedia.getHeight()>600||localMedia.getWidth()>600){
                                                                new TipsDialog(this, R.style.MyDialogStyleBottom).show();
                                                                return;
                                                            }
                                                        }
                                                    }
                                                    for (LocalMedia localMedia:mainImgList){
                                                        if (!localMedia.getPath().contains("http://203.0.113.10/")){
                                                            if(localMedia.getHeight()>600||localMedia.getWidth()>600){
                                                                new TipsDialog(this, R.style.MyDialogStyleBottom).show();
                                                                return;
                                                            }
                                                        }
                                                    }
                                                    // Upload starts only when all checks pass; addGoods
                                                    // runs later, from the upload callback.
                                                    upFile();
                                                }else{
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
     * Files are added in a fixed order: carousel (original paths), detail (compressed paths), then
     * the main image last. onNext splits the returned URLs by this same order, so changing it here
     * means changing the split too.
     */
    private void upFile() {
        List<File> files=new ArrayList<>();
        for (LocalMedia localMedia:sowingList){
            files.add(new File(localMedia.getPath()));
        }
        for (LocalMedia localMedia:detailImgList){
            files.add(new File(localMedia.getCompressPath()));
        }
        files.add(new File(mainImgList.get(0).getPath()));
        id=UuidUtil.get32UUID();
        RetrofitFactory.getInstence().API().
                upFile(FileUpUtils.getUpParams("5",id, (Integer) SPUtils.getSp(this,"bussiness_id",0)),FileUpUtils.getMultipartBody(files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpFileResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        upDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull UpFileResult s) {
                        if(s.isFlag()){
                            // The URLs come back comma-joined. Example with 3 carousel and 2
                            // detail images: 6 URLs, indexes 0 to 2 go to slideImgList, 3 to 4 to
                            // detailImgList, and index 5 is the logo.
                            String[] urls=s.getUrl().split(",");
                            List<String> slideImgList=new ArrayList<>();
                            List<String> detailImgList=new ArrayList<>();
                            for (int i=0;i<urls.length;i++){
                                if(i<sowingList.size()){
                                    slideImgList.add(urls[i]);
                                }
                                // The bound urls.length - 1 keeps the last URL, the main image,
                                // out of the detail list.
                                if(i>=sowingList.size()&&i<urls.length-1){
                                    detailImgList.add(urls[i]);
                                }
                            }
                            req.putParams("slideImgList", FileUpUtils.List2String(slideImgList));
                            req.putParams("detailImgList", FileUpUtils.List2String(detailImgList));
                            req.putParams("goods_logo_url",urls[urls.length-1]);
                            req.putParams("id",id);
                            // addGoods runs only after a successful upload, with req now holding
                            // the text fields from checkInput plus the image URLs and id.
                            addGoods();

                        }else{
                            // On failure the user submits again, which reruns checkInput, rebuilds
                            // req and uploads every image again under a new id.
                            Toast.makeText(AddGoodsActivity.this, "图片上传失败，请重新提交！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Toast.makeText(AddGoodsActivity.this, "图片上传失败，请重新提交！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void addGoods() {
        // Posts the accumulated body; on success the "id" member of the response is handed to the
        // review dialog.
        RetrofitFactory.getInstence().API().addGoods(req.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObsLoading<Results>() {
                    @Override
                    public void onSuccess(String string) {
                        AuditingDialog auditingDialog=new AuditingDialog(AddGoodsActivity.this, R.style.MyDialogStyleBottom,JsonHelper.getTargetString(string,"id"));
                        auditingDialog.show();
                    }
                });
    }




    /**
     * Built fresh on each tap, 120x180 dp, anchored below the category arrow; choosing a row shows
     * its name and stores its id in belong_category.
     */
    private void showGoodsCategoryPopuWindow(){

        View view= LayoutInflater.from(this).inflate(R.layout.popup_list_layout,null);
        PopupWindow pop=new PopupWindow(view, DensityUtil.dip2px(this,120), DensityUtil.dip2px(this,180));

        RecyclerView selectList_rv=(RecyclerView)view.findViewById(R.id.selectList_rv);
        selectList_rv.setLayoutManager(new LinearLayoutManager(this));
        selectList_rv.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,1, Color.parseColor("#808080")));

        GoodsCateAdapter cateAdapter=new GoodsCateAdapter(goodsCategories,this);
        selectList_rv.setAdapter(cateAdapter);
        cateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                pop.dismiss();
                goodsGenreTex.setText(goodsCategories.get(position).getCategory_name());
                // The id is stored as text so the required-field check can treat "not chosen yet"
                // as the empty string.
                belong_category=String.valueOf(goodsCategories.get(position).getCategory_id());
            }
        });

        pop.setOutsideTouchable(true);
        pop.showAsDropDown(cateImg);
    }

    /**
     * Same popup pattern at 90 dp tall, listing the two local modes; the choice sets
     * distribution_method.
     */
    private void showDistributionModePopuWindow(){

        View view= LayoutInflater.from(this).inflate(R.layout.popup_list_layout,null);
        PopupWindow pop=new PopupWindow(view, DensityUtil.dip2px(this,120), DensityUtil.dip2px(this,90));

        RecyclerView selectList_rv=(RecyclerView)view.findViewById(R.id.selectList_rv);
        selectList_rv.setLayoutManager(new LinearLayoutManager(this));
        selectList_rv.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,1, Color.parseColor("#808080")));

        DistriModeAdapter distriModeAdapter=new DistriModeAdapter(modeList,this);
        selectList_rv.setAdapter(distriModeAdapter);
        distriModeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                pop.dismiss();
                distributionTex.setText(modeList.get(position).getName());
                distribution_method=String.valueOf(modeList.get(position).getMode());
            }
        });

        pop.setOutsideTouchable(true);
        pop.showAsDropDown(distributionImg);
    }

    /**
     * Same popup pattern at 225 dp tall over the loaded brands; the choice sets brand_id.
     */
    private void showBrandPopuWindow(){

        View view= LayoutInflater.from(this).inflate(R.layout.popup_list_layout,null);
        PopupWindow pop=new PopupWindow(view, DensityUtil.dip2px(this,120), DensityUtil.dip2px(this,225));

        RecyclerView selectList_rv=(RecyclerView)view.findViewById(R.id.selectList_rv);
        selectList_rv.setLayoutManager(new LinearLayoutManager(this));
        selectList_rv.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,1, Color.parseColor("#808080")));

        BrandAdapter brandAdapter=new BrandAdapter(brandList,this);
        selectList_rv.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                pop.dismiss();
                brandTex.setText(brandList.get(position).getBrand_ch_name());
                brand_id=brandList.get(position).getBrand_id();
            }
        });

        pop.setOutsideTouchable(true);
        pop.showAsDropDown(brandImg);
    }

    /**
     * Shown after the goods were added; holds the id returned by the add call, so the review
     * request goes for that record.
     */
    class AuditingDialog extends Dialog {
        String id;
        public AuditingDialog(@android.support.annotation.NonNull Context context, @StyleRes int themeResId,String id) {
            super(context, themeResId);
            this.id=id;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_auditing_layout);
            findViewById(R.id.cancel_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods were already added, so cancel closes the screen too, without a
                    // review request.
                    dismiss();
                    AddGoodsActivity.this.finish();
                }
            });
            findViewById(R.id.auditing_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes at once, but the screen finishes only when the review
                    // request succeeds; on failure the user stays on the filled-in form.
                    auditiong();
                    dismiss();
                }
            });
        }

        /**
         * A local ReqBody shadows the activity's req, so the goods body is left as it was; only
         * {"id": id} is sent to upHanle.
         */
        private void auditiong() {
            ReqBody req=new ReqBody();
            req.putParams("id",id);
            RetrofitFactory.getInstence().API().upHanle(req.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObsLoading<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            Toast.makeText(AddGoodsActivity.this, "提交审核成功！", Toast.LENGTH_SHORT).show();
                            AddGoodsActivity.this.finish();
                        }
                    });
        }
    }

    /**
     * Shown when a local carousel or main image is over 600 px on a side; its only action
     * dismisses it, so the user has to replace or crop the image and submit again.
     */
    class TipsDialog extends Dialog {
        public TipsDialog(@android.support.annotation.NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_image_tip_layout);
            // The same view id as the review button is reused here inside a different layout,
            // dialog_image_tip_layout.
            findViewById(R.id.auditing_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }


}
