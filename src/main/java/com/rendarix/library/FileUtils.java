package com.rendarix.library;

public class FileUtils {

    /**
     * The part of path after its last '/' (the whole path when it has none).
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
