package com.nio.pe.niopower.niopowerlibrary.base.immersion;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Dark status bar icons on a light status bar, where the system allows it (API 23 and up).
 */
public final class LightStatusBarCompat {

    private LightStatusBarCompat() {
    }

    public static void setLightStatusBar(Window window, boolean lightStatusBar) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
