/*
 * Decides whether a url may be loaded. Local asset and app-data file urls are let through first.
 * isSafeUrl rejects empty and non-http(s) urls, accepts every http(s) url when the SDK's check is
 * disabled, and otherwise matches the host against one list. That list is the runtime list, else
 * the stored config, else the built-in defaults. The default list and the runtime list are static
 * state shared by every caller.
 */
package com.nio.lego.widget.web.security;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nio.lego.widget.web.CommWebViewSdk;
import com.nio.lego.widget.web.LgWebStorage;
import com.nio.lego.widget.web.bean.LgWebWhiteConfig;
import com.nio.lego.widget.web.webview.MpWebLog;

import java.util.ArrayList;
import java.util.List;

public class SecurityDomainUtils {

    private static final String TAG = "DomainUtils";
    private static final String MAIN_DOMAIN = "vendor.example";
    private static final String INT_DOMAIN = "vendor-int.example";
    private static final String HOME_DOMAIN = "vendor-home.example";
    private static final String MONEY_DOMAIN = "vendor-money.example";
    private static final String INS_DOMAIN = "vendor-ins.example";
    private static final String CN_DOMAIN = "vendor-cn.example";
    private static final String PARTNER_DOMAIN = "partner.example";
    private static final String OFFLINE = "offline";
    private static final String CPCN_COM_CN ="cpcn.com.cn";
    private static final String FEISHU_CN ="feishu.cn";

    /**
     * Fallback list, used when neither the runtime list nor the stored config has any entries.
     */
    private static ArrayList<String> DEFAULT_DOMAINS = new ArrayList<>();
    private static ArrayList<String> localWhiteList = new ArrayList<>();

    static {
        DEFAULT_DOMAINS.add(MAIN_DOMAIN);
        DEFAULT_DOMAINS.add(INT_DOMAIN);
        DEFAULT_DOMAINS.add(HOME_DOMAIN);
        DEFAULT_DOMAINS.add(MONEY_DOMAIN);
        DEFAULT_DOMAINS.add(OFFLINE);
        DEFAULT_DOMAINS.add(CN_DOMAIN);
        DEFAULT_DOMAINS.add(INS_DOMAIN);
        DEFAULT_DOMAINS.add(CPCN_COM_CN);
        DEFAULT_DOMAINS.add(FEISHU_CN);
        DEFAULT_DOMAINS.add(PARTNER_DOMAIN);
    }

    public static boolean isSafeUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            MpWebLog.e("loadUrl is null");
            return false;
        }
        // Local file urls are accepted before the scheme and whitelist checks, so they pass
        // whether or not the whitelist is enabled.
        if (isLocalFileUrl(context, url))
            return true;
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        if (!CommWebViewSdk.getInstance().isEnabled()) {
            MpWebLog.d("白名单校验未开启");
            return true;
        }

        // Whitelist priority: locally set list, then stored config, then built-in defaults
        List<String> host = null;
        if (localWhiteList != null && localWhiteList.size() > 0) {
            host = localWhiteList;
        } else {
            try {
                LgWebWhiteConfig whiteConfig = LgWebStorage.Companion.getInstance().getWhiteConfig();
                if (whiteConfig != null && whiteConfig.getHost() != null && whiteConfig.getHost().size() > 0) {
                    host = whiteConfig.getHost();
                }
            } catch (Exception e) {
                MpWebLog.e("localStorageWhiteList gson change error");
            }

            if (host == null) {
                host = DEFAULT_DOMAINS;
            }
        }

        // Only the parsed copy is lowercased, so host matching ignores case.
        Uri uri = Uri.parse(url.toLowerCase());
        MpWebLog.d(uri.toString());
        String domain = uri.getHost();
        for (String item : host) {
            // The leading dot keeps partial names out: with the item example.org, the host
            // m.example.org matches, but myexample.org does not.
            if (domain.endsWith("." + item) || domain.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLocalFileUrl(Context context, String url) {

        // Parent-directory segments, literal or percent-encoded, reject the url before any prefix
        // is tried.
        if (url.contains("../") || hasParentSegment(url))
            return false;

        if (url.startsWith("file:///android_asset")) {
            return true;
        }

        if (url.startsWith("file:///data/data/" + context.getPackageName())) {
            return true;
        }

        if (url.startsWith("file://" + context.getFilesDir())) {
            return true;
        }

        return false;
    }

    private static boolean hasParentSegment(String url) {
        String decoded = Uri.decode(url).replace('\\', '/');
        for (String segment : decoded.split("/")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

    public static void setLocalWhiteList(List<String> host) {
        // A null or empty list leaves the current one in place. Once set, the runtime list can
        // only be replaced, never emptied here, and the stored config and defaults stop being
        // consulted.
        if (host != null && host.size() > 0) {
            localWhiteList.clear();
            localWhiteList.addAll(host);
        }
    }


}
