/*
 * OkHttp interceptor that computes a User-Agent once, at construction, through UserAgentUtils and
 * sets it on each outgoing request that does not already carry one; the request is otherwise
 * forwarded unchanged.
 */
package com.nio.pe.niopower.coremodel.network;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    private final String mUserAgent;

    public static UserAgentInterceptor create(Context context) {
        return new UserAgentInterceptor(context);
    }

    private UserAgentInterceptor(Context context) {
        mUserAgent = UserAgentUtils.getUserAgent(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = chain.request().newBuilder();
        // A header set by the caller wins, and the empty string UserAgentUtils returns on failure
        // adds nothing, leaving OkHttp's own default in place.
        if (originalRequest.header("User-Agent") == null && !TextUtils.isEmpty(mUserAgent)) {
            builder.header("User-Agent", mUserAgent);
        }
        Request request = builder.build();
        return chain.proceed(request);
    }
}
