/*
 * Drives a WebFragment's loading indicator and error page from WebView callbacks, and decides
 * which URLs the WebView may open. The fragment is held through a weak reference, so every
 * callback does nothing once it is gone, and onDestory clears that reference. onPageStarted clears
 * isPageError, main-frame load errors and SSL errors set it, and onPageFinished reads it, so the
 * result depends on that callback order.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.nio.lego.widget.web.webview.ISecurityCheckManager
import java.lang.ref.WeakReference

//处理 WebViewClient
class PromotionWebViewClient(wearierAcvitity: WebFragment, securityCheckManager: ISecurityCheckManager) : WebViewClient() {

    var mSecurityCheckManager = securityCheckManager
    /**
     * Set by the first onPageStarted, so the loading indicator is shown only for the first page,
     * not for later redirects or navigations.
     */
    private var loaded = false


    var acvitity = WeakReference<WebFragment>(wearierAcvitity)

    fun onDestory() {
        acvitity.clear()
    }

    override fun onPageFinished(view: WebView?, s: String?) {
        super.onPageFinished(view, s)
        acvitity.get()?.hidePageLoading()
        acvitity.get()?.setKeyboardStateListener()

        // The flag is still true here only if an error callback came after this load's
        // onPageStarted, and in that case the error page stays visible.
        if (acvitity.get()?.isPageError != true){
            acvitity.get()?.showErrorPage(false)
        }


    }

    override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
        super.onPageStarted(view, s, bitmap)
        MpWebLog.d("onPageStarted url =$s ")
        if (!loaded) {
            acvitity.get()?.showPageLoading()
            loaded = true
        }
        acvitity.get()?.mJumpUrl = s?:""
        acvitity.get()?.isPageError = false
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        acvitity.get()?.setKeyboardStateListener()

        if ( request.isForMainFrame) {
            acvitity.get()?.hidePageLoading()
            acvitity.get()?.showErrorPage(true)
            acvitity.get()?.isPageError = true
        }
    }


    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        acvitity.get()?.hidePageLoading()
        MpWebLog.e("onReceivedSslError url= " + error.getUrl())
        acvitity.get()?.showErrorPage(true)
        acvitity.get()?.isPageError = true
        // Cancelling refuses the certificate, so the page does not load over the failed
        // connection.
        handler.cancel()
    }


    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        MpWebLog.d("shouldOverrideUrlLoading url =" + request?.url?.toString())
        request?.url?.let {nonNullURI ->

            if (nonNullURI.toString().startsWith("tel:")) {
                try {
                    val intent = Intent(Intent.ACTION_DIAL, nonNullURI)
                    acvitity.get()?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    MpWebLog.d("tel fail with activity not found")
                }
                return true
            }
            mSecurityCheckManager.setCurrentUrl(nonNullURI.toString())
            // Returning true stops the WebView from loading the URL, so only http, https and file
            // URLs get the base class's default handling.
            return if (mSecurityCheckManager.isWebURL()) {
                super.shouldOverrideUrlLoading(view, request)
            } else {

                true

            }

        }


        // A request with no URL is blocked as well.
        return true

    }

}
