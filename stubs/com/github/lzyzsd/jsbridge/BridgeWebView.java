// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge): a WebView whose pages get a
// window.WebViewJavascriptBridge with callHandler/registerHandler, joined to native handlers
// through one JavaScript interface.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String JS =
            "(function(){if(window.WebViewJavascriptBridge)return;var cbs={},hs={},n=0;"
            + "window.WebViewJavascriptBridge={callHandler:function(name,data,cb){var id='js_'+(++n);"
            + "if(cb)cbs[id]=cb;_jsbridge.send(name,typeof data==='string'?data:JSON.stringify(data),id);},"
            + "registerHandler:function(name,h){hs[name]=h;},"
            + "_back:function(id,data){var c=cbs[id];delete cbs[id];if(c)c(data);},"
            + "_call:function(name,data,id){var h=hs[name];if(h)h(data,function(r){_jsbridge.respond(id,"
            + "typeof r==='string'?r:JSON.stringify(r));});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextId;

    public BridgeWebView(Context context) { super(context); init(); }

    public BridgeWebView(Context context, AttributeSet attrs) { super(context, attrs); init(); }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); init(); }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Page and native talk through this JavaScript interface instead of the library's
        // URL-scheme messages caught in its WebViewClient; pages still see the same callHandler
        // and registerHandler names.
        addJavascriptInterface(new Native(), "_jsbridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.evaluateJavascript(JS, null);
            }
        });
    }

    public void registerHandler(String name, BridgeHandler handler) { handlers.put(name, handler); }

    public void callHandler(String name, String data, CallBackFunction callback) {
        String id = "native_" + (++nextId);
        if (callback != null) callbacks.put(id, callback);
        evaluateJavascript("WebViewJavascriptBridge._call(" + JSONObject.quote(name) + ","
                + JSONObject.quote(data) + "," + JSONObject.quote(id) + ")", null);
    }

    private class Native {
        @JavascriptInterface
        public void send(String name, String data, String id) {
            main.post(() -> {
                BridgeHandler h = handlers.get(name);
                if (h == null) return;
                h.handler(data, result -> evaluateJavascript("WebViewJavascriptBridge._back("
                        + JSONObject.quote(id) + "," + JSONObject.quote(result) + ")", null));
            });
        }

        @JavascriptInterface
        public void respond(String id, String data) {
            main.post(() -> {
                CallBackFunction cb = callbacks.remove(id);
                if (cb != null) cb.onCallBack(data);
            });
        }
    }
}
