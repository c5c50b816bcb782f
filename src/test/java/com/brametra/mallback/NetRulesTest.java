/*
 * Exercises the network layer on its own under the plain Robolectric runner, without AppTest. The
 * interceptor tests pass a hand-built request through call. call puts the interceptor under test
 * before a last one that records what reached it in seen and answers with a given body. That way
 * both what is sent and what the app gets back can be checked without any network. The remaining
 * tests call the observer, JsonHelper and SPUtils directly.
 */
package com.brametra.mallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.brametra.mallback.base.MyApplication;
import com.brametra.mallback.net.Api;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.EndecryptionInterceptor;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.UrInterceptor;
import com.brametra.mallback.ui.integral.ApplyInteActivity;
import com.brametra.mallback.ui.login.LoginActivity;
import com.brametra.mallback.utils.JsonHelper;
import com.rendarix.library.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import io.reactivex.disposables.Disposables;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import stubserver.MerchantServer;

/** The rules the jobs rest on: the observers, the two interceptors, JsonHelper and SPUtils. */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    /**
     * The request as it reached the end of the chain in the latest call; each call overwrites it.
     */
    private Request seen;

    @Test
    public void loadingObserverSendsCode9996ToLoginAndToastsNetworkFailure() {
        // A live screen is set up first: the observer is given no activity, yet the test expects
        // this screen to be finished and the login screen started from it.
        ApplyInteActivity screen = Robolectric.buildActivity(ApplyInteActivity.class).setup().get();
        CustomObsLoading<Results> observer = new CustomObsLoading<Results>() {
            @Override
            public void onSuccess(String json) {
                fail(json);
            }
        };
        // onSubscribe comes first, as in a real subscription; after the failure, the dialog the
        // observer showed must no longer be showing.
        observer.onSubscribe(Disposables.empty());
        observer.onError(new IOException());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // JsonHelper accepts unquoted keys and single quotes here. Code 9996 toasts the server's
        // message and sends the user back to login instead of reaching onSuccess, which would fail
        // the test.
        observer.onNext(JsonHelper.<Results>fromJson("{errorCode:'9996',errorMsg:'请重新登录'}", Results.class));
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The url header names the real target: the interceptor sends the request there, drops the
     * header and adds the token stored in appInfo.
     */
    @Test
    public void urInterceptorMovesRequestToUrlHeaderAndAddsToken() throws IOException {
        MyApplication.appInfo.setToken("t0k3n");
        call(new UrInterceptor(), new Request.Builder().url(Api.BASE_URL)
                .header("url", Api.BASE_IMG + "upload/uploadMerchantFile").build(), "");
        assertEquals(Api.BASE_IMG + "upload/uploadMerchantFile", seen.url().toString());
        assertNull(seen.header("url"));
        assertEquals("t0k3n", seen.header("token"));
    }

    @Test
    public void endecryptionEncryptsParamsAndDecryptsReplyButLeavesUploadAlone() throws IOException {
        // The params field goes out encrypted and decrypts back to the original JSON with the stub
        // server's own routine. The reply, encrypted the same way, reaches the caller as plain
        // JSON.
        String reply = call(new EndecryptionInterceptor(), post(new FormBody.Builder().add("params", "{\"a\":1}").build()),
                MerchantServer.encrypt("{\"errorCode\":\"0000\"}"));
        String wire = ((FormBody) seen.body()).value(0);
        assertNotEquals("{\"a\":1}", wire);
        assertEquals("{\"a\":1}", MerchantServer.decrypt(wire));
        assertEquals("{\"errorCode\":\"0000\"}", reply);

        // A multipart upload is passed through as the same body object, and its plain reply comes
        // back unchanged.
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "2").build();
        assertEquals("{\"flag\":true}", call(new EndecryptionInterceptor(), post(upload), "{\"flag\":true}"));
        assertSame(upload, seen.body());
    }

    @Test
    public void getTargetStringGivesNullForTextThatIsNotJson() {
        // Null, empty, plain text and a top-level array all give null rather than an exception.
        for (String text : new String[] {null, "", "网络异常", "参数格式错误: count", "[1,2]"}) {
            assertNull(text, JsonHelper.getTargetString(text, "message_list"));
        }
        // A nested array comes back as JSON text, and a number as its digits.
        assertEquals("[{\"a\":1}]", JsonHelper.getTargetString("{\"message_list\":[{\"a\":1}],\"total\":13}", "message_list"));
        assertEquals("13", JsonHelper.getTargetString("{\"message_list\":[],\"total\":13}", "total"));
    }

    @Test
    public void spUtilsReadsValuesTypedLikeTheirDefaults() {
        // Each value is read back typed like the default passed in (int, boolean, String), and a
        // missing key yields the default itself.
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.setSP(app, "bussiness_id", 1001);
        SPUtils.setSP(app, "isLogin", true);
        SPUtils.setSP(app, "token", "abc");
        assertEquals(1001, SPUtils.getSp(app, "bussiness_id", 0));
        assertEquals(true, SPUtils.getSp(app, "isLogin", false));
        assertEquals("abc", SPUtils.getSp(app, "token", ""));
        assertEquals(7L, SPUtils.getSp(app, "missing", 7L));
        // After cleanAllSP every read falls back to its default.
        SPUtils.cleanAllSP(app);
        assertEquals(false, SPUtils.getSp(app, "isLogin", false));
        assertEquals("", SPUtils.getSp(app, "token", ""));
    }

    /**
     * Wraps body in a POST to a path under the base URL.
     */
    private static Request post(RequestBody body) {
        return new Request.Builder().url(Api.BASE_URL + "v1/x").post(body).build();
    }

    /** Runs request through interceptor to a last interceptor that keeps it and answers body. */
    private String call(Interceptor interceptor, Request request, String body) throws IOException {
        // The last interceptor never calls proceed, so the call ends here with a 200 reply and
        // nothing goes over the network.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(chain -> {
            seen = chain.request();
            return new Response.Builder().request(seen).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, body)).build();
        }).build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
