/*
 * Plain holder for a login token and a first-open flag, each set through its setter.
 */
package com.brametra.mallback.entry;

public class AppInfo {
    private boolean firstOpen;
    private String token;

    public void setFirstOpen(boolean firstOpen) {
        this.firstOpen = firstOpen;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
