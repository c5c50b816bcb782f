/*
 * Read-only version check reply; is_new is an int while is_force stays a string, so each must be
 * compared in its own type.
 */
package com.brametra.mallback.entry;

public class VersionUP {
    private int is_new;
    private String upgrade_log;
    private String is_force;
    private String url;

    public int getIs_new() {
        return is_new;
    }

    public String getUpgrade_log() {
        return upgrade_log;
    }

    public String getIs_force() {
        return is_force;
    }

    public String getUrl() {
        return url;
    }
}
