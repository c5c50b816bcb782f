package com.rendarix.library;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * The object as JSON; null for null (not the text "null"), so callers' null and empty checks
     * skip a reply without data.
     */
    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }
        return GSON.toJson(object);
    }
}
