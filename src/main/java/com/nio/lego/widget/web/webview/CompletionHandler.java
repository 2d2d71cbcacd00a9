/*
 * Callback through which asynchronous bridge actions send a result, finish without one, or pass
 * interim progress data.
 */
package com.nio.lego.widget.web.webview;

import org.jetbrains.annotations.Nullable;

public interface CompletionHandler<T> {

    void complete(@Nullable ResultData<T> responseModel);

    void complete();

    void setProgressData(@Nullable ResultData<T> modelResponse);

}
