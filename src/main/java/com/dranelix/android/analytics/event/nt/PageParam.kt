/*
 * Immutable holder for a single non-null page name, used as NTEvent's page field.
 */
package com.dranelix.android.analytics.event.nt

internal data class PageParam(
        val pageName: String
)
