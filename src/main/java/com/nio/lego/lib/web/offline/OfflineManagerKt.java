/*
 * Holds OFFLINE_TYPE, a constant type tag for offline package handling.
 */
package com.nio.lego.lib.web.offline;

import org.jetbrains.annotations.NotNull;

/**
 * OfflineManager.kt - 离线包管理。
 *
 */
public final class OfflineManagerKt {
    @NotNull
    public static final String OFFLINE_TYPE = "offline";
}
