/*
 * Polls a server for newer offline web packages and hands any it finds to a downloader.
 * Constructing the singleton picks an environment from AppContext.getEnv() and registers a network
 * factory under "offline" before the api field looks that key up. start records the app code and
 * interval, attaches one permanent LiveData observer and launches a polling coroutine through
 * startTraining. Each tick reports the locally unzipped package versions. A non-empty reply stops
 * the ticker and is posted to the LiveData, whose observer downloads the packages and, on
 * completion, restarts polling with a full interval of delay.
 */
package com.nio.lego.lib.web.offline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.network.LgNetwork
import com.nio.lego.lib.web.offline.bean.CheckRequest
import com.nio.lego.lib.web.offline.bean.ConfigBean
import com.nio.lego.lib.web.offline.bean.DataRequest
import com.nio.lego.lib.web.offline.bean.PackageBean
import com.nio.lego.lib.web.offline.bean.VersionBean
import com.nio.lego.lib.web.offline.constants.FileConstants
import com.nio.lego.lib.web.offline.data.ClientApi
import com.nio.lego.lib.web.offline.env.DevEnv
import com.nio.lego.lib.web.offline.env.IEnv
import com.nio.lego.lib.web.offline.env.ProdEnv
import com.nio.lego.lib.web.offline.env.StgEnv
import com.nio.lego.lib.web.offline.env.TestEnv
import com.nio.lego.lib.web.offline.listener.MultiResponseListener
import com.nio.lego.lib.web.offline.network.DownloadManager
import com.nio.lego.lib.web.offline.network.NetworkFactory
import com.nio.lego.lib.web.offline.utils.OfflineLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class OfflineManager {

    /**
     * Holds the current polling coroutine; each startTraining call replaces it and start cancels
     * it.
     */
    var job: Job? = null
    private val resultLiveData = MutableLiveData<List<PackageBean>>()
    private var packageObserver: Observer<List<PackageBean>>? = null
    /**
     * Kept in fields so the observer, which is created only once, restarts polling with the values
     * from the most recent start call.
     */
    private var pollAppCode = ""
    private var pollMinutes = 0L

    companion object {
        val instance = SingletonHolder.holder
    }

    init {
        val env: IEnv = when (AppContext.getEnv()) {
            1 -> StgEnv()
            2 -> TestEnv()
            3 -> DevEnv()
            else -> ProdEnv()
        }
        val networkFactory = NetworkFactory(env.baseUrl)
        LgNetwork.registerFactoryForKey("offline", networkFactory)
    }

    object SingletonHolder {
        val holder = OfflineManager()
    }

    /**
     * Declared after the init block so that Kotlin's declaration-order initialization registers
     * the "offline" factory before this lookup runs.
     */
    var api: ClientApi =
        LgNetwork.getByKey("offline").getService(ClientApi::class.java)

    /**
     * 启动下载，开始离线包处理流水
     * 1.检测新离线包
     * 2.下载新离线包
     * 3.定时任务检测新离线包
     * @param appCode 应用编号
     * @param minutes 每次拉取新离线包数据间隔时间 单位分钟
     */
    fun start(appCode: String, minutes: Long) {
        // Cancelling the old job also cancels its ticker through the completion handler, so two
        // loops never poll at once.
        job?.cancel()
        pollAppCode = appCode
        pollMinutes = minutes
        // 下载包
        if (packageObserver == null) packageObserver = Observer<List<PackageBean>> { pList ->
            DownloadManager.requestPackages(pList, object : MultiResponseListener {
                override fun onComplete() {
                    OfflineLog.info("OfflineManager", "onComplete")
                    // Both delays equal the interval, e.g. minutes = 5 gives 300000 ms, so the
                    // first check after a download comes five minutes later rather than at once.
                    startTraining(pollAppCode, ticker(pollMinutes * 60 * 1000, pollMinutes * 60 * 1000))
                }

                override fun onError(bean: PackageBean, errorCode: Int, message: String) {
                }
            })
        }.also { resultLiveData.observeForever(it) }
        // 定时任务 每隔 minutes 分钟 check一次更新
        val tickerChannel = ticker(delayMillis = minutes * 60 * 1000, initialDelayMillis = 0)
        // Initial delay 0 makes the first check run immediately.
        startTraining(appCode, tickerChannel)
    }

    /**
     * 从本地缓存读取上一次下载的离线包记录，状态
     * 提交请求给服务器，检测新版本
     */
    private fun startTraining(appCode: String, tickerChannel: ReceiveChannel<Unit>) {
        job = GlobalScope.launch {
            // Closes the ticker however the job ends, so it stops emitting.
            coroutineContext[Job]?.invokeOnCompletion { tickerChannel.cancel() }
            // Each job loads into its own list so that a restarted job does not append duplicate entries.
            // Configs load once per job, not on every tick.
            val configBeans = ArrayList<ConfigBean>()
            FileConstants.loadConfigBeans(FileConstants.getInternalWebRootPath(), configBeans)
            // The loop ends only when the ticker channel is cancelled, either here on a found
            // update or through job cancellation.
            for (u in tickerChannel) {
                try {
                    val response = withContext(Dispatchers.IO) {
                        val helperList = mutableListOf<VersionBean>()
                        for (configBean in configBeans) {
                            // A config without an id, or without a readable status, is skipped.
                            val statusBean = configBean.id?.let {
                                FileConstants.readStatus(it)
                            }
                            // Only packages whose status shows a successful unzip are reported as
                            // installed versions.
                            if (statusBean?.unzipSuccess == true) {
                                helperList.add(
                                    VersionBean(
                                        configBean.id,
                                        configBean.version,
                                        statusBean.isActive
                                    )
                                )
                            }
                        }
                        val versionName = getVersionName()
                        val data =
                            CheckRequest(appCode, versionName, "android", helperList)
                        val gson = Gson()
                        val json = gson.toJson(data)
                        // The CheckRequest is serialized to JSON, then wrapped as a string inside
                        // DataRequest and serialized again.
                        val body: RequestBody = RequestBody.create(
                            "application/json".toMediaTypeOrNull(),
                            gson.toJson(DataRequest(json))
                        )
                        return@withContext api?.grayOfflinePackage(AppContext.getAppId(), "sha256", body)
                    }
                    response?.let { r ->
                        r.data?.h5PackageList?.also {
                            // An empty list keeps polling; a non-empty one stops this ticker so no
                            // further checks run while the downloader works.
                            if (it.isNotEmpty()) {
                                tickerChannel.cancel()
                                // 回调开始下载
                                resultLiveData.postValue(it)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    @Synchronized
    fun getVersionName(): String {
        // Reads the installed app's version name; if the lookup throws, the stack trace is printed
        // and an empty name is sent instead.
        return try {
            AppContext.getApp().packageManager.getPackageInfo(
                AppContext.getApp().packageName,
                0
            ).versionName
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }
}
