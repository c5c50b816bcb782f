/*
 * Stand-in for the LoadingDialog library (com.xiasuhuei321.loadingdialog), written for this
 * project; it is not the real library. show() puts up a modal spinner dialog with "加载中..." over
 * the given activity; close() takes it down and is safe when it is not showing.
 */
package com.xiasuhuei321.loadingdialog.view;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {

    private final ProgressDialog loadingDialog;

    public LoadingDialog(Context context) {
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        loadingDialog.show();
    }

    public void close() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
