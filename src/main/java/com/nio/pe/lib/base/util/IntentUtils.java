/*
 * Reads launch parameters from an Intent, preferring a query parameter on its data URI and falling
 * back to the extra with the same name, and offers Bundle getters that tolerate a null bundle.
 * Query values that are empty or the literal text "null" count as missing, so the extra is used
 * instead.
 */
package com.nio.pe.lib.base.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public class IntentUtils {
    /**
     * Query value treated as absent, e.g. "?id=null".
     */
    private final static String NULL_VALUE = "null";

    public static boolean getBooleanParam(Intent intent, String name) {
        if (intent == null) {
            return false;
        }
        String value = getQueryParam(intent.getData(), name);
        if (!TextUtils.isEmpty(value)) {
            try {
                // Boolean.valueOf never throws and is true only for "true" in any letter case, so
                // "yes" or "1" give false here without the extra being checked.
                return Boolean.valueOf(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return intent.getBooleanExtra(name, false);
    }

    public static int getIntParam(Intent intent, String name) {
        if (intent == null) {
            return 0;
        }
        String value = getQueryParam(intent.getData(), name);
        if (!TextUtils.isEmpty(value)) {
            try {
                // A query value that doesn't parse, e.g. "abc", is logged and then falls through
                // to the int extra.
                return Integer.valueOf(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return intent.getIntExtra(name, 0);
    }

    public static int getBundleInt(Bundle savedInstanceState, String name) {
        if (savedInstanceState == null) {
            return 0;
        }
        return savedInstanceState.getInt(name, 0);
    }

    public static String getStringParam(Intent intent, String name) {
        if (intent == null) {
            return "";
        }
        String value = getQueryParam(intent.getData(), name);
        // Can return null when neither the query nor the extras hold the name.
        return TextUtils.isEmpty(value) ? intent.getStringExtra(name) : value;
    }

    public static String getBundleString(Bundle savedInstanceState, String name) {
        if (savedInstanceState == null) {
            return "";
        }
        return savedInstanceState.getString(name, "");
    }

    /**
     * Returns "" for a null URI, an empty name, a missing parameter or the "null" placeholder, so
     * callers only need to test for emptiness.
     */
    private static String getQueryParam(Uri uri, String name) {
        String value = "";
        if (uri != null && !TextUtils.isEmpty(name)) {
            value = uri.getQueryParameter(name);
            if (TextUtils.isEmpty(value) || NULL_VALUE.equals(value)) {
                value = "";
            }
        }
        return value;
    }
}
