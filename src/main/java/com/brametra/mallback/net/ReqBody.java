package com.brametra.mallback.net;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The request parameters, sent as the JSON text of one object in the form field "params".
 */
public class ReqBody {
    private Map<String, Object> params = new LinkedHashMap<>();

    public ReqBody putParams(String key, Object value) {
        params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return new Gson().toJson(params);
    }
}
