/*
 * Tracks every activity created in the application, oldest first, through lifecycle callbacks that
 * init registers, and lets callers return to the newest activity with a given identifier while
 * leaving it a result. backTo scans the list from the top, finishes every activity above the match
 * and stores the result in a map keyed by identifier. The result is collected later with
 * removeResult or removeResultFor. Identifiers come from the provider passed to init, else from
 * the interface or base-class hooks, else the class simple name. init has to run before activities
 * are created for the list to be complete.
 */
package com.nio.lego.widget.core.utils.back

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.annotation.UiThread
import com.nio.lego.lib.bocote.LgLog
import com.nio.lego.widget.core.base.BaseActivity
import com.nio.lego.widget.core.base.BaseCoreActivity2

/**
 * desc:  activity 退栈管理
 */
object ActivityBackManager {

    private var application: Application? = null
    /**
     * Consulted first for every identifier; a null or empty return falls through to the built-in
     * lookup in resolveIdentifier.
     */
    private var identifierProvider: ((Activity) -> String)? = null
    /**
     * Ordered by creation, so the last element is the topmost activity; it is a plain list that is
     * not synchronized.
     */
    private val actList: MutableList<Activity> by lazy { mutableListOf() }
    /**
     * Keyed by identifier, so activities sharing an identifier share one slot; backTo stores null
     * here when called without a result.
     */
    private val backResultMap: MutableMap<String, Result<Any?>?> by lazy { mutableMapOf() }
    private val log by lazy { LgLog.getLogger("ActivityBackManager") }

    fun init(app: Application, identifierProvider: ((Activity) -> String)? = null) {
        // Only the first call takes effect, so a later call cannot swap the application or the
        // provider.
        if (application != null) return
        application = app
        this.identifierProvider = identifierProvider
        app.registerActivityLifecycleCallbacks(actLifecycleCallbacks)
    }

    @Suppress("UNCHECKED_CAST")
    private val actLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            actList.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Also drops any pending result stored under this activity's identifier.
            actList.remove(activity)
            removeResultFor(activity)
        }
    }

    /**
     * 解析activity的标识：优先使用外部提供的标识，否则按接口、基类或类名获取
     */
    private fun resolveIdentifier(activity: Activity): String {
        var identifier = identifierProvider?.invoke(activity)
        if (identifier.isNullOrEmpty()) {
            identifier = when (activity) {
                is IActivityBackIdentifier -> activity.currentIdentifier()
                is BaseActivity<*> -> activity.provideCurrentIdentifier()
                is BaseCoreActivity2 -> activity.provideCurrentIdentifier()
                else -> activity.javaClass.simpleName
            }
        }
        return identifier
    }

    /**
     * 退栈的同时处理退栈携带的参数（包括退一个或者多个activity）
     */
    @UiThread
    fun backTo(identifier: String, result: Result<Any?>? = null) {
        if (actList.size > 0) {//退栈
            var backConfirmed = false
            val backList = mutableListOf<Activity>()
            // Example: with the list [A, B, C, D], backTo with B's identifier collects D and then
            // C, matches B and stops, so A is never examined.
            for (i in (actList.size - 1) downTo 0) {
                val act = actList[i]
                if (resolveIdentifier(act) == identifier) {//停留在该页面
                    backResultMap[resolveIdentifier(act)] = result//处理退栈参数
                    backConfirmed = true
                    break
                }
                backList.add(act)
            }
            if (backConfirmed) {
                // Finishing happens only after a match is confirmed; the activities leave actList
                // now rather than waiting for their destroy callbacks.
                backList.forEach { it.finish() }
                //按actList原顺序删除
                actList.removeAll(backList.reversed())
            } else {
                // With no match nothing is finished and no result is stored.
                log.warn("未找到${identifier}页面（可能是app被系统杀死恢复重建或者回退栈本身就没有相应的页面），无法回退")
                return
            }
            return
        } else {
            log.warn("回退栈为空，无法回退到${identifier}页面")
        }
    }

    @UiThread
    fun removeResultFor(activity: Activity): Result<Any?>? {
        // Returning early skips resolving the identifier, which would otherwise call the external
        // provider.
        if (backResultMap.isEmpty())
            return null

        return removeResult(resolveIdentifier(activity))
    }

    @UiThread
    fun removeResult(identifier: String): Result<Any?>? {
        return backResultMap.remove(identifier)
    }
}
