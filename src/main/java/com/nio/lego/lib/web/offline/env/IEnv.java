/*
 * One implementation per environment supplies the offline package base URL.
 */
package com.nio.lego.lib.web.offline.env;

import org.jetbrains.annotations.NotNull;

/**
 * IEnv - 离线包环境配置。
 *
 */
public interface IEnv {
    @NotNull
    String getBaseUrl();
}
