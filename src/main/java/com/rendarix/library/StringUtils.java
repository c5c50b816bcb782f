package com.rendarix.library;

public class StringUtils {

    /**
     * True for null and for a length of 0 (whitespace counts as content).
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
