package com.ralvevo.merchantphone.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * File helpers: the config properties in assets and the size and cleaning of cache folders.
 */
public class FileUtil {

    private FileUtil() {
    }

    public static Properties readPropertiesFromAssets(Context context, String fileName) throws IOException {
        Properties properties = new Properties();
        // Throws IOException when the asset is missing. The stream below is closed even when load
        // fails.
        InputStream inputStream = context.getAssets().open(fileName);
        try {
            properties.load(inputStream);
        } finally {
            inputStream.close();
        }
        return properties;
    }

    /**
     * Size in bytes of a file or of everything under a folder; 0 for null or a missing file.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null on an I/O error, and that folder then counts as 0. Example: files
        // of 10 and 20 bytes plus a subfolder holding 5 bytes give 35.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes a file or a folder with its content; with keepDir a folder itself is kept empty.
     */
    public static void delFile(File file, boolean keepDir) {
        if (file == null || !file.exists()) {
            return;
        }
        // For a plain file listFiles is null, so only the delete below runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFile(child, false);
            }
        }
        // The folder is deleted after its children because File.delete only removes empty folders.
        // The top folder survives when keepDir is true.
        if (!keepDir || file.isFile()) {
            file.delete();
        }
    }
}
