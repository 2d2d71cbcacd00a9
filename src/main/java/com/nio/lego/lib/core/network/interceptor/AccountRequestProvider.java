/*
 * Supplies the non-null access token, user token and device ID for requests.
 */
package com.nio.lego.lib.core.network.interceptor;

import org.jetbrains.annotations.NotNull;

/**
 * @Desc：获取请求参数的类
 *
 */
public interface AccountRequestProvider {
    @NotNull
    String getAccessToken();

    @NotNull
    String getUserToken();

    @NotNull
    String getDeviceId();
}
