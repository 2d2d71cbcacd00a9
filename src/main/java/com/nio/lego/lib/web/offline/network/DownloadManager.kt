/*
 * Queues package downloads as one scope per package URL, runs at most five at a time, and reports
 * a batch's end to one listener. requestPackages resets the queue, sets lazy packages aside and
 * sends the rest through registerPackage, which reuses or creates a scope and schedules it.
 * startScope lets a scope run only below the cap and when its URL is not already running.
 * removeAndStartNext frees a slot and starts one queued scope. All of this state lives on the
 * process-wide object.
 */
package com.nio.lego.lib.web.offline.network

import android.text.TextUtils
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.web.offline.bean.PackageBean
import com.nio.lego.lib.web.offline.bean.StatusBean
import com.nio.lego.lib.web.offline.constants.FileConstants
import com.nio.lego.lib.web.offline.listener.MultiResponseListener
import com.nio.lego.lib.web.offline.listener.SingleResponseListener
import com.nio.lego.lib.web.offline.utils.OfflineLog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object DownloadManager {
    //-----模块下载的最大并发数
    private const val maxConcurrentScopes = 5

    //-----模块下载队列
    private val scopeMap by lazy {
        ConcurrentHashMap<String, DownloadScope>()
    }

    //-----正在下载的任务列表
    private val taskScopeMap by lazy { ConcurrentHashMap<String, DownloadScope>() }
    /**
     * A module ID listed here is registered at once even when its package is marked lazy.
     */
    val loadedModuleIds = ConcurrentHashMap.newKeySet<String>()
    val pendingLazyPackages = ConcurrentHashMap<String, PackageBean>()

    //-----是否开启懒加载
    var isLazyLoadEnabled = true
    var registerKey = ""

    /**
     * 删除正在下载的模块并开始下载后续模块
     *
     * @param previousUrl
     */
    @Synchronized
    fun removeAndStartNext(previousUrl: String) {
        taskScopeMap.remove(previousUrl)
        // ConcurrentHashMap does not iterate in insertion order, so the scope started next is not
        // necessarily the oldest queued one; each finished download starts at most one.
        for (downloadScope in scopeMap.values) {
            if (downloadScope.isQueued) {
                startScope(downloadScope)
                break
            }
        }
    }

    @Synchronized
    fun startScope(downloadScope: DownloadScope) {
        if (taskScopeMap.size >= maxConcurrentScopes) {
            return
        }
        if (taskScopeMap.containsKey(downloadScope.packageBean.packageUrl)) {
            return
        }
        taskScopeMap[downloadScope.packageBean.packageUrl] = downloadScope
        downloadScope.launchDownload()
    }

    /**
     * 包请求
     *
     * @param packageBean
     * @param singleResponseListener
     */
    fun registerPackage(
        packageBean: PackageBean,
        singleResponseListener: SingleResponseListener,
        registerKey: String
    ) {
        // The status is written even when the URL is empty and no scope is made.
        val bean = StatusBean(packageBean.moduleId, packageBean.isActive, false)
        FileConstants.writeStatus(bean)
        if (!TextUtils.isEmpty(packageBean.packageUrl)) {
            // A scope already known for this URL is reused and keeps the listener and key it was
            // built with, so the listener passed here is not attached to it.
            var downloadScope: DownloadScope? = scopeMap[packageBean.packageUrl]
            if (downloadScope == null) {
                downloadScope =
                    DownloadScope(packageBean, singleResponseListener, registerKey)
                OfflineLog.debug(
                    "OfflineManagerV2",
                    "----填充DownScope---->${downloadScope}=" + packageBean.packageUrl
                )
                scopeMap[packageBean.packageUrl] = downloadScope
            }
            downloadScope.schedule()
        }
    }

    /**
     * 注册多个包
     *
     * @param packageBeans
     * @param multiResponseListener
     */
    @Synchronized
    fun requestPackages(
        packageBeans: List<PackageBean>,
        multiResponseListener: MultiResponseListener,
        registerKey: String = "offline"
    ) {
        // Clearing removes earlier scopes from the queue but not from taskScopeMap, so downloads
        // already running keep their slots.
        scopeMap.clear()
        DownloadManager.registerKey = registerKey // 保存 registerKey
        val resultMap = ConcurrentHashMap<String, Boolean>()
        // If a callback arrives while the loop is still adding scopes, the two sizes could match
        // too early; registering holds onComplete back until the loop ends, and completed lets it
        // fire at most once.
        val registering = AtomicBoolean(true)
        val completed = AtomicBoolean(false)
        for (packageBean in packageBeans) {
            if (isLazyLoadEnabled &&
                packageBean.loadStrategy == "lazy" &&
                packageBean.moduleId !in loadedModuleIds
            ) {
                pendingLazyPackages[packageBean.moduleId] = packageBean
                continue
            }
            registerPackage(packageBean, object : SingleResponseListener {
                override fun onError(packageBean: PackageBean, errorCode: Int, errorMsg: String) {
                    // The map is keyed by URL, so packages that share a URL count once, just as
                    // they share one scope.
                    resultMap[packageBean.packageUrl] = true
                    if (AppContext.isDebug() || !AppContext.isProd()) {
                        OfflineLog.debug(
                            "DownloadManager",
                            "onError:" + packageBean.moduleId + ",resultMap:" + resultMap.size + ",scopeMap:" + scopeMap.size
                        )
                    }
                    // onComplete fires once every registered scope has reported. If no package
                    // gets a scope, it is called once registration ends.
                    if (!registering.get() && scopeMap.size == resultMap.size && completed.compareAndSet(false, true)) {
                        multiResponseListener.onComplete()
                    }
                }

                override fun onSuccess(packageBean: PackageBean) {
                    resultMap[packageBean.packageUrl] = true
                    if (AppContext.isDebug() || !AppContext.isProd()) {
                        OfflineLog.debug(
                            "DownloadManager",
                            "onComplete:" + packageBean.moduleId + ",resultMap:" + resultMap.size + ",scopeMap:" + scopeMap.size
                        )
                    }
                    if (!registering.get() && scopeMap.size == resultMap.size && completed.compareAndSet(false, true)) {
                        multiResponseListener.onComplete()
                    }
                }
            }, registerKey)
        }
        registering.set(false)
        // Example: three packages with distinct URLs make scopeMap size 3; if two callbacks came
        // during the loop, this check sees 2 of 3, and the third callback fires onComplete later.
        if (scopeMap.size == resultMap.size && completed.compareAndSet(false, true)) {
            multiResponseListener.onComplete()
        }
    }
}
