/*
 * Uri helpers for the parser: tolerant parsing, scheme and host tests used by the handlers, and
 * query rewriting that adds the bridge flags. Failures are swallowed: parsing and rewriting return
 * null, and both with* methods then fall back to the input string.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 对于路由进行统一处理的工具类
 */
public class DeepLinkUrlUtils {

    /**
     * 为链接追加 load_js_bridge / show_navigator 参数，值为空则不追加
     *
     * @param url
     * @param loadJsBridge
     * @param showNavigator
     * @return
     */
    public static String withBridgeParams(String url, String loadJsBridge, String showNavigator) {
        try {
            // For a null url, parseUri yields null, withQueryParam passes null through, and the
            // input is returned as is.
            Uri uri = parseUri(url);
            Uri result = null;
            // A result from the first append is the base for the second, so both keys end up in
            // the URL; when both values are empty, result stays null and url is unchanged.
            if (!TextUtils.isEmpty(loadJsBridge)) {
                result = withQueryParam(uri, DeepLinkParam.loadJsBridge, loadJsBridge);
            }
            if (!TextUtils.isEmpty(showNavigator)) {
                result = withQueryParam(result != null ? result : uri, DeepLinkParam.showNavigator, showNavigator);
            }
            if (result != null) {
                url = result.toString();
            }
        } catch (Exception ignore) {
        }
        return url;
    }


    /**
     * 用于标记是否显示NavBar和是否加载JSBridge
     */
    public static String withBridgeFlags(String url, boolean loadJsBridge, boolean showNavigator) {
        try {
            Uri uri = parseUri(url);
            // Booleans are written as the strings true or false, replacing any existing value.
            uri = withQueryParam(uri, DeepLinkParam.loadJsBridge, "" + loadJsBridge);
            uri = withQueryParam(uri, DeepLinkParam.showNavigator, "" + showNavigator);
            if (uri != null) {
                url = uri.toString();
            }
        } catch (Exception ignore) {
        }
        return url;
    }

    public static Uri parseUri(String uriString) {
        try {
            // Uri.parse throws for null input, which becomes null here; other strings are not
            // validated, so non-null does not mean well-formed.
            return Uri.parse(uriString);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isHttpUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        return DeepLinkParam.httpScheme.equals(scheme) || DeepLinkParam.httpsScheme.equals(scheme);
    }

    /**
     * 判断是否是配置所需要的域名
     *
     * @param uri
     * @return
     */
    public static boolean isConfigHost(Uri uri) {
        if (uri == null) {
            return false;
        }
        String host = DeepLinkConfig.getHost();
        String uriHost = uri.getHost();
        // Exact, case-sensitive match; with no config the host is empty and this is false for
        // every URI.
        return !TextUtils.isEmpty(uriHost) && !TextUtils.isEmpty(host) && uriHost.equals(host);
    }

    public static  boolean isAppScheme(Uri uri) {
        if (uri == null) {
            return false;
        }
        return DeepLinkParam.appScheme.equalsIgnoreCase(uri.getScheme());
    }

    /**
     * 根据URI的host来识别是否属于品牌域名（含子域名），不判断后面的参数
     *
     * @param uri
     * @return
     */
    public static boolean isBrandDomain(Uri uri) {
        if (uri == null) {
            return false;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase();
        // The leading dot keeps look-alike hosts out: shop.brand.example and brand.example pass,
        // otherbrand.example fails.
        return host.endsWith("." + DeepLinkParam.brandDomain) || host.endsWith("." + DeepLinkParam.legacyDomain)
                || host.equals(DeepLinkParam.brandDomain) || host.equals(DeepLinkParam.legacyDomain);
    }

    /**
     * 根据URL的host来识别是否属于品牌域名（含子域名），不判断后面的参数
     *
     * @param url
     * @return
     */
    public static boolean isBrandUrl(String url) {
        return isBrandDomain(parseUri(url));
    }

    /**
     * 注意：此方法会对原有值进行一次编码
     */
    public static Uri withQueryParam(Uri inputUri, String paramKey, String paramValue) {
        if (inputUri == null) {
            return inputUri;
        }
        try {
            // Rebuilds the query: each existing name is re-added via getQueryParameter, which
            // returns only the first value, so a?x=1&x=2 with y=3 gives x=1 and y=3. HashSet order
            // may reorder parameters, and decoded values are re-encoded when appended.
            Set<String> names = new HashSet<>(inputUri.getQueryParameterNames());
            Uri.Builder builder = inputUri.buildUpon().clearQuery();
            names.add(paramKey);
            for (String name : names) {
                builder.appendQueryParameter(name, (name.equals(paramKey))
                        ? paramValue : inputUri.getQueryParameter(name));
            }
            return builder.build();
        } catch (Exception ignore) {
        }
        // Reached only when rebuilding threw.
        return null;
    }
}
