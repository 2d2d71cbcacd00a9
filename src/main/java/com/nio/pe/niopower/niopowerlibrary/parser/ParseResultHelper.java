/*
 * Turns parse results into navigation and tests URLs against the configured prefixes.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class ParseResultHelper {

    public static void startLink(Context context, ParseResult<String> result) throws Exception {
        if (result == null) {
            return;
        }
        ResultType type = result.getType();
        String value = result.getValue();
        Uri uri = null;
        if (ResultType.SCHEMA == type || ResultType.OTHER == type) {
            uri = DeepLinkUrlUtils.parseUri(value);
        } else if (ResultType.LINK == type) {
            uri = Uri.parse(DeepLinkParam.webViewUri);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter(DeepLinkParam.url, value);
            uri = builder.build();
        }
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean hasKnownPrefix(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        List<String> prefixes = DeepLinkConfig.getPrefixes();
        // Plain string prefix test in config order; an empty list gives false.
        for (String prefix : prefixes) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
