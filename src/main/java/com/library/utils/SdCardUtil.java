package com.library.utils;

import android.content.Context;

import java.io.File;

public class SdCardUtil {

    /**
     * Makes the app's folders for pictures and cache, on external storage when there is one.
     */
    public static void initFileDir(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        new File(root, "pictures").mkdirs();
        new File(root, "cache").mkdirs();
    }
}
