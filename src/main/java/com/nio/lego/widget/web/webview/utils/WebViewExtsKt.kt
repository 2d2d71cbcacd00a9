/*
 * Extension helpers for WebView code, compiled into a Java-visible class named WebViewExtsKt. Two
 * small helpers normalise URIs and contexts. Runtime permission requests flow from a DWebView
 * through its JS-inject object's activity to the FragmentActivity overload, which hands them to a
 * LgWebPermission implementation found by ServiceLoader, or to LgWebPermissionImpl when none is
 * registered.
 */
@file:JvmName("WebViewExtsKt")

package com.nio.lego.widget.web.webview.utils

import android.content.Context
import android.content.MutableContextWrapper
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.LgWebPermission
import com.nio.lego.widget.web.webview.LgWebPermissionImpl
import java.util.ServiceLoader

/**
 * [Uri] 为 opaque 时返回 null，否则返回自身
 */
fun Uri.checkIsOpaque(): Uri? {
    // A URI with no slash after its scheme, such as tel:123, is opaque and yields null. A
    // hierarchical URI is returned unchanged.
    return if (this.isOpaque) {
        null
    } else {
        this
    }
}

/**
 * [WebView] 中的 [Context] 需要从 [MutableContextWrapper] 中取出来
 */
fun WebView.getWebViewContext(): Context {
    // Only one layer is unwrapped, so a baseContext that is itself a wrapper is returned as is.
    return (if (context is MutableContextWrapper) {
        (context as MutableContextWrapper).baseContext
    } else {
        context
    })
}

fun FragmentActivity.askLgPermissions(
    vararg permissions: String,
    acceptedBlock: () -> Unit,
    onResult: ((List<String>, Boolean) -> Unit)? = null,
    onFailure: ((List<String>, String) -> Unit)? = null,
    showRationale: Boolean = false,
    showSettings: Boolean = true,
) {
    // Providers are looked up on every call, and the first one found handles the request. When
    // none is registered, a new LgWebPermissionImpl is built each time.
    ServiceLoader.load(LgWebPermission::class.java).elementAtOrElse(0) {
        LgWebPermissionImpl()
    }.askLgPermission(this, permissions, acceptedBlock = acceptedBlock, onResult = onResult, onFailure = onFailure,
        showRationale = showRationale, showSettings = showSettings)
}

fun DWebView.askLgPermissions(
    vararg permissions: String,
    acceptedBlock: () -> Unit,
    onResult: ((List<String>, Boolean) -> Unit)? = null,
    onFailure: ((List<String>, String) -> Unit)? = null,
    showRationale: Boolean = false,
    showSettings: Boolean = true,
) {
    // If webviewJSInject or its activity is null, the request is dropped and none of the callbacks
    // run.
    this.webviewJSInject?.activity?.askLgPermissions(*permissions, acceptedBlock = acceptedBlock, onResult = onResult, onFailure = onFailure,
        showRationale = showRationale, showSettings = showSettings)
}
