/*
 * Static facade that forwards every toast call to one IToastUtil implementation chosen on first
 * use. getInstance picks an implementation class name by comparing the application package name
 * from PeContext, then creates it by reflection. If creation fails, it installs an implementation
 * that ignores every call, so toasts are dropped rather than crashing. setInstance can replace the
 * implementation at any time; if it is called before the first getInstance, reflection is skipped
 * entirely.
 */
package com.nio.pe.lib.base.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.nio.pe.lib.base.context.IToastUtil;
import com.nio.pe.lib.base.context.PeContext;

public class ToastUtil {

    /**
     * Volatile, so a thread reading it outside the lock sees an instance that another thread has
     * fully published.
     */
    private static volatile IToastUtil instance;

    @NonNull
    public static IToastUtil getInstance() {
        // Double-checked locking: the outer check avoids taking the lock on every call, and the
        // inner check stops a thread that waited on the lock from creating a second instance.
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    String className;
                    // Exact package-name matches choose between three known implementation
                    // classes; any other package gets the fourth class name by default.
                    if ("com.nio.pe.niopower".equals(PeContext.getAppContext().getPackageName())) {
                        className = "com.nio.pe.niopower.utils.impl.PeAppToastUtil";
                    } else if ("com.nio.nioapp".equals(PeContext.getAppContext().getPackageName())) {
                        className = "com.nio.marco.polo.powercharging.util.MpAppToastUtil";
                    } else if ("com.nio.alps".equals(PeContext.getAppContext().getPackageName())) {
                        className = "cn.com.evsano.chargingmap.integration.impl.AlpsAppToastUtil";
                    } else {
                        className = "cn.com.evsano.chargingmap.integration.impl.NioAppToastUtil";
                    }
                    try {
                        // newInstance needs a public no-argument constructor. Catching Throwable
                        // also covers a missing class, a class that does not implement IToastUtil,
                        // and linkage errors.
                        instance = (IToastUtil) Class.forName(className).newInstance();
                    } catch (Throwable e) {
                        // The fallback implements every interface method as a no-op, so a failed
                        // load still leaves a usable instance.
                        instance = new IToastUtil() {
                            @Override
                            public void showToast(@Nullable String text) {

                            }

                            @Override
                            public void showToast(@Nullable String text, int duration) {

                            }

                            @Override
                            public void showToastInMiddle(@Nullable String text) {

                            }

                            @Override
                            public void showToast(@Nullable Context context, @Nullable String text) {

                            }

                            @Override
                            public void showToast(@Nullable Context context, @StringRes int resId) {

                            }

                            @Override
                            public void showToast(@Nullable Context context, @Nullable String text, int duration) {

                            }

                            @Override
                            public void showToast(@StringRes int resId) {

                            }

                            @Override
                            public void showToast(@Nullable Context context, @StringRes int resId, int duration) {

                            }

                            @Override
                            public void showToast(@StringRes int resId, int duration) {

                            }

                            @Override
                            public void showToastInMiddle(@Nullable Context context, @Nullable String text) {

                            }

                            @Override
                            public void showToastInMiddle(@Nullable Context context, @Nullable String text, int duration) {

                            }

                            @Override
                            public void showToastInMiddle(@Nullable Context context, int resId) {

                            }

                            @Override
                            public void showCentreToast(@Nullable String msg) {

                            }
                        };
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Takes the same lock as creation. Passing null makes the next getInstance pick an
     * implementation by package name again.
     */
    public static void setInstance(IToastUtil instance) {
        synchronized (ToastUtil.class) {
            ToastUtil.instance = instance;
        }
    }

    /**
     * Each static method below passes its arguments unchanged to the matching overload of the
     * current instance and resolves that instance on every call.
     */
    public static void showCentreToast(String msg) {
        getInstance().showCentreToast(msg);
    }

    public static void showToast(@StringRes int id) {
        getInstance().showToast(id);
    }

    public static void showToast(@StringRes int id, int duration) {
        getInstance().showToast(id, duration);
    }

    public static void showToast(Context context, @StringRes int id) {
        getInstance().showToast(context, id);
    }

    public static void showToast(Context context, @StringRes int id, int duration) {
        getInstance().showToast(context, id, duration);
    }

    public static void showToast(Context context, String s) {
        getInstance().showToast(context, s);
    }

    public static void showToast(Context context, String s, int duration) {
        getInstance().showToast(context, s, duration);
    }

    public static void showToast(String s) {
        getInstance().showToast(s);
    }

    public static void showToast(String s, int duration) {
        getInstance().showToast(s, duration);
    }

    public static void showToastInMiddle(Context context, int id) {
        getInstance().showToastInMiddle(context, id);
    }

    public static void showToastInMiddle(Context context, String message) {
        getInstance().showToastInMiddle(context, message);
    }

    public static void showToastInMiddle(Context context, String message, int duration) {
        getInstance().showToastInMiddle(context, message, duration);
    }

    public static void showToastInMiddle(String message) {
        getInstance().showToastInMiddle(message);
    }
}
