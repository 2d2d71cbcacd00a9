/*
 * Gives each page the default properties for tracking, which are its screen name and its class
 * name.
 */
package com.nio.lego.lib.bocote.stat

interface LgStatPageTracker {

    fun getScreenName(): String? {
        return null
    }

    fun getTrackProperties(): LgStatMap {
        val map = LgStatMap()
        getScreenName()?.let {
            map["\$screen_name"] = it
        }
        // canonicalName is null for anonymous and local classes, and then no "$url" entry is
        // added.
        this.javaClass.canonicalName?.let {
            map["\$url"] = it
        }
        return map
    }
}
