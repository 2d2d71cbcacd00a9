/*
 * An OkHttp interceptor adds common query parameters to each outgoing request. The app id, region,
 * language, app version and terminal JSON are built once in the constructor. The device id and the
 * timestamp in seconds are computed on each request. Before privacy consent the device id is a
 * random UUID kept through PersistenceManager. After consent it is the Android ID, then the
 * telephony device id, then a random UUID, cached in a static field for the rest of the process.
 * addQueryParameter appends, so a parameter already in the URL with the same name ends up
 * repeated, not replaced.
 */
package com.nio.pe.niopower.coremodel.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.core.util.Pair;

import com.google.gson.JsonObject;
import com.nio.android.lego.xhook.core.privacy.sentry.MixedPrivacy;
import com.nio.pe.niopower.utils.PEContext;
import com.nio.pe.niopower.utils.PEPrivacy;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * 公共参数:
 * device_id        : UUID/IMEI
 * app_ver          : 应用版本
 * app_id           : 100531
 * region           : 国家/地区
 * lang             : 语言
 * terminal         : 设备信息, json
 * timestamp        :  秒数
 */

public class RequestParameterInterceptor implements Interceptor {
    public final static String API_ID = "100531";
    /**
     * Set only after privacy consent; from then on every call returns it for the life of the
     * process.
     */
    private static String sDeviceID;
    /**
     * In-memory copy of the persisted device UUID, used while consent is missing.
     */
    private static String sUUID;
    /**
     * Caches the market name once a non-empty value is found; public and static, so it is shared
     * by every caller.
     */
    public static String sNioPhoneDeviceName;

    private final static String COUNTRY_CODE = "country_code";
    private final static String DEVICE_ID = "device_id";//UUID/IMEI
    private final static String APP_VER = "app_ver";
    private final static String APP_ID = "app_id";
    private final static String REGION = "region";
    private final static String REGION_CN = "cn";
    private final static String LANG = "lang";
    private final static String LANG_ZH_CN = "zh-cn";
    private final static String TIMESTAMP = "timestamp";
    private final static String TERMINAL = "terminal";
    private final static String NONCE = "nonce";
    private final static String COUNTRY_CN = "86";//86中国大陆

    /**
     * Pair equality compares both members, so adding an identical pair again has no effect.
     * ArraySet keeps entries ordered by hash, so query parameters may not appear in the order they
     * were added.
     */
    private final Set<Pair<String, String>> mPairSet = new ArraySet<>(4);

    private final String mTerminal;

    /**
     * If the package lookup throws, app_ver is left out and every other parameter is still added.
     */
    private RequestParameterInterceptor(Context context) {
        mPairSet.add(new Pair<>(APP_ID, API_ID));
        mPairSet.add(new Pair<>(REGION, REGION_CN));
        mPairSet.add(new Pair<>(LANG, LANG_ZH_CN));

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (null != pInfo) {
                mPairSet.add(new Pair<>(APP_VER, pInfo.versionName));
            }
        } catch (Exception e) {
            //ignore
        }

        // Produces something like {"name":"Pixel7","model":"googlePixel7"}, which is URL-encoded
        // as a single query value.
        JsonObject terminal = new JsonObject();
        terminal.addProperty("name", getDeviceName());
        terminal.addProperty("model", getModel());

        mTerminal = terminal.toString();
        mPairSet.add(new Pair<>(TERMINAL, mTerminal));
    }

    public static RequestParameterInterceptor create(Context context) {
        return new RequestParameterInterceptor(context);
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceID(@NonNull Context context) {
        // Before consent the result is not cached in sDeviceID, so the first call after consent
        // switches to the Android ID. In debug builds the stack trace shows which caller asked
        // early.
        if (!PEPrivacy.isPrivacyAgreed()) {
            if (PEContext.isDebug()) {
                Timber.tag("PEPrivacy").w("device_id got uuid");
                Timber.tag("PEPrivacy").d(Log.getStackTraceString(new Throwable()));
            }
            return getUUID();
        }
        if (!TextUtils.isEmpty(sDeviceID)) {
            return sDeviceID;
        }
        // The fallback chain is Android ID first, then the telephony device id, then a random
        // UUID.
        String androidID = MixedPrivacy.getSettingsSecureString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            final TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (TextUtils.isEmpty(androidID)) {
                androidID = MixedPrivacy.getDeviceId(tm);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(androidID)) {
            // This random fallback is cached only in memory, so a new one is made after the
            // process restarts.
            androidID = UUID.randomUUID().toString();
        }
        sDeviceID = androidID;

        return androidID;
    }

    public static String getDeviceName() {
        String deviceName = Build.MODEL;
        if ("NIO".equalsIgnoreCase(Build.BRAND)) {
            deviceName = getNioPhoneDeviceName();
        }

        // The pattern \s* removes all whitespace, so "Pixel 7 Pro" becomes "Pixel7Pro"; a null
        // name becomes "".
        return deviceName != null ? deviceName.trim().replaceAll("\\s*", "") : "";
    }

    public static String getModel() {
        // Brand and model are joined with no separator, so "google" and "Pixel 7" give
        // "googlePixel7".
        String model = Build.BRAND + Build.MODEL;
        return model != null ? model.trim().replaceAll("\\s*", "") : "";

    }

    /**
     * SystemProperties is a hidden platform class, so it is reached by reflection; get is static,
     * so the object passed to invoke is ignored. While the result stays empty, each call tries
     * again.
     */
    public static String getNioPhoneDeviceName() {
        if (TextUtils.isEmpty(sNioPhoneDeviceName)) {
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method method = clazz.getMethod("get", String.class);
                sNioPhoneDeviceName = (String) (method.invoke(clazz, "ro.product.marketname"));
            } catch (Exception ex) {
                // ignore
            }

            if (TextUtils.isEmpty(sNioPhoneDeviceName)
                    && "N2301".equalsIgnoreCase(Build.MODEL)) {
                sNioPhoneDeviceName = "NIO Phone";
            }
        }
        return sNioPhoneDeviceName;
    }

    /**
     * Memory first, then the persisted value, then a new random UUID that is saved, so the id
     * lasts across restarts until the preference file is cleared.
     */
    private static String getUUID() {
        if (TextUtils.isEmpty(sUUID)) {
            sUUID = PersistenceManager.getInstance().getDeviceUUID();
            if (TextUtils.isEmpty(sUUID)) {
                sUUID = UUID.randomUUID().toString();
                PersistenceManager.getInstance().setDeviceUUID(sUUID);
            }
        }
        return sUUID;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        final Request original = chain.request();

        final Request.Builder builder = original.newBuilder();
        final HttpUrl.Builder httpUrlBuilder = original.url().newBuilder();

        for (Pair<String, String> pair : mPairSet) {
            httpUrlBuilder.addQueryParameter(pair.first, pair.second);
        }

        // Read on every request because privacy consent can change while the interceptor is alive.
        final String deviceID = getDeviceID(PEContext.getContext());
        httpUrlBuilder.addQueryParameter(DEVICE_ID, deviceID);

        // Whole seconds, with the remainder dropped: 12345678 ms becomes 12345.
        final long timestamp = System.currentTimeMillis() / 1000L;
        httpUrlBuilder.addQueryParameter(TIMESTAMP, String.valueOf(timestamp));
        builder.url(httpUrlBuilder.build());
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
