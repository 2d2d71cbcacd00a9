/*
 * Helps with locale-aware formatting: getLocal turns a language tag into a Locale and falls back
 * to the app default, and formatNumber formats a value using that locale's grouping and the given
 * fraction-digit limits.
 */
package com.nio.lego.widget.web.bridge.utils

import java.text.DecimalFormat
import java.util.Locale

object FormatUtils {
    var SPLIT1 = "-"
    var SPLIT2 = "_"

    /**
     * 数字本地化
     */
    fun formatNumber(num: Any?, maximumFractionDigits: Int = 0, minimumFractionDigits: Int = 0, local: Locale): String {
        val numberFormat = DecimalFormat.getNumberInstance(local)
        numberFormat.maximumFractionDigits = maximumFractionDigits
        numberFormat.minimumFractionDigits = minimumFractionDigits
        return numberFormat.format(num)
    }

    fun getLocal(lang: String?, appDefaultLocal: Locale): Locale {
        var formatLang = appDefaultLocal
        try {
            // A tag such as "zh-CN" splits into language and country; the underscore check runs
            // second, so it wins when both give two parts. Null or other shapes keep the default.
            if (lang?.split(SPLIT1)?.size == 2) {
                formatLang = Locale(lang.split(SPLIT1)[0], lang.split(SPLIT1)[1])
            }
            if (lang?.split(SPLIT2)?.size == 2) {
                formatLang = Locale(lang.split(SPLIT2)[0], lang.split(SPLIT2)[1])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return formatLang
    }
}
