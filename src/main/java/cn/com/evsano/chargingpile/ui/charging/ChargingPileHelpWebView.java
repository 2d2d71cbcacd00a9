/*
 * Web view for the charging help pages that changes the JavaScript bridge name and user agent, and
 * opens deep links through DeepLinkManager.
 */
package cn.com.evsano.chargingpile.ui.charging;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.com.evsano.chargingpile.ui.ChargingPileCommonWebView;

import com.nio.pe.niopower.niopowerlibrary.parser.DeepLinkManager;

/**
 * 充电常见问题专用 更改Bridge名字
 */

public class ChargingPileHelpWebView extends ChargingPileCommonWebView {

    public ChargingPileHelpWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingPileHelpWebView(Context context) {
        super(context);
    }

    @Override
    public String getBridgeName() {
        // Name under which the bridge object is exposed to page scripts.
        return "pejsObj";
    }

    @Override
    public String getBrowserUa() {
        return "Nio-Lifestyle-Android";
    }

    @Override
    public void openDeepLink(String deepLink) {
        // Null or empty links are ignored rather than passed to DeepLinkManager.
        if (!TextUtils.isEmpty(deepLink)) {
            DeepLinkManager.openLink(getContext(), deepLink);
        }
    }

}
