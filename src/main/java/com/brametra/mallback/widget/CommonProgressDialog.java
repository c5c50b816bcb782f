package com.brametra.mallback.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The download progress dialog; its caller sets title, style and progress.
 */
public class CommonProgressDialog extends ProgressDialog {

    public CommonProgressDialog(Context context) {
        super(context);
    }
}
