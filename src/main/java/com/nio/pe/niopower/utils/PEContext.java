/*
 * Holds app-wide static state: backend environment, install channel, debug flag, a main-thread
 * Handler, the foreground listener and whether the first created activity was the splash screen.
 * init sets up the base library context, loads the stored backend environment and registers
 * lifecycle callbacks that record the first activity and detect returns to the foreground. Until
 * init runs no callback is registered, so the first-activity flag stays null and no foreground
 * event fires; TimeRecorder relies on that flag before trusting launch timing.
 */
package com.nio.pe.niopower.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.WalleChannelReader;
import com.nio.pe.lib.base.context.PeContext;
import com.nio.pe.niopower.coremodel.network.BackendEnv;
import com.nio.pe.niopower.coremodel.network.PersistenceManager;
import com.nio.pe.niopower.utils.impl.PeAppAccountMgr;
import com.nio.pe.niopower.utils.impl.PeAppToastUtil;

import timber.log.Timber;

/**
 * 用于保存一些App级别的，非用户偏好内容
 */
public class PEContext {
    private static final String TAG = "PEContext";

    public static final String SPLASH_ACTIVITY_NAME = "com.nio.pe.niopower.view.SplashActivity";

    /**
     * 第一个创建的Activity是否为Splash，未检测时为null
     */
    private static Boolean firstActivityIsSplash;

    public static Boolean getFirstActivityIsSplash() {
        return firstActivityIsSplash;
    }

    /**
     * Returns the value just stored, so a caller can set and test in one expression.
     */
    public static Boolean setFirstActivityIsSplash(Boolean firstActivityIsSplash) {
        PEContext.firstActivityIsSplash = firstActivityIsSplash;
        return firstActivityIsSplash;
    }

    /**
     * Null means no onActivityCreated has run yet; the callback only sets the flag while it is
     * null, so the first activity decides it.
     */
    public static boolean isFirstActivityChecked() {
        return firstActivityIsSplash != null;
    }

    private static BackendEnv backendEnv;

    private static String channel;


    public static Context getContext() {
        return PeContext.getAppContext();
    }

    @NonNull
    public static BackendEnv getBackendEnv2() {
        // A null environment, from init not having run or PersistenceManager returning null, falls
        // back to PRODUCTION and is cached.
        if (backendEnv == null) {
            backendEnv = BackendEnv.PRODUCTION;
        }
        return backendEnv;
    }

    public static String getChannel() {
        // Read lazily with Walle and cached; a failed or empty read leaves it unset, so the next
        // call tries again, and null can be returned.
        if (TextUtils.isEmpty(channel)) {
            try {
                channel = WalleChannelReader.getChannel(getContext());
            } catch (Exception e) {
                Timber.tag(TAG).d(e.toString());
            }
        }
        return channel;
    }

    private static boolean isDebug;

    public static void init(@NonNull Application app, boolean debug) {
        // 初始化基础库上下文
        PeContext.init(app, new PeAppToastUtil(), new PeAppAccountMgr());

        backendEnv = PersistenceManager.getInstance().getBackendEnv();
        isDebug = debug;
        // isDevToolsEnabled returns false, so the passed flag decides debug mode.
        if (isDevToolsEnabled()) {
            isDebug = true;
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // Only the first created activity counts; later creations see a non-null value and
                // skip.
                if (PEContext.getFirstActivityIsSplash() == null) {
                    String current = activity.getClass().getName();
                    Timber.tag(TAG).d("firstActivityName:%s", current);

                    PEContext.setFirstActivityIsSplash(SPLASH_ACTIVITY_NAME.equals(current));
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // A start after a full trip to the background fires onAppForeground once and
                // clears the flag; the first start after launch fires nothing, since
                // wasInBackground begins false.
                startedActivityCount++;
                if (wasInBackground) {
                    wasInBackground = false;
                    if (getAppStateListener() != null) {
                        getAppStateListener().onAppForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedActivityCount--;
                // Background is entered only when the last started activity stops for a reason
                // other than a configuration change.
                wasInBackground = (startedActivityCount == 0) && !activity.isChangingConfigurations();
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }

            // Counter and flag belong to this callback instance and are only touched from
            // lifecycle callbacks, which run on the main thread.
            private int startedActivityCount = 0;
            private boolean wasInBackground = false;
        });
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static boolean isDevToolsActive() {
        return isDevToolsEnabled();
    }

    public static boolean isDevToolsEnabled() {
        return false;
    }

    /**
     * Created at class load and bound to the main looper, so posted work runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }

    private static AppStateListener appStateListener;

    public static void setAppStateListener(AppStateListener listener) {
        appStateListener = listener;
    }

    public static AppStateListener getAppStateListener() {
        return appStateListener;
    }
}
