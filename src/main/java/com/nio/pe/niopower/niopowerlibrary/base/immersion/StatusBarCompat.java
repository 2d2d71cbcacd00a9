/*
 * Colors the status bar through an IStatusBar strategy chosen once when the class loads:
 * StatusBarMImpl on API 23 and above, otherwise a do-nothing implementation. setStatusBarColor
 * routes every call through that shared impl, skipping windows whose flags carry the 1024 bit and
 * swallowing any exception it throws. Separately, class loading checks the system build.prop and
 * stores the answer in supported, which isSupported reports; that answer plays no part in picking
 * the impl.
 */
package com.nio.pe.niopower.niopowerlibrary.base.immersion;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class StatusBarCompat {
    /**
     * Public and not final, so callers may swap in another strategy; setStatusBarColor uses
     * whatever is assigned when it runs.
     */
    public static IStatusBar impl;
    public static final boolean supported;

    public static class StatusBarKitkatImpl implements IStatusBar {
        @Override
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public void apply(Window window, int color) {
            // Ignores color; only turns on the translucent status flag.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static class StatusBarLollipopImpl implements IStatusBar {
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void apply(Window window, int color) {
            window.clearFlags(201326592);
            // setSystemUiVisibility replaces the whole visibility value rather than adding to it,
            // so flags set earlier on the decor view are dropped.
            window.getDecorView().setSystemUiVisibility(1280);
            // This flag lets the window paint its own bar backgrounds, which setStatusBarColor
            // needs in order to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            // The navigation bar is forced to black whatever color was passed.
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    public static class StatusBarMImpl implements IStatusBar {
        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void apply(Window window, int color) {
            window.clearFlags(201326592);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    public interface IStatusBar {
        void apply(Window window, int color);
    }

    static {
        // Below API 23 the status bar color is left untouched
        IStatusBar noop = new IStatusBar() {
            @Override
            public void apply(Window window, int color) {
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            impl = new StatusBarMImpl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            impl = noop;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            impl = noop;
        } else {
            impl = noop;
        }
        // supported comes only from the build.prop check, not from the SDK level tested above.
        supported = isEmui();
    }

    public static boolean isSupported() {
        return supported;
    }

    // Looks for the EMUI API level key in the system build.prop
    private static boolean isEmui() {
        // A missing file gives false without any read.
        File file = new File(Environment.getRootDirectory(), "build.prop");
        if (!file.exists()) {
            return false;
        }
        InputStream inputStream = null;
        Properties properties = new Properties();
        try {
            inputStream = new FileInputStream(file);
            // On a load failure the stack trace is printed and the key is looked up among whatever
            // entries loaded before the failure.
            properties.load(inputStream);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                    return properties.containsKey("ro.build.hw_emui_api_level");
                }
            } else {
                return properties.containsKey("ro.build.hw_emui_api_level");
            }
        } catch (Throwable th) {
            // Throwables that are not Exceptions close the stream and are then rethrown.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw th;
        }
        return properties.containsKey("ro.build.hw_emui_api_level");
    }

    public static void setStatusBarColor(Window window, @ColorInt int color) {
        // Skip full-screen windows
        if ((window.getAttributes().flags & 1024) <= 0) {
            try {
                // Any exception from the strategy is printed and swallowed, so the caller sees no
                // failure.
                impl.apply(window, color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
