/*
 * Records each widget class as mounted at most once, and the set of recorded classes survives
 * restarts because it is stored in MMKV. Calls to report run on a background coroutine. On the
 * first call it reads the A/B-test switch and sample rate, and then it checks the sample gate.
 * markReported decides whether the class was already recorded, and only a class not seen before
 * reaches trackMounted. The recorded set is loaded when the object is initialised and is written
 * back each time a new class is added.
 */
package com.nio.lego.widget.core

import android.app.Application
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.abtest.LgABTestHelper
import com.nio.lego.lib.bocote.LgLog
import com.nio.lego.lib.bocote.LgStat2
import com.nio.lego.lib.bocote.stat.LgStatMap
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.storage.MmkvSsp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.Volatile
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Skyline 组件统计记录单例
 */
internal object LgTokenManager {
    val instance: LgTokenManager
        get() = this


    /**
     * 使用 mmkv 持久化记录
     */
    private const val storeName = "lg_token"

    /**
     * Stores the JSON set of full class names under the storeName store.
     */
    private const val cacheKey = "lg_design_token_mmkv_cache"

    private const val TAG = "LgTokenManager"

    /**
     * When this is null, nothing is loaded or saved, but de-duplication still works in memory for
     * the current process.
     */
    private val app: Application? = AppContext.getApp()

    /**
     * Drawn once per initialize from 0 to 9999. A report passes only if this value is below
     * statsSample, so the default of 100 lets through 100 of 10000 values, which is 1%.
     */
    private var sampleBucket = 0

    /**
     * Once this flag is set, later reports skip reading the A/B config. Volatile makes the write
     * visible across IO threads.
     */
    @Volatile
    private var statsReady = false
    private var statsSample = 100
    private var statsSwitch = true
    /**
     * The keys are getFullName values, so all instances of the same class share one entry, even
     * when their tokens differ.
     */
    private val reportedTokens: HashSet<String> = hashSetOf()
    private val typeToken = object : TypeToken<HashSet<String>>() {}

    init {
        try {
            app?.let {
                MmkvSsp(app, storeName).run {
                    // If reading or parsing fails, the exception is caught below and the set
                    // starts empty.
                    getRawObjectByType<HashSet<String>>(cacheKey, typeToken)?.let {
                        reportedTokens.addAll(it)
                    }
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initialize() {
        // The config value is a double and is truncated, so 150.9 becomes 150, which is 1.5%.
        statsSample = LgABTestHelper.getDouble("nio-app-device", "lg_token_stats_sample", 100.0).toInt()
        statsSwitch = LgABTestHelper.getBoolean("nio-app-device", "lg_design_token_switch", true)
        sampleBucket = Random.nextInt(0, 10000)
    }


    private fun trackMounted(widget: IDesignWidget) {
        LgStatMap().apply {
            put("component_name", widget.getComponentName())
            put("design_token", widget.getDesignToken())
            put("container_name", widget.getContainerName())
            put("requirement_id", 725)
            put("track_sign", "askyline.pageview.SkylineComponentMounted.2794")
        }.also { LgStat2.getInstance().trackEvent("SkylineComponentMounted", it, null) }
    }

    /**
     * 默认异常处理，直接打印错误堆栈
     *
     * @param[exceptionHandler] 用于处理 scope.launch 中抛出的异常。
     * @return[CoroutineScope]
     */
    private fun createScope(
        exceptionHandler: CoroutineExceptionHandler? = null
    ): CoroutineScope {
        // The default handler only logs the error, so failures never reach the caller.
        val handler = exceptionHandler ?: object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e(TAG, exception.stackTraceToString())
            }
        }
        // A new scope is created for every report. SupervisorJob keeps one failed child from
        // cancelling other work in the scope.
        return CoroutineScope(Dispatchers.Default + SupervisorJob() + handler)
    }

    /**
     * 如果需要上报，记录为已经上报
     * @return 是否已经上报
     */
    @Synchronized
    private fun markReported(widget: IDesignWidget): Boolean {
        // Returns true when the class was already recorded. Otherwise it adds and saves the class
        // and returns false, so that the caller reports it now.
        val fullName = widget.getFullName()

        return if (reportedTokens.contains(fullName)) {
            true
        } else {
            reportedTokens.add(fullName)
            app?.let {
                // The whole set is rewritten while the lock is held, so writes to storage stay in
                // the same order as the additions.
                MmkvSsp(app, storeName).putRawObject(cacheKey, reportedTokens)
            }
            false
        }
    }

    /**
     * @return [Job] 如果需要等待上报结束，请手动 join
     */
    fun report(info: IDesignWidget): Job {
        return createScope().launch(Dispatchers.IO) {
            try {
                if (!statsReady) {
                    initialize()
                    LgLog.getLogger("").i(TAG, "IDesignWidget:ab config statsSample:$statsSample statsSwitch $statsSwitch random :$sampleBucket ${sampleBucket < statsSample}")
                    statsReady = true
                }
                
                // A sampled-out report returns before markReported, so the class is not recorded.
                // It can still be reported in a later process that draws a lower bucket.
                if (!statsSwitch || sampleBucket >= statsSample) {
                    return@launch
                }

                // The class is marked before the event is sent, so if trackMounted throws, that
                // class is never retried.
                if (markReported(info)) {
                    LgLog.getLogger("").i(TAG, "IDesignWidget :  has report, discard")
                    return@launch
                }

                trackMounted(info)
            }catch (e :Exception) {
                // Exceptions are swallowed, so the returned Job still completes normally.
                e.printStackTrace()
            }

        }
    }
}
