package com.nio.lego.widget.social.platform;

/**
 * 分享面板渲染分组类型
 * 目前有端内分享、系统三方平台、以及系统更多分享
 */

public enum SocialPlatformGroupType {

    /**
     * 端内分享
     */
    SOCIAL_NIO,

    /**
     * 系统三方平台分享
     */
    SOCIAL_EXT,

    /**
     * 系统分享
     */
    SYSTEM_MORE
}
