/*
 * Process-wide static context for the library. It holds the application Context, a shared Gson
 * with parse helpers that return null on failure, lazily cached mock flags, and package-name
 * checks that decide the AppType. PeContext.init installs the context, toast utility and account
 * manager together; without it, getAppContext obtains the Application by reflection on
 * ActivityThread. Every package check goes through getAppContext, so it depends on that context
 * being available.
 */
package com.nio.pe.lib.base.context;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.nio.pe.lib.base.util.ToastUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

public class PeContext {
    private static final String CODE_A = "10001";
    private static final String CODE_B = "100531";
    private static final String CODE_C = "1000004";
    public static final String CN_PACKAGE = "cn.com.evsano";
    private static final String CN_SAMPLE_PACKAGE = "cn.com.evsano.cp.sample";
    public static final String NIO_POWER_PACKAGE = "com.nio.pe.niopower";
    public static final String NIO_APP_PACKAGE = "com.nio.nioapp";
    public static final String ALPS_PACKAGE = "com.nio.alps";
    public static final String ALPS_SAMPLE_PACKAGE = "cn.com.alps.cp.sample";
    public static final String ALPS_HOME_URL = "alps://mapmodule/maphome";
    public static final String ALPS_HOME_JOURNEY_URL = "alps://mapmodule/maphome_journey";
    public static final String ALPS_COLLECT_URL = "alps://mapmodule/collect";
    public static final String ALPS_RESOURCE_COMMENT_URL = "alps://mapmodule/resourcecomment";
    public static final String ALPS_DETAIL_URL = "alps://mapmodule/detailpage";
    private static Context appContext;
    public static Gson gson = new Gson();
    private static Boolean mockOpen1;
    private static Boolean mockOpen2;

    /**
     * Any parse exception, such as malformed JSON or a type mismatch, is swallowed and turned into
     * null, so callers cannot tell empty input from invalid input.
     */
    public static <T> T parseString(String json, Class<T> clz) {
        try {
            return getGson().fromJson(json, clz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same null-on-failure rule, using a Type so that generic results can be parsed.
     */
    public static <T> T parseStringType(String json, Type type) {
        try {
            return getGson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseElement(JsonElement json, Class<T> clz) {
        try {
            return getGson().fromJson(json, clz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseElementType(JsonElement json, Type type) {
        try {
            return getGson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    @NotNull
    public static Gson getGson() {
        // The gson field is public and non-final, so it is rebuilt here if it was set to null
        // elsewhere.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static Gson gson() {
        return getGson();
    }

    /**
     * Call this early: the account manager set here bypasses PeAccountManager's reflective lookup.
     * A null context leaves getAppContext to find one by reflection.
     */
    public static void init(Context context2, IToastUtil toastUtil, IAccountMgr accountMgr) {
        appContext = context2;
        ToastUtil.setInstance(toastUtil);
        PeAccountManager.setAccountMgr(accountMgr);
    }

    public static Context getAppContext() {
        // The unsynchronised first check keeps the common path lock-free; initContext checks again
        // under the class lock.
        if (appContext == null) {
            initContext();
        }
        return appContext;
    }

    private static synchronized void initContext() {
        if (appContext == null) {
            // Below API 18 and off the main thread, the lookup is posted to the front of the main
            // queue instead of running inline. This call therefore returns with appContext still
            // null, and only a later call sees the value.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {
                    public void run() {
                        PeContext.getApplication();
                    }
                });
            } else {
                loadApplication();
            }
        }
    }

    private static synchronized Context loadApplication() {
        Application app = null;
        try {
            // Reflects on ActivityThread.currentActivityThread().getApplication(). Any failure is
            // swallowed and yields null, leaving appContext unchanged.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object thread = currentActivityThread.invoke((Object) null, new Object[0]);
            Method getApplication = activityThreadClass.getDeclaredMethod("getApplication");
            getApplication.setAccessible(true);
            app = (Application) getApplication.invoke(thread, new Object[0]);
            if (app != null) {
                appContext = app;
            }
        } catch (Throwable th) {
        }
        return app;
    }

    /**
     * Reflects again on every call rather than returning the cached appContext, though a non-null
     * result also refreshes the cache.
     */
    public static Context getApplication() {
        return loadApplication();
    }

    public static boolean readMockFlag(String key) {
        return false;
    }

    public static boolean isMockOpen1() {
        // Read once and cached in a Boolean; later calls return the cached value without reading
        // the flag again.
        if (mockOpen1 == null) {
            mockOpen1 = readMockFlag("pe.app.api.mock.open1");
        }
        return mockOpen1.booleanValue();
    }

    public static boolean isMockOpen2() {
        if (mockOpen2 == null) {
            mockOpen2 = readMockFlag("pe.app.api.mock.open2");
        }
        return mockOpen2.booleanValue();
    }

    public static boolean isNioAppPackage() {
        return NIO_APP_PACKAGE.equals(PeContext.getAppContext().getPackageName());
    }

    public static boolean isNioPowerPackage() {
        return NIO_POWER_PACKAGE.equals(PeContext.getAppContext().getPackageName());
    }

    public static boolean isAlpsApp() {
        String pkgName = PeContext.getAppContext().getPackageName();
        return ALPS_PACKAGE.equals(pkgName) || ALPS_SAMPLE_PACKAGE.equals(pkgName);
    }

    public static boolean isCnPackage() {
        return CN_PACKAGE.equals(PeContext.getAppContext().getPackageName());
    }

    public static boolean isCnSamplePackage() {
        return CN_SAMPLE_PACKAGE.equals(PeContext.getAppContext().getPackageName());
    }

    public static boolean isCnAnyPackage() {
        return isCnPackage() || isCnSamplePackage();
    }

    /**
     * The order of checks decides overlaps: the CN packages are tested first, and an unrecognised
     * package also falls back to NIOAPP. For example, ALPS_PACKAGE fails the first three checks
     * and returns ALPSApp.
     */
    public static AppType getAppType() {
        if (isCnAnyPackage()) {
            return AppType.NIOAPP;
        }
        if (isNioPowerPackage()) {
            return AppType.PEAPP;
        }
        if (isNioAppPackage()) {
            return AppType.MPApp;
        }
        if (isAlpsApp()) {
            return AppType.ALPSApp;
        }
        return AppType.NIOAPP;
    }
}
