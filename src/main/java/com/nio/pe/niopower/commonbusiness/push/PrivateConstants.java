/*
 * Push-vendor keys grouped by vendor, plus the offline push channel IDs that ThirdPushTokenMgr
 * pairs with a device token.
 */
package com.nio.pe.niopower.commonbusiness.push;

/**
 * 第三方厂商推送设置
 */
public class PrivateConstants {
    /**
     * 华为推送设置
     */
    public static final String EMPTY_CONSTANT_B = "";

    /**
     * 小米推送设置
     */
    public static final String PUSH_APP_ID = "YOUR_PUSH_APP_ID";
    public static final String PUSH_APP_KEY = "YOUR_PUSH_APP_KEY";
    /**
     * 魅族推送设置
     */
    public static final String PUSH_APP_ID_SECONDARY = "YOUR_PUSH_APP_ID_SECONDARY";
    public static final String PUSH_APP_SECRET = "YOUR_PUSH_APP_SECRET";

    public static final long LONG_ZERO = 0L;
    /**
     * OPPO推送设置
     */
    public static final String EMPTY_CONSTANT_J = "";
    public static final String EMPTY_CONSTANT_K = "";
    /**
     * VIVO推送设置
     */
    public static final String EMPTY_CONSTANT_N = "";//AppID
    public static final String EMPTY_CONSTANT_O = ""; //AppKey
    public static final String EMPTY_CONSTANT_P = ""; //AppSecret

    /**
     * TIM离线推送相关信息
     */
    public static final long OFFLINE_CHANNEL_ID_9800 = 9800;
    public static final long OFFLINE_CHANNEL_ID_9801 = 9801;
    public static final long OFFLINE_CHANNEL_ID_9802 = 9802;
    public static final long OFFLINE_CHANNEL_ID_9803 = 9803;
    //vivo
    public static final long OFFLINE_CHANNEL_ID_9914 = 9914;

}
