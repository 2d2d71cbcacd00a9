/*
 * Collects broadcast payloads into a map. Each received intent's data extra is parsed as a JSON
 * object and stored under the intent's type extra. getData returns that same map after adding an
 * onResume entry with an empty string.
 */
package com.nio.lego.widget.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nio.lego.widget.web.webview.MpWebLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>定义广播接收器</p>
 *
 */
public class WebCallBackReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.nio.fd.WEB";
    private static String TAG = "WebCallBackReceiver";
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        if (data == null) {
            data = new HashMap<>();
        }
        // This runs on every call, so the returned map always holds onResume, reset to an empty
        // string.
        data.put("onResume", "");
        return data;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (data == null) {
            data = new HashMap<>();
        }

        if (intent == null) {
            return;
        }
        try {
            String errorData = intent.getStringExtra("data");
            String type = intent.getStringExtra("type");
            // A repeated type replaces the earlier entry, and HashMap accepts a null type as a
            // key. Malformed JSON is caught below as a JSONException and the entry is skipped.
            data.put(type, new JSONObject(errorData));
        } catch (NullPointerException e) {
            e.printStackTrace();
            MpWebLog.e(TAG, e.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
