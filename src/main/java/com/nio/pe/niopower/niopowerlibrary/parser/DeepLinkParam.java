/*
 * Shared constants for the link parser: query keys, schemes, hosts and the web view route.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

public class DeepLinkParam {
    /**
     * 控制是否显示WebView的Navigation Bar
     */
    public static final String showNavigator = "show_navigator";
    public static final String loadJsBridge = "load_js_bridge";
    /**
     * 用于承载H5链接的页面路由
     */
    public static final String webViewUri = "nio://web/view";
    public static final String httpsScheme = "https";
    /**
     * isHttpUri and IndirectLinkHandler compare these schemes case-sensitively.
     */
    public static final String httpScheme = "http";

    public static final String devLinkHost = "l-dev.brand.example";
    public static final String testLinkHost = "l-test.brand.example";
    public static final String stagingLinkHost = "l-stg.brand.example";
    public static final String liveLinkHost = "l.brand.example";

    public static final String apiParam = "nio_api";

    public static final String legacyDomain = "legacy-brand.example";
    /**
     * isBrandDomain accepts these as the whole host or as a suffix after a dot.
     */
    public static final String brandDomain = "brand.example";

    public static final String url = "url";
    public static final String link = "link";

    /**
     * 应用自有的 scheme
     */
    public static final String appScheme = "niopower";

}
