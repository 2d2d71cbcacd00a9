/*
 * Polls an offline-package service on a timer and hands any package list it returns to
 * DownloadManager. start cancels any running poll, registers a LiveData observer once and launches
 * a coroutine driven by a ticker channel. Each tick reports the configs whose status says they
 * were unzipped, using the V2 JSON-string call or the V3 object call. A non-empty result stops the
 * ticker and is posted to the LiveData; its observer downloads the packages and, when done, starts
 * polling again. The singleton instance holds the shared state: app code, interval, config queue
 * and reported versions.
 */
package com.nio.lego.lib.web.offline.v2

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.network.LgNetwork
import com.nio.lego.lib.web.offline.bean.CheckRequest
import com.nio.lego.lib.web.offline.bean.ConfigBean
import com.nio.lego.lib.web.offline.bean.PackageBean
import com.nio.lego.lib.web.offline.bean.VersionBean
import com.nio.lego.lib.web.offline.constants.FileConstants
import com.nio.lego.lib.web.offline.data.ClientApi
import com.nio.lego.lib.web.offline.env.ServiceConfig
import com.nio.lego.lib.web.offline.listener.MultiResponseListener
import com.nio.lego.lib.web.offline.network.DownloadManager
import com.nio.lego.lib.web.offline.utils.OfflineLog
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker

class OfflineManagerV2 {
    /**
     * Handle of the current polling coroutine; start cancels it before launching a new one.
     */
    var job: Job? = null

    private val packageLiveData = MutableLiveData<List<PackageBean>>()
    private val configQueue = ConcurrentLinkedQueue<ConfigBean>()
    private val versions: MutableList<VersionBean> = mutableListOf()
    /**
     * Ensures observeForever is registered only once across repeated start calls, so each posted
     * list is downloaded by a single observer rather than once per call.
     */
    private var observing = false
    /**
     * Read by onComplete, so restarted polling uses the values from the latest start call.
     */
    private var currentAppCode = ""
    private var currentMinutes = 0L

    companion object {
        val instance = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = OfflineManagerV2()
    }

    private var api: ClientApi? = LgNetwork.getByKey(ServiceConfig.getOfflineV2Channel())
        .getService(ClientApi::class.java)

    /**
     * Returns the backing list itself, which each tick clears and refills on the IO dispatcher.
     */
    fun getVersions(): List<VersionBean> {
        return versions
    }

    /**
     * Yields an empty string when the package lookup throws.
     */
    @Synchronized
    fun getAppVersion(): String {
        var result: String = ""
        try {
            val manager = AppContext.getApp().packageManager
            val info = manager.getPackageInfo(AppContext.getApp().packageName, 0)
            result = info.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun start(appCode: String, minutes: Long) {
        job?.apply {
            this.cancel()
        }
        currentAppCode = appCode
        currentMinutes = minutes
        if (!observing) packageLiveData.observeForever {
            DownloadManager.requestPackages(it, object : MultiResponseListener {
                override fun onError(bean: PackageBean, code: Int, message: String) {
                    OfflineLog.info("OfflineManagerV2", "离线包下载失败，失败信息=$message")
                }

                override fun onComplete() {
                    OfflineLog.info("OfflineManagerV2", "onComplete")
                    // Restart waits a full interval before the first check, e.g. minutes = 5 gives
                    // 300000 ms both as period and as initial delay.
                    startTraining(currentAppCode, ticker(currentMinutes * 60 * 1000, currentMinutes * 60 * 1000))
                }

            }, ServiceConfig.getOfflineV2Channel())
        }
        observing = true
        // Initial delay 0 makes the first check immediate; later ticks come every minutes * 60 *
        // 1000 ms, e.g. 2 minutes gives 120000 ms.
        startTraining(appCode, ticker(minutes * 60 * 1000, 0))
    }

    // Polls the server on every tick until a non-empty package list arrives.
    private fun startTraining(appCode: String, tickerChannel: ReceiveChannel<Unit>) {

        job = GlobalScope.launch {
            // Cancelling the ticker when the job completes or is cancelled stops it from producing
            // further ticks.
            coroutineContext[Job]?.invokeOnCompletion { tickerChannel.cancel() }
            // Clearing first keeps configs from piling up when polling restarts.
            configQueue.clear()
            FileConstants.loadConfigBeansConcurrent(
                FileConstants.getInternalWebRootPath(),
                configQueue
            )
            for (unit in tickerChannel) {
                try {
                    val response = withContext(Dispatchers.IO) {
                        val tempList = mutableListOf<VersionBean>()
                        configQueue.forEach {
                            val status = it.id?.let { id -> FileConstants.readStatus(id) }
                            // Only configs with a readable status whose unzip succeeded are
                            // reported; those with a null id, no status or a failed unzip are left
                            // out.
                            if (status != null && status.unzipSuccess) {
                                tempList.add(
                                    VersionBean(
                                        it.id,
                                        it.version,
                                        status.isActive
                                    )
                                )
                                DownloadManager.loadedModuleIds.add(status.moduleId)
                            }
                        }
                        // Replaced only after the new list is fully built, so the list is never
                        // extended with a partial set.
                        versions.clear()
                        versions.addAll(tempList)
                        val request = CheckRequest(
                            appCode,
                            getAppVersion(),
                            "android",
                            tempList,
                            false,
                            AppContext.getUserId()
                        )
                        // The V2 call is used only when the custom value is exactly false; null or
                        // any other value selects V3.
                        if (AppContext.getCustomValue("web_offline_use_v3") == false) {
                            val jsonStr = Gson().toJson(request)
                            api?.grayOfflinePackageV2(requestBody = jsonStr, "cn")
                        } else {
                            api?.grayOfflinePackageV3(
                                request = request,
                                "cn"
                            )
                        }
                    }
                    val packageList = response?.data?.h5PackageList
                    OfflineLog.info("OfflineManagerV2", "离线包查询结果=$packageList")
                    if (!packageList.isNullOrEmpty()) {
                        // Stops polling after the first non-empty answer; posting then triggers
                        // the observer's download, whose completion schedules the next round.
                        tickerChannel.cancel()
                        packageLiveData.postValue(packageList)
                    }
                } catch (e: Exception) {
                    // a failed check is retried on the next tick
                }
            }
        }
    }
}
