/*
 * Collects, as static constants, the broadcast action strings for profile updates, registration,
 * logout, login and binding. The private constructor leaves INSTANCE as the only object of this
 * class.
 */
package com.nio.lego.widget.web.floatvideo;

import org.jetbrains.annotations.NotNull;

public final class AccountConfig {
    /**
     * Singleton handle; it carries no state, since every constant is static.
     */
    @NotNull
    public static final AccountConfig INSTANCE = new AccountConfig();

    /**
     * 用户信息更新通知
     */
    @NotNull
    public static final String PROFILE_UPDATE_ACTION = "cn.com.evsano.update.profile";

    /**
     * 用户注册通知
     */
    @NotNull
    public static final String BROADCAST_REGISTER_ACTION = "cn.com.evsano.broadcast.register";

    /**
     * 用户登出通知
     */
    @NotNull
    public static final String BROADCAST_LOGOUT_ACTION = "cn.com.evsano.broadcast.logout";

    /**
     * 用户登录通知
     */
    @NotNull
    public static final String BROADCAST_LOGIN_ACTION = "cn.com.evsano.broadcast.login";

    /**
     * 用户绑定通知
     */
    @NotNull
    public static final String BROADCAST_BIND_ACTION = "cn.com.evsano.broadcast.bind";

    private AccountConfig() {
    }
}
