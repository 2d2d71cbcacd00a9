/*
 * Adds a signature to outgoing requests. intercept logs the request, then signRequest gathers the
 * request's own parameters (the query for GET, form fields for body methods), merges extraParams
 * over them, and adds the provider's application and access token plus a digest that Utility
 * computes over those parameters and the app secret. The signed parameters replace the query of a
 * GET or the body of a non-JSON request. JSON bodies stay as they are and get a separately signed
 * query from buildSignedUrl. The response goes through consumeResponse before it is returned.
 */
package com.nio.core.http.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.nio.core.http.provider.ISignProvider;
import com.nio.core.log.Logger;
import com.nio.core.utils.HttpUtils;
import com.nio.core.utils.Utility;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class TokenInterceptor implements Interceptor{

    private static final String TAG = "TokenInterceptor";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String FORM_PARAMS_PREFIX = "FormBody params:";
    /**
     * Supplies application, access token and app secret. When it is null, signRequest logs the
     * parameters and returns the request unsigned.
     */
    private ISignProvider signProvider;
    /**
     * Merged into each request's parameters, replacing same-named ones; null means none are added.
     */
    private Map<String, String> extraParams;

    public TokenInterceptor(@NonNull ISignProvider signProvider) {
        this(signProvider, null);
    }

    public TokenInterceptor(@NonNull ISignProvider signProvider, Map<String, String> extraParams) {
        this.signProvider = signProvider;
        this.extraParams = extraParams;
    }

    /**
     * Appends each entry as an encoded query parameter. A null value fails isPlainValue and is
     * dropped, so a key mapped to null never reaches the URL. With a null or empty map, the URL
     * comes back re-serialised by Uri with nothing added.
     */
    private String appendParams(String url, Map<String, String> params) {
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        if (params != null && (!params.isEmpty())) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (isPlainValue(value)) {
                    uriBuilder.appendQueryParameter(key, Utility.toParamValue(value).toString());
                }
            }
            return uriBuilder.toString();
        } else {
            return uriBuilder.toString();
        }
    }

    private boolean isPlainValue(Object value) {
        return value instanceof String
                || value instanceof Boolean
                || value instanceof Number
                || value instanceof Date;
    }

    /**
     * Returns name to value for each form field, or null when the body is missing, not a FormBody,
     * or has no fields. For a repeated name only the last value is kept, because later puts
     * overwrite earlier ones.
     */
    private Map<String, String> getFormParams(Request request) {
        FormBody formBody;
        try {
            formBody = (FormBody) request.body();
        } catch (ClassCastException e) {
            e.printStackTrace();
            formBody = null;
        }
        Map<String, String> formBodyParams = null;
        if (formBody != null) {
            int formBodySize = formBody.size();
            if (formBodySize > 0) {
                formBodyParams = new HashMap<>();
                for (int i = 0; i < formBodySize; i++) {
                    formBodyParams.put(formBody.name(i), formBody.value(i));
                }
            }
        }
        return formBodyParams;
    }

    /**
     * Passes the response to HttpUtils.printResponse. An IOException there is turned into
     * stack-trace text and logged as an error instead of failing the call.
     */
    private void consumeResponse(Response response) {
        Writer writer = null;
        try {
            HttpUtils.printResponse(response);
        } catch (IOException e) {
            try {
                writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer));
                writer.flush();
                writer.close();
                Logger.error(HttpUtils.LOG_TAG + writer.toString());
            } catch (IOException e1) {
                if (writer != null) {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (IOException e2) {
                    }
                }
            }
        }

    }

    /**
     * url.queryParameter returns the first value for a name, so for the query a=1&a=2 the map
     * holds a=1. A URL without a query gives an empty map.
     */
    private Map<String, String> getQueryParams(Request request) {
        Map<String, String> queryParams = null;
        final HttpUrl url = request.url();
        final Set<String> names = url.queryParameterNames();
        if (names != null) {
            queryParams = new HashMap<>();
            Iterator<String> iterator = names.iterator();
            while (iterator.hasNext()) {
                String name = iterator.next();
                queryParams.put(name, url.queryParameter(name));
            }
        }
        return queryParams;
    }

    /**
     * GET yields its query parameters. POST, PUT, DELETE and PATCH yield form fields only when the
     * body is a FormBody. Every other case returns null, which signRequest replaces with an empty
     * map.
     */
    public Map<String, String> getRequestParams(Request request) {
        final String method = request.method();
        Map<String, String> requestParams = null;
        if ("GET".equals(method)) {
            return getQueryParams(request);
        } else if ("POST".equals(method) || "PUT".equals(method)
                || "DELETE".equals(method) || "PATCH".equals(method)) {
            final RequestBody requestBody = request.body();
            if (requestBody != null && requestBody instanceof FormBody) {
                return getFormParams(request);
            }
        }
        return requestParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUtils.printRequest(chain);
        Request signedRequest = signRequest(request);
        Response response;
        try {
            response = chain.proceed(signedRequest);
        } catch (Exception e) {
            // The failure is logged and rethrown unchanged, so callers still see the original
            // exception and the response is never logged.
            Logger.i(HttpUtils.LOG_TAG + "HTTP FAILED: ", e);
            throw e;
        }
        consumeResponse(response);
        return response;
    }

    private Request signRequest(Request request) {
        Map<String, String> requestParams = getRequestParams(request);
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
        // Extras are applied after the request's own values, so an extra with the same key
        // overrides, e.g. query page=2 with extra page=1 signs page=1.
        if (extraParams != null) {
            Set<Map.Entry<String, String>> extraEntrySet = extraParams.entrySet();
            for (Map.Entry<String, String> entry : extraEntrySet) {
                requestParams.put(entry.getKey(), entry.getValue());
            }
        }
        String prettyParams = new Gson().toJson(requestParams);
        Logger.print(HttpUtils.LOG_TAG + FORM_PARAMS_PREFIX + prettyParams);
        if (signProvider == null) {
            return request;
        }
        // These are added after the log line above, so the printed parameters never show the
        // access token.
        requestParams.put("application", signProvider.getApplication());
        requestParams.put("accessToken", signProvider.getAccessToken());

        String signContent = Utility.buildSignContent(requestParams);

        // The app secret is only appended to the signing text and never put into requestParams, so
        // it does not appear in the URL or body.
        signContent += signProvider.getAppSecret();
        String digest = Utility.digest(signContent);
        // The digest is put in only after it is computed, so it is not part of its own input.
        requestParams.put("digest", digest);
        String method = request.method();
        if ("GET".equals(method)) {
            HttpUrl url = request.url();
            StringBuilder newUrlBuilder = new StringBuilder();
            // Only the scheme, host, port and path segments are kept. The original query values
            // come back through requestParams.
            newUrlBuilder.append(url.scheme()).append("://").append(url.host());
            // The port is written only when it differs from the scheme default: https on 443 gives
            // no port, while https on 8443 adds ":8443".
            if (url.port() != HttpUrl.defaultPort(url.scheme())) {
                newUrlBuilder.append(":").append(url.port());
            }
            List<String> pathSegments = url.pathSegments();
            for (int i = 0; i < pathSegments.size(); i++) {
                newUrlBuilder.append("/").append(pathSegments.get(i));
            }
            // The URL is rebuilt from requestParams alone. For example, query page=2 with extra
            // channel=x becomes path?page=2&channel=x&application=…&accessToken=…&digest=…, in
            // HashMap iteration order.
            return request.newBuilder()
                    .url(appendParams(newUrlBuilder.toString(), requestParams))
                    .build();
        } else if ("POST".equals(method) || "PUT".equals(method) || "DELETE".equals(method) || "PATCH".equals(method)) {
            // This holds whenever the body is non-null; a null body skips to the form branch
            // below.
            if (request.body() instanceof RequestBody) {//优先判断是否json对象
                MediaType mediaType = request.body().contentType();
                if (mediaType != null && mediaType.toString().contains("application/json")) {

                    // The JSON body is sent unchanged. buildSignedUrl signs afresh, so the
                    // requestParams gathered above, including extraParams, are not used on this
                    // path.
                    String newUrl = buildSignedUrl(request);
                    Logger.print("重新拼接的URL" + newUrl);
                    return request.newBuilder()
                            .url(newUrl)
                            .method(method, request.body())
                            .build();
                }
            }
            // Any null or non-JSON body is replaced by a form built from requestParams: the
            // original form fields if there were any, extraParams, application, accessToken and
            // digest.
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (Object key : requestParams.keySet()) {
                String stringKey = key.toString();
                bodyBuilder.add(stringKey, requestParams.get(stringKey));
            }
            return request.newBuilder()
                    .method(method, bodyBuilder.build())
                    .build();

        }
        // Methods other than GET, POST, PUT, DELETE and PATCH are returned as they came in,
        // without signing.
        return request;
    }

    /**
     * Builds the signed URL for a JSON request. It signs application, accessToken and the body
     * text (as jsonData) with the app secret, then appends application, accessToken and digest to
     * the URL.
     */
    private String buildSignedUrl(Request request) {
        HttpUrl url = request.url();
        StringBuilder newUrlBuilder = new StringBuilder();
        newUrlBuilder.append(url.scheme()).append("://").append(url.host());
        if (url.port() != HttpUrl.defaultPort(url.scheme())) {
            newUrlBuilder.append(":").append(url.port());
        }
        List<String> pathSegments = url.pathSegments();
        for (int i = 0; i < pathSegments.size(); i++) {
            newUrlBuilder.append("/").append(pathSegments.get(i));
        }
        // The existing query is kept in its encoded form, but it is not part of the signed
        // content.
        if (url.encodedQuery() != null) {
            newUrlBuilder.append("?").append(url.encodedQuery());
        }
        Map<String, String> requestParams = new HashMap<>();

        requestParams.put("application", signProvider.getApplication());
        Logger.d(HttpUtils.LOG_TAG + "application: ", signProvider.getApplication());
        requestParams.put("accessToken", signProvider.getAccessToken());

        RequestBody requestBody = request.body();

        // The body is copied into a buffer so it can be read as text without changing the request
        // that is sent.
        Buffer requestBuffer = new Buffer();
        if (requestBody != null) {
            try {
                requestBody.writeTo(requestBuffer);
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // The charset comes from the content type when it declares one, otherwise
                    // UTF-8.
                    charset = contentType.charset(UTF_8);
                }
                String bodyContent = requestBuffer.readString(charset);
                Logger.d(HttpUtils.LOG_TAG + "body 内容: ", bodyContent);
                // An empty body adds no jsonData, so only application and accessToken are signed.
                // If writeTo fails, the body is left out of the signature in the same way.
                if (!TextUtils.isEmpty(bodyContent)) {
                    requestParams.put("jsonData", bodyContent);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String signContent = Utility.buildSignContent(requestParams);
        Logger.i(HttpUtils.LOG_TAG + "加密之前的参数 ==>: ", signContent);
        String digest = Utility.digest(signContent + signProvider.getAppSecret());
        Logger.i(HttpUtils.LOG_TAG + "digest ==>: ", digest);
        requestParams.put("digest", digest);
        // jsonData is removed after signing, so the body is covered by the digest but not copied
        // into the URL.
        requestParams.remove("jsonData");
        return appendParams(newUrlBuilder.toString(), requestParams);
    }

}
