package com.nio.pe.niopower.kts.vm;

/**
 * Ordered from no interception to full interception.
 */
public enum NetInterceptType {
    NO,//没拦截
    INTERCEPT_TOAST,//给提示
    ALL//全拦截
}
