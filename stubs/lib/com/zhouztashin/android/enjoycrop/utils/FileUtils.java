/*
 * Stand-in for the EnjoyCrop library (com.zhouztashin.android.enjoycrop), written for this
 * project; it is not the real library. Makes a folder, or an empty file, at a path. The int
 * argument the callers pass is accepted and not used.
 */
package com.zhouztashin.android.enjoycrop.utils;

import java.io.File;
import java.io.IOException;

public final class FileUtils {

    private FileUtils() {
    }

    /** Makes the folder and any missing parents; true if it exists afterwards. */
    public static boolean createFolder(String path, int mode) {
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }

    /** Makes the empty file (and its folder) unless it exists; true if it exists afterwards. */
    public static boolean createFile(String path, int mode) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile() || file.exists();
        } catch (IOException e) {
            return false;
        }
    }
}
