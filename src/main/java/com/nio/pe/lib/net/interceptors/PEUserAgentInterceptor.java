/*
 * Adds a User-Agent header, computed once per interceptor instance at construction, unless the
 * request already sets one.
 */
package com.nio.pe.lib.net.interceptors;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.nio.pe.lib.net.utils.PEUserAgentUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PEUserAgentInterceptor implements Interceptor {
    private final String userAgent;

    private PEUserAgentInterceptor(Context context) {
        userAgent = PEUserAgentUtils.a(context);
    }

    public static PEUserAgentInterceptor create(Context context) {
        return new PEUserAgentInterceptor(context);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originRequest = chain.request();
        Request.Builder requestBuilder = chain.request().newBuilder();
        // TextUtils.isEmpty is true for null as well as "", so a missing value never sets the
        // header, and a caller-supplied User-Agent is always kept.
        if (originRequest.header("User-Agent") == null && !TextUtils.isEmpty(userAgent)) {
            requestBuilder.header("User-Agent", userAgent);
        }
        // The request is rebuilt even when nothing changed, which yields an equivalent copy.
        return chain.proceed(requestBuilder.build());
    }
}
