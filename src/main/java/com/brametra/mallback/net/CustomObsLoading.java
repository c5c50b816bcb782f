/*
 * Base observer that is also a loading dialog. It shows the dialog on subscribe and closes it on
 * error or completion. It sorts each Results by error code: the success code passes the data,
 * turned back into JSON, to onSuccess, and other codes go to onFail, which shows a toast. Two
 * codes also open the login screen and finish the current activity.
 */
package com.brametra.mallback.net;

import android.content.Intent;
import android.widget.Toast;

import com.rendarix.library.JsonUtils;
import com.brametra.mallback.base.AppManager;
import com.brametra.mallback.ui.login.LoginActivity;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class CustomObsLoading<T> extends LoadingDialog implements Observer<T> {

    /**
     * Binds the dialog to whichever activity AppManager reports as current at construction time,
     * so create it while that activity is in front.
     */
    public CustomObsLoading() {
        super(AppManager.getAppManager().currentActivity());
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        show();
    }

    @Override
    public void onNext(@NonNull T t) {
        // Unchecked cast: T must be Results, or a ClassCastException is thrown here.
        Results results = (Results) t;
        switch (results.getErrorCode()) {
            case "0000":
                onSuccess(JsonUtils.toJson(results.getData()));
                break;
            case "9996":
            case "0025":
                onFail(results.getErrorMsg());
                AppManager.getAppManager().currentActivity().startActivity(new Intent(AppManager.getAppManager().currentActivity(), LoginActivity.class));
                AppManager.getAppManager().currentActivity().finish();
                break;
            default:
                onFail(results.getErrorMsg());
                break;
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onFail("网络异常");
        close();
    }

    @Override
    public void onComplete() {
        close();

    }

    protected void onFail(String message) {
        Toast.makeText(AppManager.getAppManager().currentActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public abstract void onSuccess(String json);
}
