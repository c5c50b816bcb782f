/*
 * Declares the Retrofit service: every endpoint except upFile is a form-encoded POST whose only
 * field, params, carries a JSON string built by the caller, and each returns an RxJava Observable
 * of Results. upFile is a multipart POST whose url header UrInterceptor swaps in as the real
 * target, so uploads go to the image host instead of BASE_URL. RetrofitFactory builds the
 * implementation once, and CustomObsever and CustomObsLoading unpack the Results it emits.
 */
package com.brametra.mallback.net;

import com.brametra.mallback.entry.UpFileResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface Api {
    /**
     * Must end with a slash, because Retrofit rejects a base URL whose path does not, and
     * RetrofitFactory passes this value to baseUrl.
     */
    String BASE_URL = "http://203.0.113.37/";
    /**
     * Goods.String2List prefixes this to relative image paths, and upFile's url header prefixes it
     * to the upload path, so changing it moves both image display and uploads.
     */
    String BASE_IMG = "http://203.0.113.44/";

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("v1/merchant/login")
    Observable<Results> login(@Field("params") String json);

    /**
     * 升级
     */
    @FormUrlEncoded
    @POST("v1/upgrademerchant")
    Observable<Results> upGrade(@Field("params") String json);

    /**
     * 已上架商品
     */
    @FormUrlEncoded
    @POST("v1/auth/product/list")
    Observable<Results> shelvesList(@Field("params") String json);

    /**
     * 品牌授权列表
     */
    @FormUrlEncoded
    @POST("v1/auth/merchant/brandList")
    Observable<Results> brandList(@Field("params") String json);

    /**
     * 品牌授权范围
     */
    @FormUrlEncoded
    @POST("v1/auth/product/category")
    Observable<Results> category(@Field("params") String json);

    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST("v1/auth/merchant/messageList")
    Observable<Results> messageList(@Field("params") String json);

    /**
     * 积分流水
     */
    @FormUrlEncoded
    @POST("v1/auth/merchant/integralList")
    Observable<Results> integralList(@Field("params") String json);


    /**
     * 积分申请历史
     */
    @FormUrlEncoded
    @POST("v1/auth/merchant/applyIntegralList")
    Observable<Results> applyIntegralList(@Field("params") String json);


    /**
     * 品牌授权申请
     */
    @FormUrlEncoded
    @POST("v1/auth/merchant/addBrand")
    Observable<Results> addBrand(@Field("params") String json);

    /**
     * 品牌删除
     */
    @FormUrlEncoded
    @POST("v1/auth/merchant/deleteBrand")
    Observable<Results> deleteBrand(@Field("params") String json);

    /**
     * 品牌授权编辑
     */
    @FormUrlEncoded
    @POST("v1/auth/merchant/editBrand")
    Observable<Results> editBrand(@Field("params") String json);

    /**
     * 积分申请
     */
    @FormUrlEncoded
    @POST("v1/auth/merchant/applyIntegral")
    Observable<Results> applyIntegral(@Field("params") String json);

    /**
     * 商品下架
     */
    @FormUrlEncoded
    @POST("v1/auth/product/downHandle")
    Observable<Results> downHandle(@Field("params") String json);

    /**
     * 商品上架
     */
    @FormUrlEncoded
    @POST("v1/auth/product/upHandle")
    Observable<Results> upHanle(@Field("params") String json);

    /**
     * 商品编辑
     */
    @FormUrlEncoded
    @POST("v1/auth/product/edit")
    Observable<Results> goodsEdit(@Field("params") String json);

    /**
     * 商品添加
     */
    @FormUrlEncoded
    @POST("v1/auth/product/add")
    Observable<Results> addGoods(@Field("params") String json);

    /**
     * 首页积分
     */
    @FormUrlEncoded
    @POST("v1/auth/merchant/integral")
    Observable<Results> integral(@Field("params") String json);

    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST("v1/auth/product/detail")
    Observable<Results> goodsDetail(@Field("params") String json);

    /**
     * 商品删除
     */
    @FormUrlEncoded
    @POST("v1/auth/product/delete")
    Observable<Results> goodsDelete(@Field("params") String json);

    /**
     * 文件上传
     */
    @Multipart
    @Headers("url:" + BASE_IMG + "upload/uploadMerchantFile")
    @POST("/")
    Observable<UpFileResult> upFile(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> file);
}
