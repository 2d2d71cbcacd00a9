/*
 * Keeps the Application for the library and runs the one-time setup in order: storage services,
 * then the exception handler and network utilities, and last the activity lifecycle registration.
 * Registration reads NTAnalytics.getConfigOptions, so initialize requires the configuration to be
 * assigned first, as NTAnalytics.startWithConfigOptions does.
 */
package com.dranelix.android.analytics

import android.app.Application
import com.dranelix.android.analytics.database.NTDatabase
import com.dranelix.android.analytics.database.NTEventService
import com.dranelix.android.analytics.database.NTFileService
import com.dranelix.android.analytics.database.NTStoreService
import com.dranelix.android.analytics.exceptions.NTAnalyticsExceptionHandler
import com.dranelix.android.analytics.page.NTActivityAppStartAndEndCallback
import com.dranelix.android.analytics.page.NTActivityLifecycleCallbacks
import com.dranelix.android.analytics.page.NTActivityPageLeaveCallback
import com.dranelix.android.analytics.page.NTActivityPageViewCallback
import com.dranelix.android.analytics.util.NTNetworkUtils
import java.security.NoSuchAlgorithmException

/**
 * 上下文管理类
 */
object NTContextMediator {
    private lateinit var application: Application

    /**
     * 获取Application
     */
    fun getApplication(): Application {
        // Throws UninitializedPropertyAccessException until setApplication or initialize has run.
        return application
    }

    /**
     * 设置Application
     */
    fun setApplication(application: Application) {
        this.application = application
    }

    /**
     * 初始化
     */
    @Throws(NoSuchAlgorithmException::class)
    fun initialize(application: Application) {
        setApplication(application)

        NTDatabase.initApplication(application)
        NTEventService.initialize()
        NTFileService.init(application)
        NTStoreService.init(application)

        NTAnalyticsExceptionHandler().install()
        NTNetworkUtils.initialize(application)

        registerLifecycleCallbacks()
    }

    /**
     * 注册回调
     */
    private fun registerLifecycleCallbacks() {
        val lifecycleCallbacks = NTActivityLifecycleCallbacks
        // NTActivityLifecycleCallbacks is registered in every case. The feature listeners below
        // are added to it only when isEncryptionEnabled returns true.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        if (NTAnalytics.getConfigOptions().isEncryptionEnabled()) {
            // Needs bit 1 or bit 2. A flushMode of 1, 2 or 3 adds this callback; a flushMode of 8
            // does not.
            if (!isFlagUnset(1) || !isFlagUnset(2)) {
                lifecycleCallbacks.addListener(NTActivityAppStartAndEndCallback())
            }
            if (!isFlagUnset(8)) {
                lifecycleCallbacks.addListener(NTActivityPageViewCallback())
            }
            // The page-leave listener depends on its own config switch, not on any flushMode bit.
            if (NTAnalytics.getConfigOptions().isPageLeaveTracking()) {
                lifecycleCallbacks.addListener(NTActivityPageLeaveCallback())
            }
        }
    }

    // flushMode中未包含该标志位时返回true
    private fun isFlagUnset(flag: Int): Boolean {
        // ORing the flag into flushMode changes the value only when that bit is missing. With
        // flushMode 8, flag 8 gives 8, so the bit is set and this returns false; flag 1 gives 9,
        // so the bit is unset and this returns true.
        return (flag or NTAnalytics.getConfigOptions().getFlushMode()) != NTAnalytics.getConfigOptions().getFlushMode()
    }
}
