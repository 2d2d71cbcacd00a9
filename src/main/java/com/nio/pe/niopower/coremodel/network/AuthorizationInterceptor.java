/*
 * OkHttp interceptor that reads the current token from AccountManager on every request. When a
 * token exists, it sets the Authorization header to the type-prefixed value, replacing any
 * existing one; otherwise the request passes through unchanged.
 */
package com.nio.pe.niopower.coremodel.network;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthorizationInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String accessToken = AccountManager.getInstance().getAccessToken();
        Request originalRequest = chain.request();
        Request newRequest;
        if (!TextUtils.isEmpty(accessToken)) {
            newRequest = originalRequest.newBuilder()
                    .header("Authorization", accessToken)
                    .build();
        }else{
            newRequest = originalRequest;
        }
        return chain.proceed(newRequest);
    }
}
