/*
 * Unwraps indirect links: an https URL on the configured host whose path begins with /n/pr carries
 * its real target in the c query parameter. The target is accepted only if it is an http or https
 * URL on a brand domain, and is then returned as a LINK result for the web view.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

/**
 * 处理形如 https://<配置的host>/n/pr?c=<链接> 的间接链接
 */
public class IndirectLinkHandler implements IHandler {

    private final static String CHANNEL_PARAM = "c";
    private ParseContext parseContext;
    private Uri uri;
    private String channel;
    private String rawUrl;
    private final static String PATH_PREFIX = "/n/pr";

    @Override
    public void handle(ParseContext parseContext, String url) {
        uri = DeepLinkUrlUtils.parseUri(url);
        this.parseContext = parseContext;
        this.rawUrl = url;
        // getQueryParameter decodes the value, so an encoded target comes back readable.
        channel = uri == null ? null : uri.getQueryParameter(CHANNEL_PARAM);
    }

    @Override
    @NonNull
    public Observable<ParseResult<String>> resolve() {
        if (parseContext == null) {
            return Observable.error(new EmptyContextHandler());
        }
        if (!matches()) {
            return parseContext.parse(rawUrl);
        } else {
            if (TextUtils.isEmpty(channel)) {
                return Observable.error(new UnSupportError());
            }
            Uri channelUri = DeepLinkUrlUtils.parseUri(channel);
            if (!DeepLinkUrlUtils.isHttpUri(channelUri) || !DeepLinkUrlUtils.isBrandDomain(channelUri)) {
                return Observable.error(new UnSupportError());
            }
            return Observable.just(new ParseResult<>(ResultType.LINK, channel));
        }
    }

    @Override
    public boolean matches() {
        if (uri == null) {
            return false;
        }
        String path = uri.getPath();
        boolean isDomain = DeepLinkUrlUtils.isConfigHost(uri);
        boolean isHttpsScheme = DeepLinkParam.httpsScheme.equals(uri.getScheme());
        // A plain startsWith, so /n/pr/abc and /n/prx match too.
        boolean isPathMatched = !TextUtils.isEmpty(path) && path.startsWith(PATH_PREFIX);
        return isPathMatched && isDomain && isHttpsScheme;
    }

}
