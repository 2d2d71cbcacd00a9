/*
 * JSON checks on a payment string. getPayData returns the string unchanged only when it parses as
 * a JSON object that names a channel, and getStatus extracts its status field. Both report parse
 * failures as null instead of throwing. The remaining members are declared native.
 */
package com.nio.paymentsdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import shellsuperv.vmppro;

public class Util {

    static {
        vmppro.init(580);
        vmppro.init(579);
        vmppro.init(578);
        vmppro.init(577);
        vmppro.init(576);
        vmppro.init(575);
        vmppro.init(574);
        vmppro.init(573);
        vmppro.init(572);
        vmppro.init(571);
        vmppro.init(570);
    }

    public static native boolean a(String string);

    public static native boolean b(String string);

    public static native int c(String str);

    public static native int d(String jsonStr) throws JSONException;

    /**
     * 支付数据：orderInfo为带渠道（channel或payMode）的json时原样返回，否则返回null
     */
    public static String getPayData(String value) {
        if (value == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            // These are the same two keys PayFactory.create reads. Example:
            // {"payMode":"alipay_app"} comes back unchanged, while {} or text that is not JSON
            // gives null. A non-null result does not mean PayFactory.create has a case for that
            // channel.
            if (json.optString(Constant.CHANNEL_PAY_KEY).isEmpty() && json.optString("payMode").isEmpty()) {
                return null;
            }
            return value;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 支付状态：orderInfo中的status，没有时为null
     */
    public static String getStatus(String value) {
        try {
            JSONObject json = new JSONObject(value);
            // has is checked first so that an absent status gives null rather than the ""
            // optString would return. {"status":1} gives "1", since optString turns numbers into
            // text.
            return json.has("status") ? json.optString("status") : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public static native String g(String jsonStr) throws JSONException;

    public static native boolean h(Context mContext);

    public static native boolean i(CharSequence cs);

    public static native String j(String str);

    public static native void k(String string);
}
