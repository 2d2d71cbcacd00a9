/*
 * Supplies the access token in effect for the current request, declared non-null.
 */
package com.nio.lego.widget.web.spi;

import org.jetbrains.annotations.NotNull;

public interface AccessTokenWebApi {

    /**
     * 返回当前请求生效的access_token
     *
     * @return access_token
     */
    public @NotNull String getAccessToken();
}
