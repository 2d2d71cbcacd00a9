package com.nio.pe.lib.net;

/**
 * fail receives the same type T as success, not a separate error type.
 */
public interface LiveDataListener<T> {
    /**
     * 请求成功，返回数据
     *
     * @param data 接口返回数据
     */
    void success(T data);

    /**
     * 请求失败，返回错误数据
     *
     * @param data 错误信息
     */
    void fail(T data);

    /**
     * 接口请求中
     */
    void loading();
}
