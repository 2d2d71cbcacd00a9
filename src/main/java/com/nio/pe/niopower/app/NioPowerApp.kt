/*
 * Application entry point that sets up global services in two phases. attachBaseContext runs
 * first: it calls PatchManager.preload, configures the privacy hook and marks the start time.
 * onCreate then fills AppContext and AppEngines, creates the shared coroutine scope and
 * initialises ARouter. Third-party SDKs are started here only when the privacy agreement has
 * already been accepted. In that case the privacy hook is locked and SplashActivity is flagged as
 * initialised. The companion exposes the application and the scope to the rest of the app.
 */
package com.nio.pe.niopower.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.android.lego.xhook.core.privacy.PrivacyHookConfig.INSTANCE as PrivacyHookConfig
import cn.com.evsano.link.ScanProviderConfig
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.glide.engine.GlideEngine
import com.nio.lego.widget.core.cn.permission.LgPermissionCnEngine
import com.nio.lego.widget.map.tencent.LgTencentLocationEngine
import com.nio.pe.lib.base.context.PeCommon
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.niopowerlibrary.base.BaseController
import com.nio.pe.niopower.qos.TimeRecorder
import com.nio.pe.niopower.utils.PEContext
import com.nio.pe.niopower.utils.PEPrivacy
import com.nio.pe.niopower.utils.impl.PeAppCommon
import com.nio.pe.niopower.view.SplashActivity
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import timber.log.Timber

class NioPowerApp : Application() {
    private var job: CompletableJob = Job()
    /**
     * Created lazily and reused, so the same instance is registered in onCreate and unregistered
     * in onTerminate. It only logs each activity's creation by its simple class name.
     */
    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks by lazy {
        object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.i("activity", "onActivityCreated: " + activity.javaClass.simpleName)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
    }

    /**
     * Maps the backend environment to a level: DEV gives 3, TEST gives 2, STAGING gives 1 and
     * anything else gives 0. onCreate treats level 0 as production.
     */
    private fun getEnvLevel(): Int = when (PEContext.getBackendEnv2()) {
        BackendEnv.DEV -> 3
        BackendEnv.TEST -> 2
        BackendEnv.STAGING -> 1
        else -> 0
    }

    /**
     * 隐私声明初始化
     */
    private fun initPrivacyHook() {
        // 配置隐私声明管理
        PrivacyHookConfig.configure(false) { _, _, _ ->
            // 不处理拦截到的调用
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        PatchManager.preload()

        // hook隐私声明
        initPrivacyHook()

        TimeRecorder.markStartTime()
    }

    override fun onCreate() {
        super.onCreate()
        AppContext.setApp(this)
        application = this

        // PEContext is initialised before getEnvLevel runs on the next lines, because getEnvLevel
        // reads the backend environment from PEContext.
        PEContext.init(this, isDebug)
        AppContext.setProd(getEnvLevel() == 0)
        AppContext.setAppId("YOUR_APP_ID")
        AppContext.setEnv(getEnvLevel())
        AppContext.setDebug(false)
        AppContext.setFileProviderAuthorities("$packageName.fileprovider")
        PeCommon.setImpl(PeAppCommon())
        AppEngines.permissionEngine = LgPermissionCnEngine()
        AppEngines.imageEngine = GlideEngine()
        AppEngines.locationEngine = LgTencentLocationEngine()
        // Scanned codes and links are parsed by the handlers configured here.
        ScanProviderConfig.configure(this, 0)

        // The scope runs on the main dispatcher under job, so cancelling job in onTerminate
        // cancels every coroutine launched in this scope.
        appDefaultScope = CoroutineScope(Dispatchers.Main + job)
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        BaseController.setAppContext(this)

        // Timber and ARouter debug logging are enabled only when PEContext reports debug, and this
        // happens before ARouter.init below.
        if (PEContext.isDebug()) {
            Timber.plant(Timber.DebugTree())
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(application)

        // 隐私通过了再初始化SDK
        if (PEPrivacy.isPrivacyAgreed()) {
            // 锁定
            PrivacyHookConfig.lock()

            // 这样就不需要在splash初始化了
            SplashActivity.initSdks(this)
            SplashActivity.isSdkInitialized = true
        }
        TimeRecorder.recordAppCreateCost()
    }

    override fun onTerminate() {
        super.onTerminate()
        job.cancel()
        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    companion object {
        /**
         * lateinit, so reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appDefaultScope: CoroutineScope
        /**
         * Null until onCreate assigns it.
         */
        var application: Application? = null
        private const val TEST_ENV_NAME: String = "test"
        private const val PRODUCTION_ENV_NAME: String = "production"

        /**
         * Always false; this is the value onCreate passes to PEContext.init.
         */
        val isDebug: Boolean
            get() = false
    }
}
