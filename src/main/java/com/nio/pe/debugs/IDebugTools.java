package com.nio.pe.debugs;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Host app services the debug screens rely on: history logs, app version, user info, cache,
 * refresh and login state.
 */
public interface IDebugTools {
    @NotNull
    List<String> getHistoryLogs();

    @NotNull
    String getAppVersion();

    @NotNull
    String getUserInfo();

    void log(@NotNull String env);

    void clearCache();

    void refresh();

    boolean isLogin();
}
