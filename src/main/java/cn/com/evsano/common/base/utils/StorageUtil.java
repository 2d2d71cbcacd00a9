package cn.com.evsano.common.base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Shared storage state and the app's cache directory.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    /** True when shared storage is mounted and writable. */
    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
