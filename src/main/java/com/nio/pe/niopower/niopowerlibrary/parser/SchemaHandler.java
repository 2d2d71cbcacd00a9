/*
 * Resolves links in the app's own scheme, matched case-insensitively. With the ParseContext flag
 * true the raw URL comes back unchanged as a SCHEMA result. With it false, a URL starting with a
 * configured prefix is rejected with UnSupportError first.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

import android.net.Uri;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

/**
 * 主要解析和提供对schema链接的处理
 */
public class SchemaHandler implements IHandler {
    private ParseContext parseContext;
    private Uri uri;
    private String rawUrl;

    @Override
    public void handle(ParseContext parseContext, String url) {
        uri = DeepLinkUrlUtils.parseUri(url);
        this.parseContext = parseContext;
        this.rawUrl = url;
    }

    @Override
    @NonNull
    public Observable<ParseResult<String>> resolve() {
        if (parseContext == null) {
            return Observable.error(new EmptyContextHandler());
        }
        if (!matches()) {
            return parseContext.parse(rawUrl);
        }
        if (!parseContext.getFlag()) {
            if (ParseResultHelper.hasKnownPrefix(rawUrl)) {
                return Observable.error(new UnSupportError());
            } else if (rawUrl.startsWith(DeepLinkParam.webViewUri)) {
                String url = uri.getQueryParameter(DeepLinkParam.url);
                if (DeepLinkUrlUtils.parseUri(url) == null) {
                    return Observable.error(new UnSupportError());
                }
                String nav = uri.getQueryParameter(DeepLinkParam.showNavigator);
                String load = uri.getQueryParameter(DeepLinkParam.loadJsBridge);
                url = DeepLinkUrlUtils.withBridgeParams(url, load, nav);
                return parseContext.parse(url);
            }
        }
        // The raw URL, not a rewritten one, is the result here, so any query stays as written.
        return Observable.just(new ParseResult<>(ResultType.SCHEMA, rawUrl));
    }

    @Override
    public boolean matches() {
        if (uri == null) {
            return false;
        }
        return DeepLinkUrlUtils.isAppScheme(uri);
    }
}
