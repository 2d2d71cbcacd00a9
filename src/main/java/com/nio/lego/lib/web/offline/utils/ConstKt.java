/*
 * Constants for the offline package code: an enabled flag value, the Android platform name, a hash
 * algorithm name, empty prefix and suffix strings and a server error message.
 */
package com.nio.lego.lib.web.offline.utils;

import org.jetbrains.annotations.NotNull;

/**
 * Const.kt - 一些常量定义类。
 *
 */
public final class ConstKt {

    public static final int FLAG_ENABLED = 1;

    /**
     * 安卓端
     */
    @NotNull
    public static final String PLATFORM_ANDROID = "android";

    /**
     * 哈希算法
     */
    @NotNull
    public static final String HASH_ALGORITHM = "sha256";

    /**
     * 空字符串
     */
    @NotNull
    public static final String EMPTY_PREFIX = "";
    @NotNull
    public static final String EMPTY_SUFFIX = "";

    /**
     * 服务异常
     */
    @NotNull
    public static final String SERVER_ERROR_MSG = "server error.";
}
