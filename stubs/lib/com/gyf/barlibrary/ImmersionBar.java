/*
 * Stand-in for the ImmersionBar library (com.gyf.barlibrary), written for this project; it is
 * not the real library (the served 3.x needs AndroidX). with(activity) starts a set of bar
 * settings for that activity's window; transparentBar() asks for a transparent status bar with
 * the content drawn beneath it; reset() drops the settings asked for so far; init() applies them
 * to the window (with nothing asked for, the window is left as it is).
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private boolean transparentStatusBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar reset() {
        transparentStatusBar = false;
        return this;
    }

    public ImmersionBar transparentBar() {
        transparentStatusBar = true;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (window == null || !transparentStatusBar) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
