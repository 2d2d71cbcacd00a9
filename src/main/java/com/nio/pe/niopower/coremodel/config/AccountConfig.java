/*
 * Holds account-related constants and, through the INSTANCE singleton, resolves WeChat ids and
 * mini-program type values for the current backend environment. Each getter asks NioPowerNetwork
 * for the environment again on every call through the private checks, so nothing is cached and an
 * environment switch shows up on the next call. Getters test DEV, TEST, STAGING and PRODUCTION in
 * that order and fall back to a default when the environment matches none of them.
 */
package com.nio.pe.niopower.coremodel.config;

import com.nio.pe.niopower.coremodel.network.BackendEnv;
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork;

import org.jetbrains.annotations.NotNull;

public final class AccountConfig {

    public static final String ACCOUNT_TAG = "pe_account_log";
    public static final String PE_ACCOUNT = "PEAccount";
    public static final String KEY_QUICK_BIND_MAX_TIME = "quick_bind_max_time";
    public static final String SHANYAN_APP_URL = "https://sy.cl2009.com/";
    public static final String SHANYAN_APP_ID = "YOUR_SHANYAN_APP_ID";
    public static final String SHANYAN_APP_KEY = "YOUR_SHANYAN_APP_KEY";

    private AccountConfig() {
    }

    /**
     * Eagerly created sole instance; the private constructor blocks others, and the instance holds
     * no state of its own.
     */
    public static final AccountConfig INSTANCE = new AccountConfig();

    /**
     * Reads the environment fresh from the network singleton, so the result follows whatever
     * environment is active at call time.
     */
    private boolean isDev() {
        return NioPowerNetwork.getInstance().getBackendEnv() == BackendEnv.DEV;
    }

    private boolean isTest() {
        return NioPowerNetwork.getInstance().getBackendEnv() == BackendEnv.TEST;
    }

    private boolean isStaging() {
        return NioPowerNetwork.getInstance().getBackendEnv() == BackendEnv.STAGING;
    }

    private boolean isProduction() {
        return NioPowerNetwork.getInstance().getBackendEnv() == BackendEnv.PRODUCTION;

    }
    /**
     * 微信appid
     */
    @NotNull
    public final String getWX_APP_ID() {
        if (isDev()) {
            return "YOUR_WX_APP_ID";
        }
        if (isTest()) {
            return "YOUR_WX_APP_ID";
        }
        if (isStaging()) {
            return "YOUR_WX_APP_ID";
        }
        if (isProduction()) {
            return "YOUR_WX_APP_ID";
        }
        // Reached only when the environment is none of DEV, TEST, STAGING or PRODUCTION.
        return "YOUR_DEFAULT_APP_ID";

    }
    /**
     * 小程序id
     */
    @NotNull
    public final String getWX_MINI_ID() {
       // Unlike the other getters, this value never depends on the backend environment.
       return "YOUR_WX_MINI_ID";
    }
    /**
     * 小程序类型
     */
    public final int getWX_MINI_TYPE() {
        // DEV, TEST and STAGING yield 2; PRODUCTION and any unmatched environment yield 0.
        if (isDev()) {
            return 2;
        }
        if (isTest()) {
            return 2;
        }
        if (isStaging()) {
            return 2;
        }
        if (isProduction()) {
            return 0;
        }
        return 0;
    }
    /**
     * 小程序分享类型
     */
    public final int getWX_MINI_PROGRAM_SHARE_TYPE() {
        // Same mapping as getWX_MINI_TYPE, but kept separate, so changing one does not change the
        // other.
        if (isDev()) {
            return 2;
        }
        if (isTest()) {
            return 2;
        }
        if (isStaging()) {
            return 2;
        }
        if (isProduction()) {
            return 0;
        }
        return 0;
    }
}
