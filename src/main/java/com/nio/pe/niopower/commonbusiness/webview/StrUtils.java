/*
 * String helper whose static isEmpty treats null and zero-length text the same way; the private
 * constructor makes INSTANCE the only instance.
 */
package com.nio.pe.niopower.commonbusiness.webview;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <pre>
 *     desc   : 提供一些常用字符串操作
 * </pre>
 */
public final class StrUtils {
    private StrUtils() {
    }

    /**
     * 判断字符串是否为空
     */
    @JvmStatic
    public static final boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 单例实例
     */
    @NotNull
    public static final StrUtils INSTANCE = new StrUtils();
}
