/*
 * Appends common query parameters to every request URL. App id, region, language, app version and
 * a JSON terminal description are computed once in the constructor and kept in a set; the shared
 * deviceId and a Unix timestamp in seconds are added on each call. Parameters are appended, not
 * replaced, so a name already in the URL appears twice.
 */
package com.nio.pe.lib.net.interceptors;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.nio.lego.lib.core.AppContext;
import com.nio.pe.lib.net.PENetSDK;
import com.nio.pe.lib.net.utils.DeviceUtils;
import com.nio.pe.lib.net.utils.RomUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PEParamsInterceptor implements Interceptor {
    private static final String appIdKey = "app_id";
    private static final String regionKey = "region";
    private static final String langKey = "lang";
    private static final String appVerKey = "app_ver";
    private static final String terminalKey = "terminal";
    private static final String deviceIdKey = "device_id";
    private static final String timestampKey = "timestamp";
    private static final String countryCodeKey = "country_code";
    private static final String nonceKey = "nonce";

    private static final String defaultLang = "zh-cn";
    private static final String regionCn = "cn";
    private static final String regionCnUpper = "CN";

    /**
     * Static, so each construction overwrites the value seen by every instance; when it is null
     * the device_id parameter is left out.
     */
    private static String deviceId;

    /**
     * An ArraySet of pairs: an identical name-value pair is stored once, and iteration order need
     * not match the order of the add calls.
     */
    private final Set<Pair<String, String>> queryParams = new ArraySet<>(4);

    private final String terminalJson;
    private final static String chinaCallingCode = "86";
    private static String cachedDeviceInfo;

    private PEParamsInterceptor(Context context) {
        deviceId = DeviceUtils.a(context);
        // Read once here, so a later change to the SDK's app key does not reach requests.
        queryParams.add(new Pair<>(appIdKey, PENetSDK.ipeNetSDK.getAppKey()));
        Object openISORule = AppContext.getCustomValue("open_iso_rule");
        // Only a Boolean true selects "CN"; an absent value, a string "true" or anything else
        // falls back to "cn".
        if (openISORule instanceof Boolean && (Boolean) openISORule) {
            queryParams.add(new Pair<>(regionKey, regionCnUpper));
        } else {
            queryParams.add(new Pair<>(regionKey, regionCn));
        }

        queryParams.add(new Pair<>(langKey, defaultLang));
        // If the package lookup throws, app_ver is omitted; a null versionName adds the name with
        // no value.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pi != null) {
                queryParams.add(new Pair<>(appVerKey, pi.versionName));
            }
        } catch (Exception ignored) {
        }
        Map<String, String> terminalMap = new HashMap<>();
        terminalMap.put("name", RomUtils.getInstance().getRomName());
        terminalMap.put("model", DeviceUtils.b());
        // Serialised as a small JSON object with name and model keys, which addQueryParameter
        // percent-encodes into the URL.
        terminalJson = new Gson().toJson(terminalMap);
        queryParams.add(new Pair<>(terminalKey, terminalJson));
    }

    public static PEParamsInterceptor create(Context context) {
        return new PEParamsInterceptor(context);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request origin = chain.request();
        Request.Builder requestBuilder = origin.newBuilder();
        HttpUrl.Builder originUriBuilder = origin.url().newBuilder();
        for (Pair<String, String> pair : queryParams) {
            originUriBuilder.addQueryParameter(pair.first, pair.second);
        }
        if (deviceId != null) {
            originUriBuilder.addQueryParameter(deviceIdKey, deviceId);
        }

        // Whole seconds, truncated: for example 1234567 ms becomes 1234.
        originUriBuilder.addQueryParameter(timestampKey, String.valueOf(System.currentTimeMillis() / 1000));
        requestBuilder.url(originUriBuilder.build());
        return chain.proceed(requestBuilder.build());
    }
}
