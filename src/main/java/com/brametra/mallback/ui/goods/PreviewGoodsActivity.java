/*
 * Shows a preview of one goods record. The record id comes from the launching intent, and a detail
 * request fills the form fields and three image strips. Two more requests, for the category list
 * and the brand list, turn the stored category and brand ids into display names. Every network
 * call runs on the IO scheduler and delivers on the main thread, so each callback updates views on
 * the UI thread. The back image only finishes the activity.
 */
package com.brametra.mallback.ui.goods;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.StringUtils;
import com.brametra.mallback.R;
import com.brametra.mallback.base.BaseActivity;
import com.brametra.mallback.entry.Brand;
import com.brametra.mallback.entry.Goods;
import com.brametra.mallback.entry.GoodsCategory;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.adapter.ShowImageAdapter;
import com.brametra.mallback.utils.JsonHelper;
import com.brametra.mallback.widget.FullyLinearLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PreviewGoodsActivity extends BaseActivity {

    @BindView(R.id.returnBack_imgs)
    ImageView returnBackImgs;
    @BindView(R.id.titleName_tex)
    TextView titleNameTex;
    @BindView(R.id.input_goodsName_edt)
    EditText inputGoodsNameEdt;
    @BindView(R.id.input_barcode_edt)
    EditText inputBarcodeEdt;
    @BindView(R.id.input_pinyincode_edt)
    EditText inputPinyincodeEdt;
    @BindView(R.id.goods_genre_tex)
    TextView goodsGenreTex;
    @BindView(R.id.cate_img)
    ImageView cateImg;
    @BindView(R.id.brand_tex)
    TextView brandTex;
    @BindView(R.id.brand_img)
    ImageView brandImg;
    @BindView(R.id.input_keyword_edt)
    EditText inputKeywordEdt;
    @BindView(R.id.goods_price_edt)
    EditText goodsPriceEdt;
    @BindView(R.id.isDiscount_rab)
    RadioButton isDiscountRab;
    @BindView(R.id.notDiscount_rab)
    RadioButton notDiscountRab;
    @BindView(R.id.input_original_edt)
    EditText inputOriginalEdt;
    @BindView(R.id.input_giftintegral_edt)
    EditText inputGiftintegralEdt;
    @BindView(R.id.sort_edt)
    EditText sortEdt;
    @BindView(R.id.isIntegralPay_rab)
    RadioButton isIntegralPayRab;
    @BindView(R.id.notIntegralPay_rab)
    RadioButton notIntegralPayRab;
    @BindView(R.id.input_limitnum_edt)
    EditText inputLimitnumEdt;
    @BindView(R.id.distribution_tex)
    TextView distributionTex;
    @BindView(R.id.distribution_img)
    ImageView distributionImg;
    @BindView(R.id.freight_edt)
    EditText freightEdt;
    @BindView(R.id.input_distribution_des_edt)
    EditText inputDistributionDesEdt;
    @BindView(R.id.input_stock_edt)
    EditText inputStockEdt;
    @BindView(R.id.input_goodsdes_edt)
    EditText inputGoodsdesEdt;
    @BindView(R.id.sowing_rv)
    RecyclerView sowingRv;
    @BindView(R.id.detail_img_rv)
    RecyclerView detailImgRv;
    @BindView(R.id.main_img_rv)
    RecyclerView mainImgRv;
    /**
     * Goods id read from the launching intent's "id" extra and sent as the only parameter of the
     * detail request.
     */
    private String id;
    /**
     * Both lookup lists start empty and are replaced wholesale by their responses. They are only
     * scanned for the one entry that matches the goods.
     */
    private List<Brand> brandList=new ArrayList<>();
    private List<GoodsCategory> goodsCategories=new ArrayList<>();
    /**
     * Each image strip pairs an adapter with the list last handed to it. bindData reassigns these
     * lists rather than mutating them.
     */
    private ShowImageAdapter sowingAdapter;
    private List<LocalMedia> sowingList=new ArrayList<>();
    private ShowImageAdapter detailAdapter;
    private List<LocalMedia> detailImgList=new ArrayList<>();
    private ShowImageAdapter mainAdapter;
    private List<LocalMedia> mainImgList=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_goods;
    }

    @Override
    public void initView() {
        titleNameTex.setText("商品预览");
        // initData runs from initView, so the bound views it configures must already exist when
        // initView is called.
        initData();

    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        ReqBody reqBody = new ReqBody();
        reqBody.putParams("id", id);
        // The three strips share the same horizontal setup and differ only in their cap: 5 slide
        // images, 5 detail images and 1 main image.
        FullyLinearLayoutManager sowingManager=new FullyLinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        sowingRv.setLayoutManager(sowingManager);
        sowingAdapter=new ShowImageAdapter(this);
        sowingAdapter.setSelectMax(5);
        sowingRv.setAdapter(sowingAdapter);
        FullyLinearLayoutManager detailManager=new FullyLinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        detailImgRv.setLayoutManager(detailManager);
        detailAdapter=new ShowImageAdapter(this);
        detailAdapter.setSelectMax(5);
        detailImgRv.setAdapter(detailAdapter);
        FullyLinearLayoutManager mainManager=new FullyLinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mainImgRv.setLayoutManager(mainManager);
        mainAdapter=new ShowImageAdapter(this);
        mainAdapter.setSelectMax(1);
        mainImgRv.setAdapter(mainAdapter);
        // The detail request goes out only after all three adapters exist, because bindData hands
        // lists to them when the reply arrives.
        RetrofitFactory.getInstence().API().goodsDetail(reqBody.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObsLoading<Results>() {
                    @Override
                    public void onSuccess(String result) {

                        // An empty or null reply leaves every field blank, and no error is shown
                        // here.
                        if (!StringUtils.isEmpty(result)) {
                            bindData(result);
                        }

                    }
                });

    }

    /**
     * 绑定数据
     * @param result
     */
    private void bindData(String result) {
       // The whole reply is decoded as one Goods. Numeric fields go through String.valueOf, so
       // each shows its value's default text form.
       final Goods goods= JsonHelper.fromJson(result, new TypeToken<Goods>() {}.getType());
        inputGoodsNameEdt.setText(goods.getGoods_name());
        inputBarcodeEdt.setText(goods.getBarcode());
        inputPinyincodeEdt.setText(goods.getPycode());
        inputKeywordEdt.setText(goods.getKeywords());
        goodsPriceEdt.setText(String.valueOf(goods.getPrice()));
        inputOriginalEdt.setText(String.valueOf(goods.getDiscount_price()));
        inputGiftintegralEdt.setText(String.valueOf(goods.getIntegral_val()));
        inputLimitnumEdt.setText(String.valueOf(goods.getLimit_num()));
        sortEdt.setText(String.valueOf(goods.getSort()));
        freightEdt.setText(String.valueOf(goods.getFreight_amt()));
        inputDistributionDesEdt.setText(goods.getDistribution_des());
        inputStockEdt.setText(String.valueOf(goods.getStock_count()));
        inputGoodsdesEdt.setText(goods.getIntroduce());
        // A stored 0 checks isDiscountRab and any other value checks notDiscountRab. Both buttons
        // are set explicitly, so exactly one ends up checked whatever their previous state.
        if (goods.getIs_discount()==0){
            isDiscountRab.setChecked(true);
            notDiscountRab.setChecked(false);
        }else{
            notDiscountRab.setChecked(true);
            isDiscountRab.setChecked(false);
        }
        // This follows the same rule as is_discount.
        if (goods.getIs_integral_pay()==0){
            isIntegralPayRab.setChecked(true);
            notIntegralPayRab.setChecked(false);
        }else{
            notIntegralPayRab.setChecked(true);
            isIntegralPayRab.setChecked(false);
        }
        // 0 picks the first label, and every other value, not just 1, falls through to the second.
        if (goods.getDistribution_method()==0){
            //物流配送
            distributionTex.setText("物流配送");
        }else{
            //用户自取
            distributionTex.setText("自取");
        }
        // req is reused. The category call serializes it while it is still empty, and only then
        // are the paging parameters added for the brand call. Moving putParams above the category
        // call would send paging parameters to that endpoint too.
        ReqBody req=new ReqBody();
        RetrofitFactory.getInstence().API().category(req.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObsLoading<Results>() {
                    // Runs whenever the category reply arrives, independently of the brand reply.
                    // Both callbacks capture the final goods to compare against.
                    @Override
                    public void onSuccess(String string) {
                        // The list is read from the reply's "category_list" key. The first
                        // category whose id equals the goods' belong_category supplies the label;
                        // if none matches, the label stays unchanged.
                        goodsCategories= JsonHelper.fromJson(
                                JsonHelper.getTargetString(string
                                        , "category_list"), new TypeToken<List<GoodsCategory>>() {
                                }.getType());
                        if (goodsCategories != null&&goodsCategories.size()>0) {
                            for (GoodsCategory category: goodsCategories) {
                                if (category.getCategory_id()==goods.getBelong_category()){
                                    goodsGenreTex.setText(category.getCategory_name());
                                    break;
                                }
                            }
                        }
                    }
                });
        // Asks for page 1 with up to 1000 brands so the goods' brand can be found in a single
        // page. A brand outside that page leaves the label unchanged.
        req.putParams("showCount",1000).putParams("currentPage",1);
        RetrofitFactory.getInstence().API().brandList(req.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObsLoading<Results>() {
                    @Override
                    public void onSuccess(String string) {
                        // The list is read from "brand_list". Brand ids are compared with equals,
                        // and the first match sets the label.
                        brandList = JsonHelper.fromJson(JsonHelper.
                                getTargetString(string, "brand_list"), new TypeToken<List<Brand>>() {
                        }.getType());
                        if (brandList != null&&brandList.size()>0) {
                            for (Brand brand:brandList) {
                                if(brand.getBrand_id().equals(goods.getBrand_id())){
                                    brandTex.setText(brand.getBrand_ch_name());
                                    break;
                                }
                            }
                        }
                    }
                });
        // The strips are filled straight from the detail reply, before either lookup answers.
        // Goods.String2List turns each stored string into the LocalMedia list an adapter shows,
        // and the main strip uses the logo url.
        sowingList= Goods.String2List(goods.getSlideImgList());
        sowingAdapter.setList(sowingList);
        detailImgList = Goods.String2List(goods.getDetailImgList());
        detailAdapter.setList(detailImgList);
        mainImgList = Goods.String2List(goods.getGoods_logo_url());
        mainAdapter.setList(mainImgList);
    }


    /**
     * The back image just finishes the activity.
     */
    @OnClick(R.id.returnBack_imgs)
    public void onViewClicked(){
        finish();
    }
}
