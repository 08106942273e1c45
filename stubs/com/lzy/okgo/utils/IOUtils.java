// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): file and stream helpers.
package com.lzy.okgo.utils;

import java.io.Closeable;
import java.io.File;

public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
        }
    }

    /** Creates the folder (and parents) when missing; false when it can't. */
    public static boolean createFolder(File folder) {
        return folder != null && (folder.isDirectory() || folder.mkdirs());
    }

    /** Deletes a file, or a folder with all it holds; true when nothing is left. */
    public static boolean delFileOrFolder(File file) {
        if (file == null || !file.exists()) return true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delFileOrFolder(child);
        }
        return file.delete();
    }
}
