package com.brametra.mallback.entry;

/**
 * The upload's reply: url holds the stored paths, comma-separated, in upload order.
 */
public class UpFileResult {
    private boolean flag;
    private String url;

    public boolean isFlag() {
        return flag;
    }

    public String getUrl() {
        return url;
    }
}
