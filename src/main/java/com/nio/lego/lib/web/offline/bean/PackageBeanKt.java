package com.nio.lego.lib.web.offline.bean;

import org.jetbrains.annotations.NotNull;

/**
 * PackageBean.kt - 资源包数据类。
 *
 */
public final class PackageBeanKt {

    /**
     * 应用启动时加载
     */
    @NotNull
    public static final String LOAD_STRATEGY_AT_STARTUP = "at-startup";

    /**
     * 懒加载
     */
    @NotNull
    public static final String LOAD_STRATEGY_LAZY = "lazy";

}
