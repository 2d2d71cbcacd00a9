package com.nio.pe.niopower.niopowerlibrary;

import android.content.Context;

import java.io.File;

/**
 * The app's own directories: files, cache and the image cache under it. Each is made if missing.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    private static File dir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Files that should last: external app files when mounted, else internal. */
    public static File getStorageDir(Context context) {
        File external = context.getExternalFilesDir(null);
        return dir(external != null ? external : context.getFilesDir());
    }

    public static File getCacheDirectory(Context context) {
        File external = context.getExternalCacheDir();
        return dir(external != null ? external : context.getCacheDir());
    }

    public static File getImageCacheDir(Context context) {
        return dir(new File(getCacheDirectory(context), "image"));
    }
}
