/*
 * Contract DeepLinkManager delegates to: parse turns a URL into results, open also starts the
 * target screen.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

public interface IDeepLink {

    Observable<ParseResult<String>> parse(@NonNull Context context, String url, boolean loadJsBridge);

    void open(@NonNull Context context, String url, boolean loadJsBridge);
}
