/*
 * Rewrites each outgoing request: when a url header is present, its value replaces the whole
 * request URL and the header is removed, and a token header taken from the static AppInfo is
 * always added.
 */
package com.brametra.mallback.net;

import com.rendarix.library.StringUtils;
import com.brametra.mallback.base.MyApplication;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();
        req = changUrl(req);
        req = addHeader(req);
        return chain.proceed(req);
    }

    private Request changUrl(Request req) {
        Request.Builder builder = req.newBuilder();
        String url = req.header("url");
        if (!StringUtils.isEmpty(url)) {
            builder.removeHeader("url");
            // The header must hold a full http or https URL, because HttpUrl.parse returns null
            // otherwise; host and port are copied from that same URL, so the result equals the
            // header value.
            HttpUrl newBaseUrl = HttpUrl.parse(url);
            HttpUrl newFullUrl = newBaseUrl
                    .newBuilder()
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();
            req = builder.url(newFullUrl).build();
        }
        return req;
    }
    private Request addHeader(Request req) {
        Request.Builder builder = req.newBuilder();
        String token = MyApplication.getInstance().appInfo.getToken();
        return builder.addHeader("token", token).build();
    }

}
