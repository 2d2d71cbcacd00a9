/*
 * A callback that finishes with or without a T value, or reports progress.
 */
package com.nio.core.webView;

public interface CompletionHandler<T> {
    // 完成调用
    void complete(T value);
    
    // 完成处理，不返回参数
    void complete();
    
    // 设置进度参数
    void setProgressData(T value);
}
