/*
 * Data holder for one product record: identity, name, logo, prices, stock, purchase limit, shelf
 * state, category, brand, delivery and points settings, keywords, sort order and two image path
 * strings. Each field has a getter and setter, and Gson matches JSON keys to these field names
 * exactly. The static String2List turns an image string into LocalMedia items for the
 * picture-selector library, prefixing every path with the image host from Api.
 */
package com.brametra.mallback.entry;

import com.brametra.mallback.net.Api;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Goods implements Serializable {

    private String id;
    private int bussiness_id;
    private String goods_name;
    private String goods_logo_url;
    private double discount_price;
    private double price;
    private double stock_count;
    /**
     * Held as one String rather than a list, like detailImgList below; String2List is the shown
     * way to split such a string into displayable image items.
     */
    private String slideImgList;

    public String getSlideImgList() {
        return slideImgList;
    }

    public void setSlideImgList(String slideImgList) {
        this.slideImgList = slideImgList;
    }

    public String getDetailImgList() {
        return detailImgList;
    }

    public void setDetailImgList(String detailImgList) {
        this.detailImgList = detailImgList;
    }

    private String detailImgList;


    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    private String introduce;


    private String is_on_market;

    public String getIs_on_market() {
        return is_on_market;
    }

    public void setIs_on_market(String is_on_market) {
        this.is_on_market = is_on_market;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    private int limit_num;


    private String barcode;
    private int belong_category;
    private String brand_id;
    private String distribution_des;
    private int distribution_method;
    private double freight_amt;
    private int integral_val;
    private int is_discount;
    private int is_integral_pay;
    private String keywords;
    private String pycode;
    private int sort;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getBelong_category() {
        return belong_category;
    }

    public void setBelong_category(int belong_category) {
        this.belong_category = belong_category;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public int getBussiness_id() {
        return bussiness_id;
    }

    public void setBussiness_id(int bussiness_id) {
        this.bussiness_id = bussiness_id;
    }

    public String getDistribution_des() {
        return distribution_des;
    }

    public void setDistribution_des(String distribution_des) {
        this.distribution_des = distribution_des;
    }

    public int getDistribution_method() {
        return distribution_method;
    }

    public void setDistribution_method(int distribution_method) {
        this.distribution_method = distribution_method;
    }

    public double getFreight_amt() {
        return freight_amt;
    }

    public void setFreight_amt(double freight_amt) {
        this.freight_amt = freight_amt;
    }

    public int getIntegral_val() {
        return integral_val;
    }

    public void setIntegral_val(int integral_val) {
        this.integral_val = integral_val;
    }

    public int getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(int is_discount) {
        this.is_discount = is_discount;
    }

    public void setIs_integral_pay(int is_integral_pay) {
        this.is_integral_pay = is_integral_pay;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getPycode() {
        return pycode;
    }

    public void setPycode(String pycode) {
        this.pycode = pycode;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public String getGoods_logo_url() {
        return goods_logo_url;
    }

    public void setGoods_logo_url(String goods_logo_url) {
        this.goods_logo_url = goods_logo_url;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getIs_integral_pay() {
        return is_integral_pay;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getStock_count() {
        return stock_count;
    }

    public void setStock_count(double stock_count) {
        this.stock_count = stock_count;
    }

    /**
     * Builds one LocalMedia per comma-separated path, each with Api.BASE_IMG prepended and typed
     * as an image. For "a.jpg,b.jpg" it returns two items, whose paths are BASE_IMG + "a.jpg" and
     * BASE_IMG + "b.jpg". The argument must not be null, because split is called on it straight
     * away.
     */
    public static List<LocalMedia> String2List(String imgListString) {
        List<LocalMedia> images = new ArrayList<>();
        // String.split drops trailing empty pieces, so "a.jpg," yields one path, but a leading
        // comma yields an empty first piece and an item that points at the bare host.
        String[] imgs = imgListString.split(",");
        // Needed because splitting an empty string gives one empty piece; without this check,
        // empty input would produce one item pointing at the bare host instead of an empty list.
        if (imgListString.length() > 0) {
            for (String img : imgs) {
                // Paths are treated as relative to BASE_IMG; a value that is already a full URL
                // would get the host prepended a second time.
                images.add(new LocalMedia(Api.BASE_IMG + img, 0, PictureMimeType.ofImage(), "image/jpeg"));
            }
        }
        return images;
    }
}
