package com.brametra.mallback.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class JsonHelper {

    private static final Gson GSON = new Gson();

    /**
     * Parses json into the given type; null json gives null.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * The value under key of the JSON object json: a string or number as its text, a nested object
     * or array as its JSON text. Null when json is null, empty or not a JSON object, when the key is
     * missing and when its value is JSON null.
     */
    public static String getTargetString(String json, String key) {
        if (json == null || json.length() == 0) {
            return null;
        }
        JsonElement root;
        try {
            root = new JsonParser().parse(json);
        } catch (JsonParseException e) {
            return null;
        }
        if (!root.isJsonObject()) {
            return null;
        }
        JsonElement value = root.getAsJsonObject().get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonPrimitive()) {
            return value.getAsString();
        }
        return value.toString();
    }
}
