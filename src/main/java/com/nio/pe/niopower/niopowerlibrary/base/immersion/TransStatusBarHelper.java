/*
 * Makes status bar icons dark by finding which mechanism the device accepts: MIUI's setExtraFlags,
 * Meizu's meizuFlags field, or on API 23 and above the system UI visibility value 9216. Detection
 * tries them in that order, applying dark icons as a side effect, and caches the winning MODE_
 * constant in the static currentMode, where -1 means not yet detected. Later calls from any
 * activity reuse that cache, so the first detection decides the mechanism for the whole process.
 */
package com.nio.pe.niopower.niopowerlibrary.base.immersion;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TransStatusBarHelper {
    public static final int MODE_MEIZU = 2;
    public static final int MODE_MIUI = 1;
    public static final int MODE_NONE = 0;
    public static final int MODE_SYSTEM_UI = 3;
    /**
     * Public, so setting it back to -1 makes the next call detect again.
     */
    public static int currentMode = -1;

    public static void setLightStatusBar(Activity activity) {
        // Detection already applies dark icons once; the branches below then apply them again for
        // the mode it found.
        if (currentMode == -1) {
            detectMode(activity);
        }
        int mode = currentMode;
        if (mode == MODE_MIUI) {
            // MIUI and Meizu both go through LightStatusBarCompat here rather than this class's
            // reflective setters; MODE_NONE matches no branch and changes nothing.
            LightStatusBarCompat.setLightStatusBar(activity.getWindow(), true);
        } else if (mode == MODE_MEIZU) {
            LightStatusBarCompat.setLightStatusBar(activity.getWindow(), true);
        } else if (mode == MODE_SYSTEM_UI) {
            activity.getWindow().getDecorView().setSystemUiVisibility(9216);
        }
    }

    public static int detectMode(Activity activity) {
        int mode;
        int current = currentMode;
        // A known mode is returned without touching the window.
        if (current != -1) {
            return current;
        }
        // Below KitKat no probe is tried and the result is MODE_NONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Each probe returns false when its vendor class, field or method is absent, which
            // moves detection on to the next one.
            if (setMiuiDarkIcon(activity.getWindow(), true)) {
                mode = MODE_MIUI;
            } else if (setMeizuDarkIcon(activity.getWindow(), true)) {
                mode = MODE_MEIZU;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Unlike detectModeAndApply, an exception here is not caught and escapes before
                // currentMode is set.
                activity.getWindow().getDecorView().setSystemUiVisibility(9216);
                mode = MODE_SYSTEM_UI;
            } else {
                mode = MODE_NONE;
            }
        } else {
            mode = MODE_NONE;
        }
        currentMode = mode;
        return mode;
    }

    // Toggles the Meizu dark status bar icon flag via reflection
    private static boolean setMeizuDarkIcon(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Where these declared fields don't exist, getDeclaredField throws and the method
            // returns false.
            Field darkFlagField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlagField.setAccessible(true);
            meizuFlagsField.setAccessible(true);
            // getInt(null) reads the flag as a static field, while meizuFlags is read from this
            // window's own attributes.
            int darkFlag = darkFlagField.getInt((Object) null);
            int flags = meizuFlagsField.getInt(attributes);
            if (dark) {
                // dark sets the flag bit, otherwise clears it; other bits in meizuFlags stay as they
                // were.
                meizuFlagsField.setInt(attributes, darkFlag | flags);
            } else {
                meizuFlagsField.setInt(attributes, (~darkFlag) & flags);
            }
            // The edited params take effect only once handed back through setAttributes.
            window.setAttributes(attributes);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    // Toggles the MIUI dark status bar mode extra flag via reflection
    private static boolean setMiuiDarkIcon(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        Class<?> cls = window.getClass();
        try {
            // Where this class doesn't exist, Class.forName throws, which is how detection rules
            // MIUI out.
            Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // getInt ignores its argument only for a static field; otherwise passing the class
            // object throws and the method returns false.
            int darkFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
            Class<Integer> intType = Integer.TYPE;
            // The second argument selects the bit and the first gives its value, so (darkFlag, darkFlag)
            // sets it and (0, darkFlag) clears it.
            Method method = cls.getMethod("setExtraFlags", new Class[]{intType, intType});
            // Every call in this class passes dark as true.
            if (dark) {
                method.invoke(window, new Object[]{Integer.valueOf(darkFlag), Integer.valueOf(darkFlag)});
                return true;
            }
            method.invoke(window, new Object[]{0, Integer.valueOf(darkFlag)});
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static int detectModeAndApply(Activity activity) {
        int cachedMode = currentMode;
        int mode = -1;
        // First call uses the same probe order as detectMode, but a failing setSystemUiVisibility
        // is caught and recorded as MODE_NONE.
        if (cachedMode == -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (setMiuiDarkIcon(activity.getWindow(), true)) {
                    mode = MODE_MIUI;
                } else if (setMeizuDarkIcon(activity.getWindow(), true)) {
                    mode = MODE_MEIZU;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        activity.getWindow().getDecorView().setSystemUiVisibility(9216);
                        mode = MODE_SYSTEM_UI;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mode = MODE_NONE;
                    }
                } else {
                    mode = MODE_NONE;
                }
            } else {
                mode = MODE_NONE;
            }
            currentMode = mode;
        } else if (cachedMode == MODE_MIUI) {
            setMiuiDarkIcon(activity.getWindow(), true);
        } else if (cachedMode == MODE_MEIZU) {
            setMeizuDarkIcon(activity.getWindow(), true);
        } else if (cachedMode == MODE_SYSTEM_UI) {
            try {
                activity.getWindow().getDecorView().setSystemUiVisibility(9216);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the cached value, so a MIUI or Meizu reapply that fails still reports that mode.
        return currentMode;
    }
}
