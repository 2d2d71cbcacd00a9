/*
 * Signing contract: signParams signs a parameter object with a metadata map, and signRequest signs
 * a request from timestamp, refererd, buildId and body strings; both return the signature.
 */
package com.nio.lego.lib.core.network.interceptor;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

public interface SignatureSpi {
    @NotNull
    String signParams(
            @NotNull Object params,
            @NotNull HashMap<String, String> metaData
    );

    @NotNull
    String signRequest(
            @NotNull Object timestamp,
            @NotNull String refererd,
            @NotNull String buildId,
            @NotNull Request request,
            @NotNull ArrayList<String> bodies
    );
}
