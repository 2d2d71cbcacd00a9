/*
 * Receives a scheme Uri from outside the app in the "message" extra, hands it to the router and
 * closes at once.
 */
package com.nio.pe.niopower.commonbusiness.proxy;

import android.net.Uri;
import android.os.Bundle;

import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.utils.Router;

import org.jetbrains.annotations.Nullable;

/**
 * 外部通过第三方app访问进入的页面，需要统一走ProxyActivity
 */
public final class ProxyActivity extends TransBaseActivity {
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or non-Uri extra gives null, and the routing step is then skipped.
        final Uri schemeUri = getIntent().getParcelableExtra("message");
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            for (String key : extras.keySet()) {
                
            }
        }
        if (null != schemeUri) {
            Router.handleSchemeUri(schemeUri);
        }
        // Runs on every path, including when no Uri was passed, so the activity never stays on
        // screen.
        finish();
    }
}
