package com.nio.pe.debugs;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Host app services the debug screens rely on: environment names, current environment, user
 * info, environment change, logout, login and login state.
 */
public interface IDebugTools {
    @NotNull
    List<String> getEnvNames();

    @NotNull
    String getCurrentEnv();

    @NotNull
    String getUserInfo();

    void changeEnv(@NotNull String env);

    void logout();

    void login();

    boolean isLogin();
}
