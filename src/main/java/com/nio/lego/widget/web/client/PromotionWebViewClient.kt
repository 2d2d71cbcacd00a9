/*
 * Connects a WebView's lifecycle callbacks to a WebFragment's loading, error and keyboard UI, and
 * feeds timing, error and resource events to LgDevStat and the APM engines. onPageStarted records
 * the start time and the URL that is loading. onReceivedError and onReceivedSslError record
 * failures. onPageFinished then sends a one-time load report and may queue a white-screen check,
 * which snapshots the view on the UI thread and counts white pixels on an IO coroutine.
 * shouldOverrideUrlLoading sends tel, mailto, sms and intent links to other activities and passes
 * every other URL through the security manager. The fragment is held weakly, so every UI call does
 * nothing once the fragment is gone or clearReferences has run.
 */
package com.nio.lego.widget.web.client

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.annotation.RequiresApi

import com.nio.lego.lib.apm.LgFileApm
import com.nio.lego.lib.apm.engine.FileLengthEngine
import com.nio.lego.lib.bocote.LgDevStat
import com.nio.lego.lib.image.apm.ImageApm
import com.nio.lego.lib.image.engine.ImageParserEngine
import com.nio.lego.web.apm.ApmWebViewClient
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.lego.widget.web.CommWebViewSdk
import com.nio.lego.widget.web.R
import com.nio.lego.widget.web.WebFragment
import com.nio.lego.widget.web.WebViewSwitch
import com.nio.lego.widget.web.monitor.WebBaseErrorReport
import com.nio.lego.widget.web.monitor.WebExceptionProxy
import com.nio.lego.widget.web.monitor.WebLoadErrorReport
import com.nio.lego.widget.web.monitor.WebLoadReport
import com.nio.lego.widget.web.monitor.WebSslErrorReport
import com.nio.lego.widget.web.monitor.WebWhiteScreenReport
import com.nio.lego.widget.web.utils.AppUtils
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.ISecurityCheckManager
import com.nio.lego.widget.web.webview.MpWebLog

import java.lang.ref.WeakReference
import java.net.URISyntaxException
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PromotionWebViewClient(wearierAcvitity: WebFragment, securityCheckManager: ISecurityCheckManager) : ApmWebViewClient() {
    /**
     * Each access goes through get(), so a collected or cleared fragment turns UI updates into
     * no-ops and report URLs into empty strings.
     */
    var fragmentRef = WeakReference(wearierAcvitity)
    /**
     * shouldOverrideUrlLoading writes each navigated URL into this manager, and reportResourceLoad
     * reads it back as the page tag.
     */
    var securityManager: ISecurityCheckManager = securityCheckManager

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        // loadStarted stays false until the first onPageStarted, so only resources fetched before
        // that first start are logged.
        if (!loadStarted) {
            MpWebLog.i("onLoadResource (Step 3) >> url=$url; ${System.currentTimeMillis()}")
        }
    }

    /**
     * Both timestamps are measured against the fragment's startTime: with startTime 1000, page
     * start 1300 and finish 2500, the report carries 300 and 1500 ms.
     */
    private var pageStartTime: Long = 0
    private var pageFinishTime: Long = 0

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        pageFinishTime = System.currentTimeMillis()
        fragmentRef.get()?.hidePageLoading(false)
        fragmentRef.get()?.setKeyboardStateListener()
        // isPageError is cleared in onPageStarted and set in onReceivedError for the main frame,
        // so the error page stays up only if this load's main frame failed.
        if (fragmentRef.get()?.isPageError != true) {
            fragmentRef.get()?.showErrorPage(false)
        }
        if (WebViewSwitch.isCacheEnabled()) {
            reportPageLoad(view)
            scheduleWhiteScreenCheck(view)
        }
        view?.context?.let {
            MpWebLog.i("onPageFinished (Step 6) Memory Status >> ${AppUtils.getMemoryUsage(it)}; ${System.currentTimeMillis()}")
        }
    }

    /**
     * Only onPageStarted sets this, and only to true, so endTime and the loading indicator happen
     * for the first page start alone; redirects and later navigations skip them.
     */
    private var loadStarted = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Overwritten on every start, so after a redirect chain the last start is the one
        // measured.
        pageStartTime = System.currentTimeMillis()
        if (view is DWebView) {
            view.injectDebugger()
        }

        MpWebLog.i("onPageStarted (Step 4) >> url=$url ;${System.currentTimeMillis()}")
        if (!loadStarted) {
            fragmentRef.get()?.endTime = System.currentTimeMillis()
            fragmentRef.get()?.showPageLoading()
            loadStarted = true
        }
        // The latest started URL becomes the second URL in every report; a null URL is stored as
        // an empty string.
        fragmentRef.get()?.mJumpUrl = url ?: ""
        fragmentRef.get()?.isPageError = false
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        MpWebLog.e("onReceivedError >> ${request.getUrl()}\nerrorCode=${error.errorCode}\nDescription${error.description}")
        // Load errors enter errorLog only when the switch is on, whereas SSL errors are logged
        // unconditionally.
        if (WebViewSwitch.isCacheEnabled()) {
            errorLog.add("onReceivedError errorCode: ${error.errorCode} description: ${error.description}")
            reportLoadError(error)
        }
        fragmentRef.get()?.setKeyboardStateListener()
        // Subresource failures are only logged; a main-frame failure alone replaces the page with
        // the error view.
        if (request.isForMainFrame) {
            fragmentRef.get()?.hidePageLoading()
            fragmentRef.get()?.showErrorPage(true)
            fragmentRef.get()?.isPageError = true
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, response)
        MpWebLog.e("onReceivedHttpError >> ${request?.url}\nstatusCode=${response?.statusCode}\nreason${response?.reasonPhrase}")
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        fragmentRef.get()?.hidePageLoading()
        MpWebLog.e("onReceivedSslError >> url= ${error.url}")
        errorLog.add("onReceivedSslError $error")
        if (WebViewSwitch.isCacheEnabled()) {
            reportSslError(error.toString())
        }
        // A failing toast is swallowed so that handler.cancel below still runs.
        try {
            LgToastUtils.showRes(R.string.lg_widget_web_ssl_error)
        } catch (e: Exception) {
        }
        // Cancelling the handler aborts the load instead of proceeding past the certificate error;
        // super is not called, so this is the only decision made.
        handler.cancel()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // With the debug switch off this returns false, which by the WebView contract lets the
        // system end the app process after a renderer loss.
        return if (WebViewSwitch.isDebugEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            reportRenderProcessGone(detail?.didCrash() ?: false)
            // A crashed renderer leaves this WebView unusable, so it is detached from its parent
            // and destroyed before returning true; a renderer killed without a crash is left to
            // super.
            if (detail?.didCrash() == true && view != null) {
                val parent = view.parent as ViewGroup?
                if (parent != null) {
                    parent.removeView(view)
                }
                view.destroy()
                true
            } else {
                super.onRenderProcessGone(view, detail)
            }
        } else {
            false
        }
    }

    /**
     * Entries are added from WebView callbacks and read on the IO coroutine that builds the
     * white-screen report, and the list keeps growing until clearReferences.
     */
    private val errorLog = CopyOnWriteArrayList<String>()

    /**
     * Flips to false once, so each client sends at most one web_plt report.
     */
    private var loadReportPending = true
    private fun reportPageLoad(view: WebView?) {
        // Finishes reached while progress is below 100 leave the report pending for a later
        // onPageFinished.
        if (loadReportPending && view != null && view.progress >= 100) {
            loadReportPending = false
            // Without a fragment the base is 0, so both durations become raw epoch milliseconds.
            val startTime = fragmentRef.get()?.startTime ?: 0L
            MpWebLog.i("onPageFinished >> url=${view.url} 容器打开耗时：${pageStartTime - startTime} 页面完成加载耗时: ${pageFinishTime - startTime}")
            val report = WebLoadReport(
                fragmentRef.get()?.url ?: "",
                fragmentRef.get()?.mJumpUrl ?: "",
                pageStartTime - startTime,
                pageFinishTime - startTime
            )
            LgDevStat.instance.trackEventWithValues(
                "web_plt",
                report.statMap,
                null,
                report.metrics
            )
            // With a timeout of 3000 and a finish offset of 3500, a web_slow_load event is sent
            // alongside web_plt.
            if (pageFinishTime - startTime >= WebViewSwitch.getTimeoutMillis()) {
                val errorReport = WebExceptionProxy(fragmentRef.get()?.context, fragmentRef.get()?.lowMemory, report)
                LgDevStat.instance.trackEventWithValues("web_slow_load", errorReport.statMap, null, errorReport.metrics)
            }
        }
    }

    /**
     * Called for every intercepted request: image URIs go to ImageParserEngine, target files to
     * FileLengthEngine, and anything else is ignored; both result callbacks are empty.
     */
    private fun reportResourceLoad(view: WebView?, uri: Uri) {
        val url = uri.toString()
        if (ImageApm.isImageUri(uri)) {
            ImageParserEngine
                .createTask(url)
                .withCancelled(true)
                .withPage(securityManager.getCurrentUrl() ?: "")
                .parseAsync {}
        } else if (LgFileApm.isTargetFile(uri)){
            FileLengthEngine
                .newTask(url)
                .withEnabled(true)
                .withPage(securityManager.getCurrentUrl() ?: "")
                .queryLengthAsync {}
        }
    }

    /**
     * Every error report is wrapped in WebExceptionProxy with the fragment's context and lowMemory
     * flag, both of which are null once the fragment is gone.
     */
    private fun reportLoadError(error: WebResourceError) {
        val errorReport = WebExceptionProxy(
            fragmentRef.get()?.context, fragmentRef.get()?.lowMemory,

            WebLoadErrorReport(
                fragmentRef.get()?.url ?: "",
                fragmentRef.get()?.mJumpUrl ?: "",
                error.description?.toString() ?: "",
                error.errorCode
            )
        )
        LgDevStat.instance.trackEvent("web_load_error", errorReport.statMap)
    }

    private fun reportSslError(errorText: String) {
        val errorReport = WebExceptionProxy(
            fragmentRef.get()?.context, fragmentRef.get()?.lowMemory,
            WebSslErrorReport(
                fragmentRef.get()?.url ?: "",
                fragmentRef.get()?.mJumpUrl ?: "",
                errorText
            )
        )
        LgDevStat.instance.trackEvent("web_ssl_error", errorReport.statMap)
    }

    private fun reportRenderProcessGone(didCrash: Boolean) {
        val errorReport = WebExceptionProxy(
            fragmentRef.get()?.context, fragmentRef.get()?.lowMemory,
            WebBaseErrorReport(
                fragmentRef.get()?.url ?: "",
                fragmentRef.get()?.mJumpUrl ?: "",
                "didCrash: $didCrash"
            )
        )
        LgDevStat.instance.trackEvent("render_process_gone", errorReport.statMap)
    }

    private fun scheduleWhiteScreenCheck(webView: WebView?) {
        if (webView == null) {
            return
        }
        // A check runs only with the snapshot switch on, a fully loaded page and a URL that
        // contains WebViewSwitch.userAgent.
        val shouldCheck = WebViewSwitch.isSnapshotEnabled() &&
            webView.url?.contains(WebViewSwitch.userAgent) == true && webView.progress >= 100
        // postDelayed runs detectWhiteScreen on the UI thread 500 ms after finish, which gives the
        // page time to paint and lets view.draw run on the thread that owns the view.
        webView.takeIf { shouldCheck }?.apply { postDelayed({ detectWhiteScreen(this) }, 500) }
    }

    private fun detectWhiteScreen(view: WebView) {
        val bitmap = try {
            // A view with zero width or height makes createBitmap throw, and the catch below
            // logs it.
            val snapshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(snapshot)
            view.draw(canvas)
            snapshot
        } catch (e: Exception) {
            MpWebLog.e("detectWhiteScreen snapshot failed >> ${e.message}")
            return
        }
        // Only the drawing stays on the UI thread; scaling and the pixel scan run on an IO
        // coroutine.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val m = Matrix()
                // Each axis is scaled by one sixth, so a 1080x1920 snapshot becomes 180x320, which
                // is 57,600 pixels to scan instead of about two million.
                m.postScale(1f / 6f, 1f / 6f)
                val compressBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    m,
                    false
                )

                // checkWhitePixels recycles the scaled copy, and the full-size snapshot is
                // recycled right after it.
                checkWhitePixels(compressBitmap)
                bitmap.recycle()
            } catch (e: Exception) {
                MpWebLog.e("detectWhiteScreen check failed >> ${e.message}")
            }
        }
    }

    private fun checkWhitePixels(bitmap: Bitmap) {
        var blankPixels = 0
        val width = bitmap.width
        val height = bitmap.height
        for (x in 0 until width) {
            for (y in 0 until height) {
                // Only exact opaque white counts; near-white or translucent pixels are not
                // counted.
                if (bitmap.getPixel(x, y) == Color.WHITE) {
                    blankPixels += 1
                }
            }
        }
        if (blankPixels > 0) {
            // Multiplying by 100f first keeps the division in floating point: 55,000 white pixels
            // out of 57,600 give 95.49, which is above 95 and is reported.
            val rate = blankPixels * 100f / width / height
            MpWebLog.d("white pixel rate: $rate")
            if (rate > 95f) {
                reportWhiteScreen(rate)
            }
        }
        bitmap.recycle()
    }

    private fun reportWhiteScreen(rate: Float) {
        val errorReport = WebExceptionProxy(
            fragmentRef.get()?.context, fragmentRef.get()?.lowMemory,
            WebWhiteScreenReport(
                fragmentRef.get()?.url ?: "",
                fragmentRef.get()?.mJumpUrl ?: "",
                errorLog.joinToString("|") ,
                rate.toString()
            )
        )
        LgDevStat.instance.trackEvent("web_white_screen", errorReport.statMap)
    }

    /**
     * After this call every fragment call becomes a no-op, reports carry empty URLs, and the
     * collected errors are dropped.
     */
    fun clearReferences() {
        fragmentRef.clear()
        errorLog.clear()
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        // Every request that has a URL is reported for resource monitoring before any interception
        // is tried.
        request?.url?.let { uri ->
            reportResourceLoad(view, uri)
            // Only GET requests are offered to the SDK listener; a non-null response from it is
            // served directly, otherwise WebView loads normally through super.
            if (request.method.equals("GET", true)) {
                CommWebViewSdk.getInstance().getRequestListener()
                    ?.shouldInterceptRequest(request)
                    ?.let { return it }
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        MpWebLog.d("shouldOverrideUrlLoading url =${request?.url?.toString()}")
        request?.url?.let { uri ->
            if (uri.toString().startsWith("tel:")) {
                try {
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    fragmentRef.get()?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    MpWebLog.d("tel fail with activity not found")
                }
                return true
            }
            // mailto and sms links are handed to whichever activity views that URI, with the same
            // always-consumed result.
            if (uri.toString().startsWith("mailto:") || uri.toString().startsWith("sms:")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = uri
                    fragmentRef.get()?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    MpWebLog.d("mailto and sms fail with activity not found")
                }
                return true
            }
            // 处理url以intent://链接
            if (uri.toString().startsWith("intent://")) {
                try {
                    val intent = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)
                    // Adding BROWSABLE and clearing the component and selector limits the parsed
                    // intent to activities that accept browsable implicit intents, rather than a
                    // target named in the link.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    fragmentRef.get()?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    MpWebLog.d("url start with intent can not find activity")
                } catch (e: URISyntaxException) {
                    MpWebLog.d("url start with intent can not be parsed")
                }
                return true
            }
            // When an override listener is registered, its answer is final and the security check
            // below is skipped.
            CommWebViewSdk.getInstance().getOverrideUrlListener()?.let {
                return it.shouldOverrideUrlLoading(view, request)
            }
            // isWebURL takes no argument, so the URL is stored on the manager immediately before
            // it is called.
            securityManager.setCurrentUrl(uri.toString())
            return if (securityManager.isWebURL()) {
                super.shouldOverrideUrlLoading(view, request)
            } else {
                // 该web安全检查失败，不加载
                true
            }
        }
        // A request with no URL is always consumed and never loaded.
        return true
    }
}
