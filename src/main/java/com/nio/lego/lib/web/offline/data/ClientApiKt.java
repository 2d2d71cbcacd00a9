package com.nio.lego.lib.web.offline.data;

import org.jetbrains.annotations.NotNull;

/**
 * ClientApi.kt - 离线包接口配置。
 *
 */
public final class ClientApiKt {
    /**
     * 离线包接口基础路径
     */
    @NotNull
    public static final String BASE_URL = "/offline-pkg";

    @NotNull
    public static final String GRAY_OFFLINE_PACKAGE = BASE_URL + "/h5package/Ext/grayOfflinePackageV2";

    @NotNull
    public static final String GRAY_OFFLINE_PACKAGE_V2 = "/offlinepkg/v1/publish/list/query";
    @NotNull
    public static final String GRAY_OFFLINE_PACKAGE_V3 = "/offlinepkg/v3/publish/list/query";
    @NotNull
    public static final String GRAY_OFFLINE_PACKAGE_V4 = "/offlinepkg/v4/publish/list/query";
}
