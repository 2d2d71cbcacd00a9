/*
 * Picks the audit base URL for the current app environment. getHost reads the env integer from
 * AppContext and maps it to one of the four AuditHost constants, each holding a fixed base URL.
 * The private constructor leaves the static instance as the only object.
 */
package com.nio.lego.lib.audit.env;

import com.nio.lego.lib.core.AppContext;
import com.nio.lego.lib.core.NioEnv;

import org.jetbrains.annotations.NotNull;

/**
 * 图片审核域名配置
 */
public final class HostConstants {

    /**
     * 对外提供
     */
    @NotNull
    public final static HostConstants instance = new HostConstants();


    public final @NotNull String getHost() {
        int appEvn = AppContext.getEnv();
        switch (appEvn) {
            case NioEnv.Companion.ENV_PROD:
                return AuditHost.PROD.getValue();
            case NioEnv.Companion.ENV_STAGING:
                return AuditHost.STAG.getValue();
            case NioEnv.Companion.ENV_TEST:
                return AuditHost.TEST.getValue();
            case NioEnv.Companion.ENV_DEV:
                return AuditHost.DEV.getValue();
            // Any env outside the four known ids, for example 7, falls back to the production URL.
            default:
                return AuditHost.PROD.getValue();
        }
    }

    private HostConstants() {
    }

    public enum AuditHost {

        /**
         * 生产环境
         */
        PROD("https://app.example/"),

        /**
         * 灰度环境
         */
        STAG("https://app-stg.example/"),

        /**
         * 测试环境
         */
        TEST("https://app-test.example/"),

        /**
         * 开发环境
         */
        DEV("https://app-dev.example/");


        private final @NotNull String value;

        AuditHost(String value) {
            this.value = value;
        }

        public final @NotNull String getValue() {
            return value;
        }

        /**
         * Returning the bare URL means string concatenation or logging of a constant yields its
         * host rather than its enum name.
         */
        @Override
        public @NotNull String toString() {
            return value;
        }
    }
}
