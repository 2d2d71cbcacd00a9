package com.nio.lego.lib.web.offline.network;

/**
 * NetworkFactory.kt - 网络请求工程。
 *
 */
public final class NetworkFactoryKt {
    /**
     * 默认超时时间
     */
    public static final long DEFAULT_TIMEOUT = 60;
}
