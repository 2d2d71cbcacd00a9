/*
 * Maps each key to a platform in input order and drops unknown keys. App platforms are bound to
 * the application context so that their install check can work.
 */
package com.nio.lego.widget.social.platform

import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.social.R

/**
 * Makes the share platforms for the given [SocialPlatformType] keys, in their order; unknown keys
 * are skipped.
 */
object SocialPlatformFactory {
    fun create(platforms: List<String>): List<SocialPlatform> = platforms.mapNotNull { key ->
        when (key) {
            SocialPlatformType.FACEBOOK -> AppSocialPlatform(key, "com.facebook.katana",
                R.string.lg_widget_social_facebook, R.drawable.lg_widget_social_icon_facebook)
            SocialPlatformType.MESSENGER -> AppSocialPlatform(key, "com.facebook.orca",
                R.string.lg_widget_social_messenger, R.drawable.lg_widget_social_icon_messenger)
            SocialPlatformType.TWITTER -> AppSocialPlatform(key, "com.twitter.android",
                R.string.lg_widget_social_twitter, R.drawable.lg_widget_social_icon_twitter)
            SocialPlatformType.COPY_LINK -> CopyLinkPlatform()
            SocialPlatformType.SYSTEM_MORE -> SystemMorePlatform()
            else -> null
        }?.let { if (it is AppSocialPlatform) it.withContext(AppContext.getApp()) else it }
    }
}
