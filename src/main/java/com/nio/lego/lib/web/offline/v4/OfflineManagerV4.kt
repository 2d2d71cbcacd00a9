/*
 * Polls a server on a fixed interval for gray-release offline web packages and hands any returned
 * packages to a download step. start saves the poll settings, registers one LiveData observer and
 * launches a ticker-driven coroutine in startTraining, which reports locally unzipped versions on
 * each tick. A non-empty package list stops that ticker and is posted to packageListLiveData. The
 * observer then downloads the packages and, on completion, restarts polling with the saved
 * settings.
 */
package com.nio.lego.lib.web.offline.v4

import androidx.lifecycle.MutableLiveData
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
import com.nio.lego.lib.web.offline.network.NetworkFactory
import com.nio.lego.lib.web.offline.utils.OfflineLog
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker

/**
 * desc : 离线包管理类
 *
 * 灰度离线包发布
 */
class OfflineManagerV4 {
    private val packageListLiveData = MutableLiveData<List<PackageBean>>()
    /**
     * Refilled from the internal web root each time startTraining runs, and read on every tick.
     */
    private val configQueue: ConcurrentLinkedQueue<ConfigBean> = ConcurrentLinkedQueue()

    var api: ClientApi

    init {
        // Env values 1, 2 and 3 each select their own host; any other value falls back to the last
        // one.
        val domain = when (AppContext.getEnv()) {
            1 -> "https://api.stg.example"
            2 -> "https://api.test.example"
            3 -> "https://api.dev.example"
            else -> "https://api.prod.example"
        }
        val factory = NetworkFactory(domain)
        // Registration under the channel key must happen before getByKey can resolve the service.
        LgNetwork.registerFactoryForKey(ServiceConfig.getOfflineV4Channel(), factory)
        api = LgNetwork.getByKey(ServiceConfig.getOfflineV4Channel()).getService(ClientApi::class.java)
    }

    var job: Job? = null
    private var currentTicker: ReceiveChannel<Unit>? = null
    /**
     * Keeps repeated start calls from adding a second observeForever observer.
     */
    private var observing = false
    private var pollAppCode = ""
    private var pollMinutes = 0L
    private var pollCombineOldApi = false

    /**
     * Returns an empty string if the package info lookup throws.
     */
    @Synchronized
    fun getVersionName(): String {
        var versionName = ""
        try {
            val packageManager = AppContext.getApp().packageManager
            val packInfo = packageManager.getPackageInfo(AppContext.getApp().packageName, 0)
            versionName = packInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionName
    }

    /**
     * observeForever must run on the main thread, so start should be called there; any running
     * poll is cancelled first so only one loop remains.
     */
    fun start(appCode: String, minutes: Long, combineOldApi: Boolean = false) {
        job?.cancel()
        currentTicker?.cancel()
        // Kept in fields because the single observer reads them later, so it uses the settings
        // from the latest start call.
        pollAppCode = appCode
        pollMinutes = minutes
        pollCombineOldApi = combineOldApi
        if (!observing) {
        observing = true
        packageListLiveData.observeForever { list ->
            DownloadManager.requestPackages(list, object: MultiResponseListener {
                override fun onComplete() {
                    OfflineLog.info("OfflineManager", "onComplete")
                    // Period and initial delay are both the interval, e.g. minutes = 5 gives
                    // 300000 ms, so the next check comes one full interval after downloads finish.
                    val tickerChannel = ticker(pollMinutes * 60 * 1000, pollMinutes * 60 * 1000)
                    startTraining(pollAppCode, tickerChannel, pollCombineOldApi)
                }

                override fun onError(bean: PackageBean, code: Int, message: String) {}
            }, ServiceConfig.getOfflineV4Channel())
        }
        }

        // Zero initial delay makes the first check run at once.
        val tickerChannel = ticker(minutes * 60 * 1000, 0)
        startTraining(appCode, tickerChannel, combineOldApi)
    }

    private fun startTraining(appCode: String, tickerChannel: ReceiveChannel<Unit>, combineOldApi: Boolean) {
        currentTicker = tickerChannel
        job = GlobalScope.launch () {
            configQueue.clear()
            // Loaded once per startTraining call, not per tick, so newly downloaded packages are
            // seen only after polling restarts.
            FileConstants.loadConfigBeansConcurrent(FileConstants.getInternalWebRootPath(), configQueue)
            for (i in tickerChannel) {
                try {
                    val response = withContext(Dispatchers.IO) {
                        val versions = arrayListOf<VersionBean>()
                        configQueue.forEach { config ->
                            val statusBean = config.id?.let { FileConstants.readStatus(it) }
                            // Only configs whose status reports a successful unzip are sent as
                            // versions, and their module ids are recorded in
                            // DownloadManager.loadedModuleIds.
                            if (statusBean != null && statusBean.unzipSuccess) {
                                versions.add(VersionBean(config.id, config.version, statusBean.isActive))
                                DownloadManager.loadedModuleIds.add(statusBean.moduleId)
                            }
                        }
                        val data = CheckRequest(
                            appCode = appCode,
                            appVer = getVersionName(),
                            platform = "android",
                            h5vers = versions,
                            combineOldApi = combineOldApi
                        )
                        api.grayOfflinePackageV4(
                            appName = AppContext.getAppId(),
                            hashAlgorithm = "sha256",
                            region = "eu",
                            checkRequest = data
                        )
                    }

                    val realPackageList = response.data.h5PackageList
                    realPackageList?.let {
                        if (realPackageList.isNotEmpty()) {
                            // Cancelling the ticker ends the for loop until onComplete starts a
                            // new poll.
                            tickerChannel.cancel()
                            packageListLiveData.postValue(realPackageList!!)
                        }
                    }
                } catch (e: Exception) {
                    // a failed check is skipped; the next tick tries again
                }
            }
        }
    }

    /**
     * The instance is created on first access, so the network setup in init runs when getInstance
     * is first called.
     */
    object SingletonHolder {
        val instance = OfflineManagerV4()
    }

    companion object {
        fun getInstance(): OfflineManagerV4 {
            return SingletonHolder.instance
        }
    }
}
