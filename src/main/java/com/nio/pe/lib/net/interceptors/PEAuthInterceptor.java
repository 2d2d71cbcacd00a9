/*
 * Adds the SDK's auth token as the Authorization header, leaving a request unchanged when it
 * already carries that header or when the token is null or empty.
 */
package com.nio.pe.lib.net.interceptors;

import androidx.annotation.NonNull;

import com.nio.pe.lib.net.PENetSDK;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PEAuthInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originRequest = chain.request();
        PENetSDK.Companion.checkInit();
        String token = PENetSDK.ipeNetSDK.getAuthToken();
        if (token == null) {
            token = "";
        }
        // A caller-set header wins over the SDK token; a null token was mapped to empty above, so
        // both cases pass the original request through.
        if (originRequest.header("Authorization") != null || token.isEmpty()) {
            return chain.proceed(originRequest);
        } else {
            // The token becomes the whole header value, with no scheme prefix added.
            Request authRequest = originRequest.newBuilder()
                    .header("Authorization", token)
                    .build();
            return chain.proceed(authRequest);
        }
    }
}
