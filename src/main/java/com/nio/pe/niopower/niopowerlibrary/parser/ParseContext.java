/*
 * Runs one URL through an ordered handler list and carries the Context and the flag SchemaHandler
 * reads. A handler may call parse again on the same context to restart from the first handler with
 * a rewritten URL.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ParseContext {

    private List<IHandler> handlers = new ArrayList<>();
    private Context context;
    /**
     * true: schema 链接原样返回
     * false: 检查前缀并展开 web 视图链接
     */
    private boolean flag;

    public ParseContext(@NonNull Context context, List<IHandler> handlers) {
        this.handlers = handlers;
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    @NonNull
    public Observable<ParseResult<String>> parse(String url) {
        if (handlers != null) {
            for (IHandler handler : handlers) {
                try {
                    handler.handle(this, url);
                    if (!handler.matches()) {
                        continue;
                    }
                    return handler.resolve();
                } catch (Exception ignore) {
                }
            }
        }
        return Observable.error(new NoHandlerError());
    }

    public ParseContext setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
