/*
 * Saves images that a web page asks for into device storage, and reports true or false back to the
 * page. The images come from URLs, which Glide fetches, and from base64 strings. onActionImpl asks
 * for write-storage permission on the UI thread and then builds an Observable for each given list.
 * subscribeSaves runs that work on io and completes the handler on the main thread. A missing
 * activity, a declined permission or any failed save reports false; true is reported only when a
 * pipeline finishes.
 */
package com.nio.pe.niopower.commonbusiness.webview.bridge

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.core.permission.askLgPermissionCustomActivity
import com.nio.lego.widget.web.bridge.bean.SaveImageBean
import com.nio.lego.widget.web.bridge.contract.SaveImageContract
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.pe.niopower.commonbusiness.webview.Base64Util
import com.nio.pe.niopower.commonbusiness.webview.StorageUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@WebAction(actionName = "savePhotosAlbum")
public class SaveImageBridge : SaveImageContract() {

    override fun onActionImpl(webviewJSInject: WebviewJSInject, saveImageBean: SaveImageBean, completionHandler: CompletionHandler<Boolean>) {
        // Runs the permission request on the UI thread. With no activity, nothing is requested and
        // the page gets false.
        runOnUI(runnable = {
            if (webviewJSInject.activity == null) {
                completionHandler.complete(ResultData.buildSuccessful<Boolean>().builderData(false))
                return@runOnUI
            }
            (webviewJSInject.activity as FragmentActivity).askLgPermissionCustomActivity(Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                // A null list is skipped. When both lists are given, they run in one pipeline that
                // completes the handler once.
                val urls = saveImageBean.urls
                val base64Images = saveImageBean.base64Images
                if (urls != null && base64Images != null) {
                    // concat runs every URL save before any base64 save. An error in either stops
                    // the stream, so later images are not saved and the page gets false.
                    subscribeSaves(Observable.concat<Any?>(urlSaves(urls, webviewJSInject), base64Saves(base64Images, webviewJSInject)), completionHandler)
                } else {
                    urls?.let { subscribeSaves(urlSaves(it, webviewJSInject), completionHandler) }
                    base64Images?.let { subscribeSaves(base64Saves(it, webviewJSInject), completionHandler) }
                }
            }.onDeclined {
                completionHandler.complete(ResultData.buildSuccessful<Boolean>().builderData(false))
            }
        })
    }

    private fun base64Saves(base64Images: List<String>, webviewJSInject: WebviewJSInject) =
        Observable.fromIterable(base64Images)
            .map {
                // The directory is resolved from the activity for each item on the io thread. If
                // the activity is gone by then, the throw becomes an error and the page gets
                // false.
                Base64Util.savePic(it, StorageUtils.getImageDir(webviewJSInject.activity!!.applicationContext)?.absolutePath)
            }

    @SuppressLint("CheckResult")
    private fun <T> subscribeSaves(saves: Observable<T>, completionHandler: CompletionHandler<Boolean>) {
        saves
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {
                completionHandler.complete(ResultData.buildSuccessful<Boolean>().builderData(false))
            }, {
                completionHandler.complete(ResultData.buildSuccessful<Boolean>().builderData(true))
            })
    }

    // The inner callable has no scheduler of its own, so it runs on io via subscribeSaves'
    // subscribeOn. This keeps Glide's blocking get() off the main thread.
    private fun urlSaves(urls: List<String>, webviewJSInject: WebviewJSInject): Observable<String> =
        Observable
            .fromIterable(urls)
            .flatMap { url: String ->
                Observable.fromCallable {
                    val context = webviewJSInject.activity!!.applicationContext
                    // SIZE_ORIGINAL keeps full resolution, and DiskCacheStrategy.ALL lets repeated
                    // URLs come from the disk cache.
                    val bitmap = Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get()
                    // For example, ".../a/photo.png" gives "photo.png" and ".../a/photo" gives
                    // "photo.jpeg". A URL with no usable last segment gets the current
                    // milliseconds plus ".jpeg".
                    val fileName = getFileNameFromUrl(url) ?: System.currentTimeMillis().toString() + ".jpeg"
                    StorageUtils.saveImage(context, bitmap, fileName)
                    fileName
                }
            }

    private fun getFileNameFromUrl(url: String): String? {
        if (TextUtils.isEmpty(url)) return null

        return try {
            // Any dot keeps the segment as it is, so "v1.2" is saved without a ".jpeg" suffix.
            Uri.parse(url).lastPathSegment?.takeIf { !TextUtils.isEmpty(it) }?.let {
                if (!it.contains(".")) "$it.jpeg" else it
            }
        } catch (_: Exception) {
            null
        }
    }
}
