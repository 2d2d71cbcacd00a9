/*
 * Process-wide registry from string tags to suspension views; registering an existing tag replaces
 * its view, and finding a null or unknown tag returns null.
 */
package com.nio.lego.widget.suspension.internal

import com.nio.lego.widget.suspension.LgSuspensionView

internal object LgSuspensionMap {
    private val suspensionViews = mutableMapOf<String, LgSuspensionView>()

    fun contains(tag: String): Boolean =
        suspensionViews.containsKey(tag)

    fun find(tag: String?): LgSuspensionView? =
        suspensionViews[tag]

    fun register(tag: String, suspensionView: LgSuspensionView) {
        suspensionViews[tag] = suspensionView
    }
}
