/*
 * Routes calls between page JavaScript and native code. Every page call enters through the single
 * JsEntry interface and dispatch. Namespaced names go by reflection to objects in the namespaces
 * map. Plain names go first to an object under the empty namespace, then to the WebviewJSInject
 * bridges, which injectNoBridge and the permission checker can block. Answers are JSON envelopes
 * with code 0 or -1, and async results arrive later by evaluating the callback the page named.
 * Each native-to-page call gets a rising id, and its handler waits in returnHandlers until the
 * page answers through InnerBridge.returnValue.
 */
package com.nio.lego.widget.web.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import com.google.gson.Gson
import com.nio.lego.widget.web.WebViewSwitch
import com.nio.lego.widget.web.webview.utils.BridgeError
import org.json.JSONArray
import org.json.JSONObject

/**
 * The container's WebView. A page calls native through `window._dsbridge.call(method, args)`,
 * where args is `{"data": ..., "_dscbstub": "<callback>"}`: a name without a namespace goes to the
 * lego bridges of [WebviewJSInject], "ns.method" to an object added with [addJavascriptObject].
 * Native calls the page with [callHandler]; the page answers through "_dsb.returnValue".
 */
open class DWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    private val namespaces = HashMap<String, Any>()
    /**
     * Guarded by its own lock, because callHandler may run on any thread and returnValue runs on
     * the JavaScript bridge thread.
     */
    private val returnHandlers = HashMap<Int, OnReturnValue<Any?>>()
    private var callId = 0
    private val mainHandler = Handler(Looper.getMainLooper())
    private val gson = Gson()

    private var jsInject: WebviewJSInject? = null

    val webviewJSInject: WebviewJSInject?
        get() = jsInject
    private var permissionChecker: ISecurityCheckManager? = null
    private var injectNoBridge = false
    private var doWhenFinished: (() -> Unit)? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        bindBridge()
        // Registered in the constructor so that "_dsb.returnValue" and the other inner calls work
        // before anything else is added.
        namespaces["_dsb"] = InnerBridge()
    }

    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    private fun bindBridge() {
        // Only JsEntry is exposed to WebView; objects added with addJavascriptObject stay in the
        // map and are reached through dispatch.
        super.addJavascriptInterface(JsEntry(), BRIDGE_NAME)
    }

    fun setWebviewJSInject(inject: WebviewJSInject?) {
        jsInject = inject
    }

    fun setPermissionChecker(checker: ISecurityCheckManager?) {
        permissionChecker = checker
    }

    /**
     * With true the page gets no lego bridges: its calls answer "Not In White List".
     */
    fun setInjectNoBridge(noBridge: Boolean) {
        injectNoBridge = noBridge
    }

    /**
     * Run once when the page reports that it finished (pull-to-refresh done).
     */
    fun setDoWhenFinished(block: () -> Unit) {
        doWhenFinished = block
    }

    fun setCacheMode() {
        settings.cacheMode = if (WebViewSwitch.needCache) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
    }

    fun injectDebugger() {
        if (WebViewSwitch.isDebug) {
            setWebContentsDebuggingEnabled(true)
        }
    }

    fun evaluateJavascript(script: String) = evaluateJavascript(script, null)

    fun addJavascriptObject(any: Any?, namespace: String?) {
        any ?: return
        // A null namespace is stored as "", and dispatch tries that object for plain method names
        // before the lego bridges; adding under a used namespace replaces the earlier object.
        namespaces[namespace ?: ""] = any
    }

    fun removeJavascriptObject(namespace: String?) {
        namespaces.remove(namespace ?: "")
        super.removeJavascriptInterface(namespace ?: "")
    }

    fun callHandler(method: String, handler: OnReturnValue<*>?) = callHandler(method, null, handler)

    fun callHandler(method: String, args: Array<*>?) = callHandler(method, args, null)

    @Suppress("UNCHECKED_CAST")
    fun callHandler(method: String, args: Array<*>?, handler: OnReturnValue<*>?) {
        // Ids start at 1 and rise with each call; a handler is stored only when one is given, so
        // calls without one leave nothing behind.
        val id = synchronized(returnHandlers) {
            val newId = ++callId
            if (handler != null) {
                returnHandlers[newId] = handler as OnReturnValue<Any?>
            }
            newId
        }
        val message = JSONObject()
            .put("method", method)
            .put("callbackId", id)
            .put("data", JSONArray(args?.toList() ?: emptyList<Any?>()).toString())
        // Scripts have to be evaluated on the main thread, so calls from other threads are posted
        // there.
        runOnMain { evaluateJavascript("window._handleMessageFromNative($message)", null) }
    }

    fun hasJavascriptMethod(handlerName: String, existCallback: OnReturnValue<Boolean>) {
        callHandler("_hasJavascriptMethod", arrayOf(handlerName), object : OnReturnValue<Any?> {
            override fun onValue(result: Any?) {
                // Accepts either a boolean true or the string "true" as the page's answer.
                existCallback.onValue(result == true || result?.toString() == "true")
            }
        })
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    private fun error(error: Pair<Int, String>): String =
        JSONObject().put("code", -1).put("errorCode", error.first).put("data", error.second).toString()

    /**
     * A null result is written as JSON null, so the envelope always has a data key.
     */
    private fun ok(data: Any?): String = JSONObject().put("code", 0).put("data", data ?: JSONObject.NULL).toString()

    private fun callback(cb: String?, ret: String, complete: Boolean) {
        if (cb.isNullOrEmpty()) return
        val del = if (complete) "delete window.$cb;" else ""
        // The answer is quoted as a JS string and parsed in the page, which receives only its data
        // part. With complete true, the page's callback function is deleted afterwards, and errors
        // thrown in the page are swallowed.
        runOnMain { evaluateJavascript("try{$cb(JSON.parse(${JSONObject.quote(ret)}).data);$del}catch(e){}", null) }
    }

    /**
     * Runs one call from the page and returns the synchronous answer (asynchronous results go to
     * the callback named in args).
     */
    fun dispatch(methodName: String, argStr: String?): String {
        // Malformed args give an argument error at once, and null args count as an empty object.
        val args = try {
            JSONObject(argStr ?: "{}")
        } catch (e: Exception) {
            return error(BridgeError.INSTANCE.getARG_ERROR())
        }
        val data = args.opt("data")
        val cb = args.optString("_dscbstub").takeIf { it.isNotEmpty() }
        // The split is at the last dot, so "a.b.c" gives namespace "a.b" and method "c"; no dot,
        // or only a leading one, gives the empty namespace.
        val dot = methodName.lastIndexOf('.')
        val namespace = if (dot > 0) methodName.substring(0, dot) else ""
        val method = methodName.substring(dot + 1)
        val target = namespaces[namespace]
        if (target != null) {
            // A null from callObject means there is no such method, so a plain name falls through
            // to the lego bridges while a namespaced one fails below.
            callObject(target, method, data, cb)?.let { return it }
        }
        if (namespace.isNotEmpty()) {
            return error(BridgeError.INSTANCE.getNAMESPACE_ERROR())
        }
        val inject = jsInject ?: return error(BridgeError.INSTANCE.getMETHOD_NOT_FOUND())
        // The checker can block only by answering false; without a checker, calls go through.
        if (injectNoBridge || permissionChecker?.checkCanLoadJsBridge() == false) {
            return error(BridgeError.INSTANCE.getNOT_IN_WHITE_LIST())
        }
        // A null from checkIsAsync means the bridges do not know the method.
        val isAsync = inject.checkIsAsync(method) ?: return error(BridgeError.INSTANCE.getMETHOD_NOT_FOUND())
        // The bridges take a JSONObject: string data is parsed, and data of any other type or an
        // unparsable string becomes null.
        val json = data as? JSONObject ?: (data as? String)?.let { runCatching { JSONObject(it) }.getOrNull() }
        return try {
            if (isAsync) {
                inject.onActionAsync(method, json, object : CompletionHandler<Any?> {
                    override fun complete(responseModel: ResultData<Any?>?) {
                        // complete ends the call and deletes the page's callback, while
                        // setProgressData can send many updates and leaves the callback in place.
                        callback(cb, ok(gson.toJson(responseModel)), true)
                    }

                    override fun complete() {
                        callback(cb, ok(null), true)
                    }

                    override fun setProgressData(modelResponse: ResultData<Any?>?) {
                        callback(cb, ok(gson.toJson(modelResponse)), false)
                    }
                })
                // The synchronous answer to an async call is an empty ok envelope, and the real
                // data comes through the callback.
                ok(null)
            } else {
                ok(gson.toJson(inject.onAction(method, json)))
            }
        } catch (e: Exception) {
            error(BridgeError.INSTANCE.getMETHOD_INVOKE_FAIL())
        }
    }

    /**
     * Calls a @JavascriptInterface method of an added object: (arg, handler) is asynchronous,
     * (arg) synchronous. Returns null when the object has no such method.
     */
    private fun callObject(target: Any, method: String, data: Any?, cb: String?): String? {
        val methods = target.javaClass.methods.filter { it.name == method }
        // A two-argument overload is chosen over a one-argument one, and methods with other
        // argument counts are never matched.
        val async = methods.firstOrNull { it.parameterTypes.size == 2 }
        val sync = methods.firstOrNull { it.parameterTypes.size == 1 }
        val m = async ?: sync ?: return null
        // A method without the annotation is refused even though it exists.
        if (m.getAnnotation(JavascriptInterface::class.java) == null) {
            return error(BridgeError.INSTANCE.getANNOTATION_NOT_FOUND())
        }
        return try {
            if (m == async) {
                val handler = object : wendu.dsbridge.CompletionHandler<Any?> {
                    override fun complete(retValue: Any?) = callback(cb, ok(retValue), true)
                    override fun complete() = callback(cb, ok(null), true)
                    override fun setProgressData(value: Any?) = callback(cb, ok(value), false)
                }
                // Values from this handler go into the envelope as they are, while lego bridge
                // results are first turned into a JSON string with gson.
                m.invoke(target, data, handler)
                ok(null)
            } else {
                ok(m.invoke(target, data))
            }
        } catch (e: Exception) {
            error(BridgeError.INSTANCE.getMETHOD_INVOKE_FAIL())
        }
    }

    /** The object the page sees as window._dsbridge. */
    inner class JsEntry {
        @JavascriptInterface
        fun call(methodName: String, argStr: String?): String = dispatch(methodName, argStr)
    }

    /** Calls the bridge itself answers, under namespace "_dsb". */
    inner class InnerBridge {
        @JavascriptInterface
        fun hasNativeMethod(args: Any?): Boolean {
            // True when the plain-name object has a public method of that name or the lego bridges
            // report one; namespaced objects are not checked.
            val name = (args as? JSONObject)?.optString("name") ?: return false
            return namespaces[""]?.javaClass?.methods?.any { it.name == name } == true ||
                jsInject?.hasMethod(name) == true
        }

        @JavascriptInterface
        fun returnValue(args: Any?) {
            val obj = args as? JSONObject ?: return
            val id = obj.optInt("id")
            // complete defaults to true, so a handler is removed after its answer unless the page
            // marks the value as partial.
            val complete = obj.optBoolean("complete", true)
            val handler = synchronized(returnHandlers) {
                if (complete) returnHandlers.remove(id) else returnHandlers[id]
            }
            val value = obj.opt("data")
            // A JSON null from the page reaches the handler as Kotlin null.
            runOnMain { handler?.onValue(if (value == JSONObject.NULL) null else value) }
        }

        @JavascriptInterface
        fun dsinit(args: Any?) {
        }

        @JavascriptInterface
        fun closePage(args: Any?) {
        }

        @JavascriptInterface
        fun pageFinished(args: Any?) {
            // Posted to the main thread, because bridge calls arrive on another thread.
            runOnMain { doWhenFinished?.invoke() }
        }
    }

    companion object {
        const val BRIDGE_NAME = "_dsbridge"

        fun setWebContentsDebuggingEnabled(enabled: Boolean) = WebView.setWebContentsDebuggingEnabled(enabled)
    }
}
