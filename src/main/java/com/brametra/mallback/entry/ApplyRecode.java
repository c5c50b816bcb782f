/*
 * Read-only holder with no setters or constructor, so its fields keep whatever is written into
 * them directly; every value, count and date included, is a string.
 */
package com.brametra.mallback.entry;

/**
 * One points application; status is "0" (applied), "1" (approved) or "2" (refused).
 */
public class ApplyRecode {
    private String name;
    private String count;
    private String apply_date;
    private String status;

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getApply_date() {
        return apply_date;
    }

    public String getStatus() {
        return status;
    }
}
