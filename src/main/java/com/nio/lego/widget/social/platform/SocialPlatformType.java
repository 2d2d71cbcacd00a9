/*
 * Names each share platform with a fixed lowercase string key, so callers compare platforms by
 * these values rather than by literals typed in place.
 */
package com.nio.lego.widget.social.platform;

import org.jetbrains.annotations.NotNull;

/**
 * 分享平台类型
 */
public final class SocialPlatformType {
    /**
     * Facebook 三方平台分享
     */
    @NotNull
    public final static String FACEBOOK = "facebook";

    /**
     * Facebook Messenger分享
     */
    @NotNull
    public final static String MESSENGER = "messenger";

    /**
     * Twitter分享
     */
    @NotNull
    public final static String TWITTER = "twitter";
    /**
     * 复制链接分享
     */
    @NotNull
    public final static String COPY_LINK = "copy_link";
    /**
     * 系统分享更多类型
     */
    @NotNull
    public final static String SYSTEM_MORE = "system_more";

    /**
     * The only instance, since the private constructor blocks making more; the constants
     * themselves are static.
     */
    @NotNull
    public final static SocialPlatformType INSTANCE = new SocialPlatformType();

    private SocialPlatformType() {
    }
}
