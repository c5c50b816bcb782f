/*
 * Plain data holder for one brand record: ids, Chinese and English names, introduction, logo URL,
 * deletion flag and creation details, each kept as a String with a getter and setter. Gson, which
 * the network layer uses, maps JSON keys to fields by their exact names when no annotation says
 * otherwise, so renaming one of these snake_case fields stops it from being filled.
 */
package com.brametra.mallback.entry;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole Brand go into an Intent extra or Bundle; because every
 * field is a String, is_del and create_date keep whatever text form they arrive in.
 */
public class Brand implements Serializable {
    private String brand_id;
    private String brand_ch_name;
    private String brand_en_name;
    private String brand_introduction;
    private String brand_logo_url;
    private String create_date;
    private String create_user;
    private String create_user_name;
    private String is_del;

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public String getBrand_ch_name() {
        return brand_ch_name;
    }

    public void setBrand_ch_name(String brand_ch_name) {
        this.brand_ch_name = brand_ch_name;
    }

    public String getBrand_en_name() {
        return brand_en_name;
    }

    public void setBrand_en_name(String brand_en_name) {
        this.brand_en_name = brand_en_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_introduction() {
        return brand_introduction;
    }

    public void setBrand_introduction(String brand_introduction) {
        this.brand_introduction = brand_introduction;
    }

    public String getBrand_logo_url() {
        return brand_logo_url;
    }

    public void setBrand_logo_url(String brand_logo_url) {
        this.brand_logo_url = brand_logo_url;
    }


    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }
}
