/*
 * Methods that WebView JavaScript can call, under the name "common": close the activity, set the
 * back-control and close-button flags, turn a navigation URI into a NaviData, and show a toast.
 * Native code reads the flags through isControlBack and isVisibleClose. navigationImpl and
 * closeStatusChange do nothing here; an override receives the parsed navigation and every change
 * of the close flag.
 */
package com.nio.core.webView;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS通用接口
 */
public class JsCommonApi {

    /**
     * Both flags start false and only the controlBackSyn and controlCloseSyn bridge calls change
     * them.
     */
    private boolean isControlBack = false;
    private boolean isVisibleClose = false;

    private Activity mContext;
    public static final String NAMESPACE = "common";

    public JsCommonApi(Activity mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void closeSyn(Object data) {
        if(mContext!=null){
            mContext.finish();
        }
    }

    @JavascriptInterface
    public void controlBackSyn(Object data) {
        // Only a value whose string form is exactly "1" sets the flag; null or any other value
        // clears it.
        if(data == null){
            isControlBack = false;
        } else if("1".equals(data.toString())){
            isControlBack = true;
        } else {
            isControlBack = false;
        }
    }

    @JavascriptInterface
    public void controlCloseSyn(Object data) {
        if (data == null) {
            isVisibleClose = false;
        } else if ("1".equals(data.toString())) {
            isVisibleClose = true;
        } else {
            isVisibleClose = false;
        }
        // Called each time with the new flag, even when the value has not changed.
        closeStatusChange(isVisibleClose);
    }

    public void navigationImpl(NaviData naviData, String uri){

    }

    public void closeStatusChange(boolean isShowClose){

    }

    @JavascriptInterface
    public void navigationSyn(Object data) {
        // Null data, or a string URI.create cannot parse, ends the call with an exception before
        // navigationImpl runs.
        String uri = data.toString();
        URI uri2 = URI.create(uri);
        String page = uri2.getHost()+uri2.getPath();
        // The raw query keeps its percent-escapes, so the split on & and = runs before decoding
        // and an encoded %26 or %3D inside a value does not split it.
        String query = uri2.getRawQuery();
        Map<String, String> parameters = new LinkedHashMap<>();
        if(query != null && query.length() > 0){
            String[] quryItems = query.split("&");
            for (String quryItem : quryItems){
                int index = quryItem.indexOf("=");
                // Keeps a pair only if "=" is neither its first nor its last character, so "x",
                // "=b" and "a=" are dropped. A repeated key takes its last value but keeps its
                // first position.
                if(index > 0 && index < quryItem.length()-1){
                    try {
                        // URLDecoder also turns "+" into a space.
                        String key = URLDecoder.decode(quryItem.substring(0, index), "UTF-8");
                        String value = URLDecoder.decode(quryItem.substring(index+1), "UTF-8");
                        parameters.put(key, value);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        NaviData naviData = new NaviData();
        // indexOf("/") != 0 means the page does not start with "/", so one is added. The example
        // becomes "/user.detail/info".
        if(page.indexOf("/") != 0){
            page = "/"+page;
        }
        // Runs after the prefix, so every dot becomes a path separator: "/user.detail/info"
        // becomes "/user/detail/info".
        page = page.replace(".", "/");

        naviData.setPage(page);
        naviData.setParameters(parameters);
        // The unparsed URI string is passed as well.
        navigationImpl(naviData, uri);
    }

    public boolean isControlBack(){
        return isControlBack;
    }

    public boolean isVisibleClose(){
        return isVisibleClose;
    }

    public static class NaviData{
        private String page;
        private Map<String, String> parameters;

        public String getPage() {
            return page;
        }

        public Map<String, String> getParameters() {
            return parameters;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

    }

    @JavascriptInterface
    public void showToast(Object params){
        // The argument must be a JSON object string. A missing or empty "content" shows nothing,
        // because optString gives an empty string. Malformed JSON is caught and printed.
        if(mContext != null && params != null) {
            try {
                JSONObject json = new JSONObject(params.toString());
                String content = json.optString("content");
                if (!TextUtils.isEmpty(content)) {
                    Toast.makeText(mContext, content, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
