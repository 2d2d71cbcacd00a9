package com.nio.pe.niopower.commonbusiness.webview;

import android.app.Activity;
import android.view.View;

import com.nio.pe.niopower.niopowerlibrary.util.SoftInputUtils;

/**
 * Keyboard helpers for web pages.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Hides the keyboard of the activity's focused view, or of its window. */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        SoftInputUtils.hideSoftInput(view != null ? view : activity.getWindow().getDecorView());
    }
}
