package com.nio.android.app.pe.lib.kts.vm;

/**
 * 拦截类型
 */
public enum NetInterceptType {
    //不拦截
    NO,
    //拦截提示文字
    INTERCEPT_TOAST,
    //全部拦截
    ALL
}
