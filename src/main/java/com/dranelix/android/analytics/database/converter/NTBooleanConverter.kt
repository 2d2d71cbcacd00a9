/*
 * Room type converter that stores nullable booleans as "1" or "0" text and reads them back; null
 * stays null.
 */
package com.dranelix.android.analytics.database.converter

import androidx.annotation.Keep
import androidx.room.TypeConverter

@Keep
internal class NTBooleanConverter {

    @TypeConverter
    fun booleanToString(value: Boolean?): String? =
            value
                    ?.let { if (it) TRUE else FALSE }

    /**
     * Empty text reads as null, and any other string except "1" reads as false.
     */
    @TypeConverter
    fun stringToBoolean(value: String?): Boolean? =
            value
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { TRUE == it }

    companion object {
        const val TRUE = "1"
        const val FALSE = "0"
    }
}
