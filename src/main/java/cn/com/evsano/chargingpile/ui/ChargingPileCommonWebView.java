package cn.com.evsano.chargingpile.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * The web view of the charging pages: pages call the native handler set by
 * {@link #setJavascriptInterface} through the bridge object named {@link #getBridgeName()}
 * ({@code bridge.call(method, jsonArgs)}), and links that are not http(s) go to
 * {@link #openDeepLink}.
 */
public class ChargingPileCommonWebView extends WebView {

    public ChargingPileCommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChargingPileCommonWebView(Context context) {
        super(context);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setUserAgentString(getSettings().getUserAgentString() + " " + getBrowserUa());
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                openDeepLink(url);
                return true;
            }
        });
    }

    /** The name the pages reach the native handler under. */
    public String getBridgeName() {
        return "jsObj";
    }

    public String getBrowserUa() {
        return "NioPower-Android";
    }

    /** Opens a link the page asks for that is not a web page. */
    public void openDeepLink(String deepLink) {
    }

    /** Exposes the handler's public methods that take a JSONObject to the pages. */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void setJavascriptInterface(final Object handler) {
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String method, String args) {
                try {
                    Method m = handler.getClass().getMethod(method, JSONObject.class);
                    Object result = m.invoke(handler, new JSONObject(args == null || args.isEmpty() ? "{}" : args));
                    return result == null ? null : result.toString();
                } catch (Exception e) {
                    return null;
                }
            }
        }, getBridgeName());
    }
}
