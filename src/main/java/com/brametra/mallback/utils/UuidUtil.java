package com.brametra.mallback.utils;

import java.util.UUID;

public class UuidUtil {

    /**
     * A random UUID as 32 hex digits, without dashes.
     */
    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
