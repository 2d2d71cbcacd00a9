/*
 * Wraps one lazily built Gson instance that keeps Java field names unchanged as JSON keys and
 * converts between JSON text and objects. Every method builds the shared instance on first use if
 * needed, and turns any failure into a printed stack trace and a null result.
 */
package com.nio.pe.lib.base.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonCore {
    /**
     * Created by whichever method runs first and reused by all later calls.
     */
    private static Gson gson;
    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;
        try {
            if (gson == null) {
                gson = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                        .create();
            }
            // Trims non-empty input before parsing; null or empty text is passed through as it is.
            String trimJson = json;
            if (!TextUtils.isEmpty(json)) {
                trimJson = json.trim();
            }
            t = gson.fromJson(trimJson, classOfT);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return t;
    }

    @Nullable
    public static <T> T fromJsonType(String json, Type type) {
        T t = null;
        try {
            if (gson == null) {
                gson = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                        .create();
            }
            String trimJson = json;
            if (!TextUtils.isEmpty(json)) {
                trimJson = json.trim();
            }
            t = gson.fromJson(trimJson, type);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return t;
    }

    /**
     * Returns null instead of throwing if serialization fails.
     */
    public static String toJson(Object object) {
        String json = null;
        try {
            if (gson == null) {
                gson = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                        .create();
            }
            json = gson.toJson(object);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return json;
    }
}
