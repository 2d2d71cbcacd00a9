/*
 * Holds only a Context, has no members and is marked deprecated.
 */
package com.dranelix.android.analytics.database

import android.content.Context

@Deprecated(message = "暂时不使用")
class NTDatabaseAPI(private val context: Context) {

}
