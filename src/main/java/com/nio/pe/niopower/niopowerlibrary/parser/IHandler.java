/*
 * Handlers are stateful: handle stores the URL and context that matches and resolve then read, so
 * it must be called first.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

/**
 * 链接解析处理器
 */
public interface IHandler {

    void handle(ParseContext parseContext, String url);

    @NonNull
    Observable<ParseResult<String>> resolve();

    boolean matches();

}
