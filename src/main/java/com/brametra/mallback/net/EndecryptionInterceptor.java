/*
 * Rewrites form requests so that the field "params" travels encrypted, and turns the encrypted
 * reply back into JSON for whatever reads the response next. intercept copies every form field, in
 * order, into a new FormBody and swaps only the params value for encrypt(value). Other bodies, and
 * forms without params, go through unchanged, and so do their replies. encrypt and decrypt share
 * cipher(), which builds a fresh AES cipher from KEY's UTF-8 bytes on each call and wraps any
 * failure in an IOException, so it surfaces through the call's usual IOException path.
 */
package com.brametra.mallback.net;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Encrypts the form field "params" of a request (AES with KEY, Base64) and decrypts the reply of
 * such a request. Requests without that field, such as the file upload, pass as they are.
 */
public class EndecryptionInterceptor implements Interceptor {

    public static final String KEY = "mallback@params!";
    private static final String CIPHER = "AES/ECB/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();
        if (!(req.body() instanceof FormBody)) {
            return chain.proceed(req);
        }
        FormBody form = (FormBody) req.body();
        FormBody.Builder builder = new FormBody.Builder();
        boolean hasParams = false;
        for (int i = 0; i < form.size(); i++) {
            String value = form.value(i);
            if ("params".equals(form.name(i))) {
                value = encrypt(value);
                hasParams = true;
            }
            builder.add(form.name(i), value);
        }
        // Without a params field the rebuilt form is dropped and the original request is sent, so
        // its reply is not decrypted either.
        if (!hasParams) {
            return chain.proceed(req);
        }
        Response resp = chain.proceed(req.newBuilder().method(req.method(), builder.build()).build());
        ResponseBody body = resp.body();
        // Failed replies and replies without a body are returned as they came; only a successful
        // body is decoded.
        if (!resp.isSuccessful() || body == null) {
            return resp;
        }
        // body.string() consumes the original body, so a new one has to replace it. Its media type
        // is fixed to UTF-8 JSON whatever the server sent.
        String json = decrypt(body.string());
        return resp.newBuilder().body(ResponseBody.create(MediaType.parse("application/json;charset=UTF-8"), json)).build();
    }

    public static String encrypt(String text) throws IOException {
        // NO_WRAP keeps the Base64 text free of line breaks.
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, text.getBytes(UTF8)), Base64.NO_WRAP);
    }

    public static String decrypt(String text) throws IOException {
        // trim() drops whitespace around the reply text before it is Base64-decoded.
        return new String(cipher(Cipher.DECRYPT_MODE, Base64.decode(text.trim(), Base64.NO_WRAP)), UTF8);
    }

    private static byte[] cipher(int mode, byte[] input) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            // AES accepts only 16-, 24- or 32-byte keys; any other length makes init throw, and
            // that error becomes the IOException below.
            cipher.init(mode, new SecretKeySpec(KEY.getBytes(UTF8), "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IOException("params cipher failed", e);
        }
    }
}
