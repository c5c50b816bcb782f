/*
 * Lazily builds one shared Retrofit Api implementation on an OkHttp client with 30-second connect,
 * read and write timeouts, Gson body conversion and RxJava 2 Observables. Callers go through
 * getInstence().API(), and the first call constructs everything.
 */
package com.brametra.mallback.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {


    private static Api mAPI;
    private static RetrofitFactory mRetrofitFactory;

    private RetrofitFactory() {
        // Interceptors run in the order they are added, so UrInterceptor rewrites the URL and adds
        // the token header before EndecryptionInterceptor sees the request.
        OkHttpClient mOkHttpClient = new OkHttpClient
                .Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(new UrInterceptor())
                .addInterceptor(new EndecryptionInterceptor())
                .build();
        Retrofit mRetrofit = new Retrofit
                .Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();
        mAPI = mRetrofit.create(Api.class);
    }


    public static RetrofitFactory getInstence() {

        if (mRetrofitFactory == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two factories.
            synchronized (RetrofitFactory.class) {
                if (mRetrofitFactory == null)
                    mRetrofitFactory = new RetrofitFactory();
            }
        }
        return mRetrofitFactory;
    }

    public Api API() {
        return mAPI;
    }
}
