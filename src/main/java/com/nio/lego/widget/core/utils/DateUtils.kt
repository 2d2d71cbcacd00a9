/*
 * Returns localized date and date-time pattern strings for a locale in the ISO chronology, with
 * medium dates and short times; both calls need API 26.
 */
package com.nio.lego.widget.core.utils

import androidx.annotation.RequiresApi
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale

@Deprecated("Use LgLocaleHelper")
object DateUtils {

    @RequiresApi(26)
    fun getDatePattern(local: Locale): String {
        // Passing null as the time style yields a date-only pattern.
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(
            FormatStyle.MEDIUM,
            null,
            IsoChronology.INSTANCE,
            local
        )
    }

    @RequiresApi(26)
    fun getDateTimePattern(local: Locale): String {
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(
            FormatStyle.MEDIUM,
            FormatStyle.SHORT,
            IsoChronology.INSTANCE,
            local
        )
    }
}
