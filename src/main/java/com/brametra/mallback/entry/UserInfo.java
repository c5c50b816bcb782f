/*
 * Read-only merchant account record holding the name, logo, username, business id and token. It
 * has getters only, so its values arrive through direct field writes.
 */
package com.brametra.mallback.entry;

public class UserInfo {
    private String merchant_name;
    private String token;
    private String username;
    private String merchant_logo;
    private int bussiness_id;

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getMerchant_logo() {
        return merchant_logo;
    }

    public int getBussiness_id() {
        return bussiness_id;
    }
}
