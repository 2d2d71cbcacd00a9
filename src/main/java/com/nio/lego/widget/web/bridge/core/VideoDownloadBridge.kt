/*
 * Handles the web action that downloads a video from a page-supplied URL into the external cache
 * directory and then saves it to device media storage. The init block builds the storage
 * permission list for the running OS and target SDK. onAction parses the request, asks for those
 * permissions and starts LgFileDownloaderLite. The downloader's callbacks are passed to the first
 * VideoDownloadBridgeInterface found through ServiceLoader. Success or failure goes back to the
 * page through the CompletionHandler.
 */
package com.nio.lego.widget.web.bridge.core

import android.Manifest
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.downloader.LgFileDownloaderLite
import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.lib.core.utils.MediaFileUtils
import com.nio.lego.lib.core.utils.SdkVersionUtils
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.bean.VideoDownloadBean
import com.nio.lego.widget.web.bridge.core.spi.VideoDownloadBridgeInterface
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.lego.widget.web.webview.utils.askLgPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.util.ServiceLoader

/**
 * Registered under the action name "videoDownload", so a page call with that name is routed to
 * onAction.
 */
@WebAction(actionName = "videoDownload")
class VideoDownloadBridge : BaseWebBridgeAsync<Any>() {

    /**
     * Filled only in init and read through PERMISSIONS_DOWNLOAD.
     */
    private val permissionsDownload = ArrayList<String>()

    init {
        // The media-specific read permissions are used only when both the device and the app's
        // target SDK are Android 13 or newer. Otherwise the single READ_EXTERNAL_STORAGE
        // permission is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            AppContext.getApp().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
        ) {
            permissionsDownload.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissionsDownload.add(Manifest.permission.READ_MEDIA_VIDEO)
            permissionsDownload.add(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            permissionsDownload.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // The write permission is added when the device is below Android Q or the app targets
        // below Q.
        if (!SdkVersionUtils.INSTANCE.isAtLeastQ() ||
            AppContext.getApp().applicationInfo.targetSdkVersion < Build.VERSION_CODES.Q
        ) {
            permissionsDownload.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    override fun onAction(jsInject: WebviewJSInject, data: JSONObject?, completionHandler: CompletionHandler<Any>) {
        // A null data is written into the string as "null", so Gson returns null and the request
        // fails just like one with an empty video_url.
        val bean = Gson().fromJson("$data", VideoDownloadBean::class.java)
        if (bean == null || TextUtils.isEmpty(bean.video_url)) {
            completionHandler.complete(ResultData.buildFail())
            return
        }

        // The first registered implementation, if any, receives the download callbacks
        var bridge: VideoDownloadBridgeInterface? = null
        // Services are looked up with the main thread's context class loader, and the loop stops
        // after the first one.
        for (b in ServiceLoader.load(VideoDownloadBridgeInterface::class.java, Looper.getMainLooper().getThread().contextClassLoader)) {
            bridge = b
            break
        }
        // Without an activity, no permission prompt or download is started.
        jsInject.activity?.let { activity ->
            activity.askLgPermissions(*PERMISSIONS_DOWNLOAD.toTypedArray(), acceptedBlock = {
                val date = System.currentTimeMillis()
                val videoName = date.toString()
                val filePath = FileUtils.getExternalCachePath(null) + File.separator + videoName
                val downloaderLite = LgFileDownloaderLite(bean.video_url!!, filePath)
                downloaderLite.start(object : LgFileDownloaderLite.OnDownloadListener {
                    // Listener events are forwarded to the bridge through runOnUI.
                    override fun onStart() {
                        runOnUI {
                            bridge?.onStart()
                        }
                    }

                    override fun onProgress(percent: Float) {
                        runOnUI {
                            bridge?.downloadProgress(percent, jsInject.activity)
                        }
                    }

                    override fun onComplete(fileName: String?, fileType: String?) {
                        var fName = fileName
                        var fType = fileType
                        // Missing names are filled in from the timestamp. For example, with
                        // videoName "12345" and both values empty, fName becomes "12345.mp4".
                        if (TextUtils.isEmpty(fileType)) {
                            fType = "mp4"
                        }
                        if (TextUtils.isEmpty(fileName)) {
                            fName = "$videoName.$fType"
                        }
                        // The save runs on the IO dispatcher inside the activity's lifecycleScope,
                        // so it is cancelled if that lifecycle ends.
                        jsInject.activity?.lifecycleScope?.launch(Dispatchers.IO) {
                            // Only this save callback reports success. Its result decides whether
                            // the page gets buildSuccessful or buildFail.
                            MediaFileUtils.saveFile(filePath, fName!!, { isSuccess, _, _ ->
                                if (isSuccess) {
                                    completionHandler.complete(ResultData.buildSuccessful())
                                } else {
                                    completionHandler.complete(ResultData.buildFail())
                                }
                            }, "NIO", false)
                        }
                    }

                    // The error code and message are dropped, and the page receives a plain
                    // failure.
                    override fun onFail(errorCode: String, msg: String) {
                        completionHandler.complete(ResultData.buildFail())
                    }
                })
            }
            , onResult = { _, _ ->
                completionHandler.complete(ResultData.buildFail())
                runOnUI {
                    // Reached through onResult. The page has already been told the request failed
                    // before the bridge hears about the denial.
                    bridge?.onPermissionDeny()
                }
            })
        }
    }

    /**
     * Spread as varargs into askLgPermissions.
     */
    val PERMISSIONS_DOWNLOAD: List<String>
        get() = permissionsDownload
}
