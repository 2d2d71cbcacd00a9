/*
 * Static entry point for callers, delegating to the IDeepLink that DeepLinkConfig.setConfig
 * installs. The open methods fire and forget and do nothing while none is set. The resolve methods
 * return an Observable that opens each parse result on subscription and emits true for each one
 * started, or an error.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

import android.content.Context;

import com.nio.pe.niopower.coremodel.network.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class DeepLinkManager {

    private static IDeepLink deepLink;

    public static void setDeepLink(IDeepLink deepLink) {
        DeepLinkManager.deepLink = deepLink;
    }

    /**
     * 解析并打开链接
     * @param context
     * @param url
     * @param loadJsBridge   true: schema 链接原样打开；false: 会检查前缀并展开 web 视图链接
     */
    public static void openLinkWithFlag(Context context, String url, boolean loadJsBridge) {
        // With no IDeepLink yet the call is silently skipped.
        if (deepLink != null) {
            deepLink.open(context, url, loadJsBridge);
        }
    }

    /**
     * 以标志 true 解析并打开链接
     * @param context
     * @param url
     */
    public static void openLink(Context context, String url) {
        if (deepLink != null) {
            deepLink.open(context, url, true);
        }
    }

    /**
     * 解析并打开链接，ReviseUnSafeError 会转为以 web 视图打开其中的链接
     * @param context
     * @param url
     * @param loadJsBridge
     */
    public static Observable<Boolean> resolveWithFlag(Context context, String url, boolean loadJsBridge) {
        if (deepLink != null) {
            return deepLink.parse(context, url, loadJsBridge)
                    .compose(RxSchedulers.io_main())
                    .onErrorResumeNext(throwable -> {
                        if (throwable instanceof ReviseUnSafeError) {
                            ReviseUnSafeError error = (ReviseUnSafeError) throwable;
                            return Observable.just(new ParseResult<>(ResultType.LINK, error.getLink()));
                        }
                        return Observable.error(throwable);
                    })
                    .flatMap((Function<ParseResult<String>, ObservableSource<Boolean>>) parseResult -> {
                        // startLink declares Exception and Context.startActivity can throw
                        // ActivityNotFoundException; either becomes an error emission instead of
                        // escaping the lambda.
                        try {
                            ParseResultHelper.startLink(context, parseResult);
                            return Observable.just(true);
                        } catch (Throwable throwable) {
                            return Observable.error(throwable);
                        }
                    });
        }
        // Emitted when DeepLinkConfig.setConfig has not run yet.
        return Observable.error(new NoHandlerError());
    }

    /**
     * 以标志 true 解析并打开链接
     * @param context
     * @param url    跳转的链接
     */
    public static Observable<Boolean> resolve(Context context, String url) {
        return resolveWithFlag(context, url, true);
    }
}
