/*
 * Keeps the running Application in a static field and, at start-up, builds a static AppInfo from
 * saved preferences; the network classes later read its token from there.
 */
package com.brametra.mallback.base;

import android.app.Application;

import com.rendarix.library.L;
import com.rendarix.library.SPUtils;
import com.brametra.mallback.entry.AppInfo;

public class MyApplication extends Application {

    private static MyApplication INSTANCE;

    public static AppInfo appInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        initAppInfo();
        L.init(true, "appdev");
    }

    public static MyApplication getInstance() {
        return INSTANCE;
    }

    private void initAppInfo() {
        // Runs inside onCreate, so appInfo stays null until the Application starts; when nothing
        // is saved, the defaults are false for first open and an empty token.
        appInfo = new AppInfo();
        appInfo.setFirstOpen((Boolean) SPUtils.getSp(this, "isFirstOpen", false));
        appInfo.setToken((String) SPUtils.getSp(this, "token", ""));
    }

}
