package com.nio.paymentsdk;

import android.content.Context;

import org.json.JSONException;

import shellsuperv.vmppro;

public class Util {

    static {
        // These eleven init calls all run at class load, before any native method here is reached.
        // Keep them together in this static block.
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

    public static native String e(String value);

    public static native String f(String value);

    public static native String g(String jsonStr) throws JSONException;

    public static native boolean h(Context mContext);

    public static native boolean i(CharSequence cs);

    public static native String j(String str);

    public static native void k(String string);
}
