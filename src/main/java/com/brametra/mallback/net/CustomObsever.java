/*
 * Observer without a dialog that sorts each Results by error code: the success code passes the
 * data, turned back into JSON, to the subclass's onSuccess, and any other code or a network error
 * shows a toast through onFail. One code logs the user out by clearing saved preferences and the
 * in-memory token, then opens the login screen and finishes the current activity.
 */
package com.brametra.mallback.net;

import android.content.Intent;
import android.widget.Toast;

import com.rendarix.library.JsonUtils;
import com.rendarix.library.SPUtils;
import com.brametra.mallback.base.AppManager;
import com.brametra.mallback.base.MyApplication;
import com.brametra.mallback.ui.login.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class CustomObsever<T> implements Observer<T> {


    public CustomObsever() {
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull T t) {
        // T must be Results; otherwise this cast throws.
        Results results = (Results) t;
        switch (results.getErrorCode()) {
            case "0000":
                onSuccess(JsonUtils.toJson(results.getData()));
                break;
            case "0087":
                // Both the saved preferences and appInfo's token are cleared, so later requests
                // carry an empty token header until a new token is set.
                SPUtils.cleanAllSP(AppManager.getAppManager().currentActivity());
                MyApplication.getInstance().appInfo.setToken("");
                onFail(results.getErrorMsg());
                AppManager.getAppManager().currentActivity().startActivity(new Intent(AppManager.getAppManager().currentActivity(), LoginActivity.class));
                AppManager.getAppManager().finishActivity();
                break;
            default:
                onFail(results.getErrorMsg());
                break;
        }
    }


    @Override
    public void onError(@NonNull Throwable e) {
        onFail("网络异常");
    }

    @Override
    public void onComplete() {
    }

    protected void onFail(String message) {
        Toast.makeText(AppManager.getAppManager().currentActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public abstract void onSuccess(String json);

}
