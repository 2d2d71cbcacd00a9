/*
 * Default IDeepLink, a lazily created singleton. Both methods build a fresh ParseContext over the
 * configured handlers with the given flag and run it on the URL. open subscribes by itself and
 * starts each result; a ReviseUnSafeError is still opened as a web link, and other errors are
 * dropped.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

import android.content.Context;

import androidx.annotation.NonNull;

import com.nio.pe.niopower.coremodel.network.RxSchedulers;

import io.reactivex.Observable;

class DeepLinkImpl implements IDeepLink {

    /**
     * Holder class, so the instance is created by JVM class initialization on the first
     * getInstance call.
     */
    public static class HOLDER {
        public static DeepLinkImpl instance = new DeepLinkImpl();

        private HOLDER() {
        }
    }

    public static DeepLinkImpl getInstance() {
        return HOLDER.instance;
    }

    private DeepLinkImpl() {
    }

    /**
     * Returns the Observable unsubscribed; the caller decides threading and what to do with each
     * result.
     */
    @Override
    public Observable<ParseResult<String>> parse(@NonNull Context context, String url, boolean loadJsBridge) {
        return new ParseContext(context, DeepLinkConfig.getHandlers())
                .setFlag(loadJsBridge)
                .parse(url);
    }

    @Override
    public void open(@NonNull Context context, String url, boolean loadJsBridge) {
        // A new ParseContext per call, because the flag lives on the context; results pass through
        // the RxSchedulers.io_main transformer before startLink.
        new ParseContext(context, DeepLinkConfig.getHandlers())
                .setFlag(loadJsBridge)
                .parse(url)
                .compose(RxSchedulers.io_main())
                .subscribe(parseResult -> {
                            dispatchResult(context, parseResult);
                        }
                        , throwable -> handleError(context, throwable));
    }

    private static void handleError(Context context, Throwable throwable) throws Exception {
        // Only this error leads to navigation: its link becomes a LINK result, opened through the
        // web view route.
        if (throwable instanceof ReviseUnSafeError) {
            ReviseUnSafeError error = (ReviseUnSafeError) throwable;
            ParseResult<String> result = new ParseResult<>(ResultType.LINK, error.getLink());
            ParseResultHelper.startLink(context, result);
        }
    }

    private static void dispatchResult(Context context, ParseResult<String> parseResult) throws Exception {
        ParseResultHelper.startLink(context, parseResult);
    }
}
