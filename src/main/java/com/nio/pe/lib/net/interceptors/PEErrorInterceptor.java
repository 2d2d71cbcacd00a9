/*
 * Times each request and reports it as a "peapp_api_qos" app event, unless the "android_api_qos"
 * switch is closed. The event carries the URL path, HTTP status, elapsed milliseconds, any thrown
 * error text, and the result_code and request_id read from a readable JSON body. Body parsing
 * works on buffered copies, so the response handed back keeps its full body. Calls whose parsed
 * result_code is "success" send no event; failures, non-JSON bodies and parse errors do.
 */
package com.nio.pe.lib.net.interceptors;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.lib.base.context.PeCommon;
import com.nio.pe.niopower.utils.PESwitcher;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import org.json.JSONObject;

public class PEErrorInterceptor implements Interceptor {
    private static final String logTag = "PEErrorInterceptor";
    private static final Charset utf8Charset = Charset.forName("UTF-8");

    private PEErrorInterceptor() {}

    public static PEErrorInterceptor create() {
        return new PEErrorInterceptor();
    }

    private void fillResultFromBody(Response response, final HashMap<String, String> params)
            throws Exception {
        ResponseBody responseBody = response.body();
        Headers headers = response.headers();
        if (HttpHeaders.hasBody(response) && !hasUnsupportedEncoding(response.headers())) {
            BufferedSource source = responseBody.source();
            // Buffers the whole body inside the source without consuming it, so the bytes stay
            // available to whoever reads the response next.
            source.request(Long.MAX_VALUE);
            Buffer bufferCopy = source.buffer();
            if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                GzipSource gzippedResponseBody = null;
                try {
                    // Decompresses a clone so the shared buffer is not drained; bufferCopy then
                    // points at a fresh buffer holding the plain bytes.
                    gzippedResponseBody = new GzipSource(bufferCopy.clone());
                    bufferCopy = new Buffer();
                    bufferCopy.writeAll(gzippedResponseBody);
                } finally {
                    if (gzippedResponseBody != null) {
                        gzippedResponseBody.close();
                    }
                }
            }

            Charset charset = utf8Charset;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(utf8Charset);
            }
            if (isReadableText(bufferCopy)) {
                // Reads from a clone again, leaving bufferCopy intact; missing keys give ""
                // through optString, while a body that is not a JSON object throws JSONException,
                // which reportQos records instead.
                JSONObject json = new JSONObject(bufferCopy.clone().readString(charset));
                params.put("result_code", json.optString("result_code"));
                params.put("request_id", json.optString("request_id"));
            }
        }
    }

    /**
     * Only an absent, identity or gzip Content-Encoding can be decoded here; anything else, such
     * as br, skips body parsing.
     */
    private boolean hasUnsupportedEncoding(@NonNull Headers headers) {
        String value = headers.get("Content-Encoding");
        return value != null && !value.equalsIgnoreCase("identity") &&
                !value.equalsIgnoreCase("gzip");
    }

    /**
     * Treats the buffer as text when its first code points, up to 16 of them from at most 64
     * bytes, hold no control character other than whitespace. For example a body starting with
     * {"a" passes, a NUL byte fails, and a multi-byte character cut off by the 64-byte copy raises
     * EOFException and returns false.
     */
    public static boolean isReadableText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) break;
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint))
                    return false;
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    private void reportQos(@Nullable Request request, long costMill, @Nullable Response response,
                          @Nullable String errorMessage) {
        final HashMap<String, String> params = new HashMap<>();
        if (request != null) {
            if (request.url() != null) {
                params.put("url", request.url().encodedPath());
            }
            if (response != null) {
                params.put("code_http", response.code() + "");
            }
            if (errorMessage != null) {
                params.put("err_message", errorMessage);
            }
            params.put("time_common", costMill + "");
            try {
                // With a null response, or a body that fails to decode or parse, the exception's
                // message becomes result_code and request_id is set to "err", so the call is
                // reported.
                fillResultFromBody(response, params);
            } catch (Exception e) {
                params.put("result_code", e.getMessage());
                params.put("request_id", "err");
            }
        }
        // A null request leaves params empty, so the lookup yields "" and an empty event is still
        // sent.
        if ("success".equals(params.getOrDefault("result_code", ""))) {
            return;
        }
        PeCommon.INSTANCE.getImpl().sendAppEvent("peapp_api_qos", params);
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        if (PESwitcher.isSwitchClosed("android_api_qos")) {
            return chain.proceed(chain.request());
        }
        Request request = chain.request();
        long start = SystemClock.elapsedRealtime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // The failure is reported with no response and the exception text, then rethrown so
            // callers still see it.
            reportQos(request, SystemClock.elapsedRealtime() - start, null, e.toString());
            throw e;
        }
        reportQos(request, SystemClock.elapsedRealtime() - start, response, null);
        return response;
    }
}
