/*
 * Shared status-code constants: HTTP-numbered values plus custom codes from 600 up, inherited by
 * UriCallback.
 */
package com.nio.lego.lgrouter.router.interceptor;

public interface UriResult {

    /**
     * HTTP 成功
     */
    public static final int HTTP_OK = 200;
    /**
     * HTTP 301 永久重定向
     */
    public static final int HTTP_MOVED_PERMANENTLY = 301;
    /**
     * HTTP 400 错误参数
     */
    public static final int HTTP_BAD_REQUEST = 400;
    /**
     * HTTP 403 拒绝执行
     */
    public static final int HTTP_FORBIDDEN = 403;
    /**
     * HTTP 404 NotFound
     */
    public static final int HTTP_NOT_FOUND = 404;
    /**
     * 服务器内部错误
     */
    public static final int HTTP_INTERNAL_ERROR = 500;

    /**
     * 以下为自定义码
     */
    public static final int ERROR_CODE_600 = 600;
    public static final int ERROR_CODE_601 = 601;
    /**
     * Has the same value 601 as ERROR_CODE_601, so comparisons cannot tell them apart and a switch
     * cannot list both as separate cases.
     */
    public static final int ERROR_CODE_601_ALIAS = 601;
    public static final int ERROR_CODE_1000 = 1000;
}
