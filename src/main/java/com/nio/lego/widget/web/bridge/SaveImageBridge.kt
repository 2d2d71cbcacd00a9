/*
 * Handles the page's savePhotosAlbum request by writing images into the device media store.
 * onActionImpl moves to the UI thread and reads the toast flag. On Android Q and newer it calls
 * doSaveImage directly; below Q it first asks for WRITE_EXTERNAL_STORAGE. doSaveImage sends URL
 * lists to downloadImages, which downloads each URL to a random cache file and copies it into the
 * media store, and sends base64 lists to downloadBase64Images, which decodes and saves them on an
 * io thread. Both paths report a Boolean through completionHandler, and only the base64 path shows
 * a toast.
 */
package com.nio.lego.widget.web.bridge

import android.Manifest
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.nio.lego.lib.core.downloader.LgFileDownloader
import com.nio.lego.lib.core.downloader.interfaces.LgFileDownloadListener
import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.lib.core.utils.MediaFileUtils
import com.nio.lego.lib.core.utils.MediaTypeUtils
import com.nio.lego.lib.core.utils.SdkVersionUtils
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.lego.widget.web.bridge.bean.SaveImageBean
import com.nio.lego.widget.web.bridge.contract.SaveImageContract
import com.nio.lego.widget.web.utils.Base64Util
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.lego.widget.web.webview.utils.askLgPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID

/**
 * desc   : 保存图片到相册
 */
@WebAction(actionName = "savePhotosAlbum")
public class SaveImageBridge : SaveImageContract() {

    /**
     * Set again on every request in onActionImpl and read only by the base64 path when it decides
     * whether to toast.
     */
    var shouldShowToast = true

    /**
     * A null list is skipped; when both lists are null, this method sends no result to the page.
     */
    fun doSaveImage(
        saveImageBean: SaveImageBean,
        webviewJSInject: WebviewJSInject,
        completionHandler: CompletionHandler<Boolean>
    ) {
        saveImageBean.urls?.let {
            MpWebLog.e("savePhotosAlbum", "doSaveImage--->saveImageBean.urls.size=${it.size}")
            downloadImages(it, webviewJSInject, completionHandler)
        }
        saveImageBean.base64Images?.let {
            MpWebLog.e("savePhotosAlbum", "doSaveImage--->saveImageBean.base64Images.size=${it.size}")
            downloadBase64Images(it, webviewJSInject, completionHandler)
        }
    }

    /**
     * Decoded files are written under the "image" external cache folder; a media store failure is
     * only logged and does not fail the stream.
     */
    private fun downloadBase64Images(
        it: MutableList<String>,
        webviewJSInject: WebviewJSInject,
        completionHandler: CompletionHandler<Boolean>
    ) {
        // Items are handled one after another on the io scheduler; when saveBase64Image returns
        // null, that item is skipped without error.
        Observable.fromIterable(it)
            .map {
                val parentPath = FileUtils.getExternalCachePath("image");
                val file = Base64Util.saveBase64Image(it, parentPath)
                file?.let {
                    MediaFileUtils.saveFile(it.absolutePath, it.name, { result, errDesc, uri ->
                        if (!result) {
                            MpWebLog.d("$uri save to media store fail, caused by $errDesc")
                        }
                    })
                }
                // map must emit a value per item; onNext ignores it, so only the error and
                // completion callbacks matter.
                Unit
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {
                completionHandler.complete(
                    ResultData.buildSuccessful<Boolean>()
                        .builderData(
                            false
                        )
                )
                if (shouldShowToast) {
                    LgToastUtils.showText("保存失败")
                }
            }, {
                completionHandler.complete(
                    ResultData.buildSuccessful<Boolean>()
                        .builderData(
                            true
                        )
                )
                if (shouldShowToast) {
                    LgToastUtils.showText("已保存至相册")
                }
            })
    }

    /**
     * Starts one download per URL. isCallbackPerform is shared by all the listeners, so only the
     * first outcome reaches completionHandler. With two URLs where the first fails, false is sent,
     * and the second image is still saved but its result is not reported.
     */
    private fun downloadImages(
        it: MutableList<String>,
        webviewJSInject: WebviewJSInject,
        completionHandler: CompletionHandler<Boolean>
    ) {
        var isCallbackPerform = false
        MpWebLog.e("savePhotosAlbum", "download image size --->${it.size}")
        it.forEach { url ->
            val saveFileName = UUID.randomUUID()
            val saveFilePath = "${FileUtils.getExternalCachePath(null)}$saveFileName"
            MpWebLog.e("savePhotosAlbum", "saveFilePath--->$saveFilePath")
            val targetFile = File(saveFilePath)
            LgFileDownloader.instance.downloadFile(
                url,
                targetFile,
                listener = object : LgFileDownloadListener {
                    override fun onProgress(progress: Int) {
                    }

                    override fun onSuccess() {
                        MpWebLog.e("savePhotosAlbum", "doSaveImage--->downloadSuccess--->url=$url")
                        val fileUri = Uri.fromFile(targetFile)
                        // A null type means the file was not recognised as an image; it is then
                        // not copied and false is reported.
                        val type = MediaTypeUtils.getImageType(fileUri)
                        if (type == null) {
                            if (!isCallbackPerform) {
                                isCallbackPerform = true
                                completionHandler.complete(
                                    ResultData.buildFail<Boolean>().builderData(
                                        false
                                    )
                                )
                            }
                            return
                        }
                        // For example, a PNG download becomes "<current millis>.png" in the media
                        // store.
                        val newFilename = "${System.currentTimeMillis()}.${type}"//设置新的文件名称
                        MediaFileUtils.saveFile(saveFilePath, newFilename,
                            { success, errorDesc, _ ->
                                if (!isCallbackPerform) {
                                    isCallbackPerform = true
                                    if (success) {
                                        MpWebLog.e(
                                            "doSaveImage--->刷新到媒体库success--->url=$url--->newFilename=$newFilename"
                                        )
                                        completionHandler.complete(
                                            ResultData.buildSuccessful<Boolean>().builderData(
                                                true
                                            )
                                        )
                                    } else {
                                        MpWebLog.e(
                                            "doSaveImage--->刷新到媒体库error--->url=$url--->newFilename=$newFilename"
                                        )
                                        completionHandler.complete(
                                            ResultData.buildFail<Boolean>().builderData(
                                                false
                                            )
                                        )
                                    }
                                }
                            }, "ExampleApp", false)
                    }

                    // A download error reports false unless another URL has already sent a result.
                    override fun onError(code: String, message: String) {
                        MpWebLog.e(
                            "savePhotosAlbum",
                            "doSaveImage--->downloadError--->url=$url--->error=$message"
                        )
                        if (!isCallbackPerform) {
                            isCallbackPerform = true
                            completionHandler.complete(
                                ResultData.buildSuccessful<Boolean>().builderData(
                                    false
                                )
                            )
                        }

                    }

                }
            )
        }
    }

    /**
     * Takes the last path segment of the URL and appends ".jpeg" when it has no dot, so "/a/pic"
     * gives "pic.jpeg". Returns null for an empty URL, an empty segment or a parse exception.
     */
    private fun getFileNameFromUrl(url: String?): String? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        return try {
            // 将URL解析为URI对象
            val uri = Uri.parse(url)
            // 获取URI路径部分的最后一段作为文件名
            val fileName = uri.lastPathSegment
            // 检查文件名是否包含后缀名
            if (!TextUtils.isEmpty(fileName)) {
                // 如果文件名不包含后缀名，则添加默认后缀名
                if (!fileName!!.contains(".")) {
                    "$fileName.jpeg"
                } else fileName
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        saveImageBean: SaveImageBean,
        completionHandler: CompletionHandler<Boolean>
    ) {
        runOnUI {
            // Without a host activity nothing is saved and no result is sent.
            webviewJSInject.activity ?: return@runOnUI
            // A missing flag or any value except 0 enables the toasts; 0 disables them.
            shouldShowToast = saveImageBean.shouldShowToast == null || saveImageBean.shouldShowToast != 0

            // Below Q the storage permission is requested first. acceptedBlock starts the save,
            // and onResult reports false to the page.
            if (SdkVersionUtils.INSTANCE.isAtLeastQ()) {
                doSaveImage(saveImageBean, webviewJSInject, completionHandler)
            } else {
                (webviewJSInject.activity as FragmentActivity).askLgPermissions(
                    *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    acceptedBlock = {
                        doSaveImage(saveImageBean, webviewJSInject, completionHandler)
                    },
                    onResult = { permissions, grantResults ->
                        completionHandler.complete(
                            ResultData.buildSuccessful<Boolean>().builderData(
                                false
                            )
                        )
                    })
            }
        }
    }
}
