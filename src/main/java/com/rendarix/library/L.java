package com.rendarix.library;

/**
 * The log switch and tag of the app.
 */
public class L {

    public static boolean isDebug = false;
    public static String TAG = "L";

    public static void init(boolean debug, String tag) {
        isDebug = debug;
        TAG = tag;
    }
}
