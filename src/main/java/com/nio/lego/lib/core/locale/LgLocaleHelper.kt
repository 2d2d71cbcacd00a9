/*
 * Keeps the app's chosen language, region, city and telephone calling code in one singleton, and
 * formats dates, durations, relative times, currency and numbers for that choice. Each getter
 * reads its value from storage only while its private cache field is null, and then keeps it. The
 * save methods write the cache field first and then the store, so later reads in the same process
 * skip storage. The calling code lives in a plain SpUtils store and the other four values in a
 * secure store, and both stores are opened lazily. The language code supplies the default Locale
 * for the formatting methods, either through LocaleConst's locale map or by splitting the code on
 * '-' or '_'.
 */
package com.nio.lego.lib.core.locale

import android.content.Context
import android.icu.text.DisplayContext
import android.icu.text.RelativeDateTimeFormatter
import android.icu.text.SimpleDateFormat
import android.icu.util.ULocale
import androidx.annotation.Keep
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.R
import com.nio.lego.lib.core.storage.BaseSsp
import com.nio.lego.lib.core.storage.SecureSp
import com.nio.lego.lib.core.utils.SpUtils
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 *
 *  本地化操作
 *
 *  区分几个Code:
 *
 *  - 语言: en-GB, zh-CN
 *  - 地区(国家/区域)
 *  - 城市:
 *  - 国家区号: 区域的区号，如86
 *
 *  关于语言，需要区分语言跟地区，如 en-GB 指的是英语-英国； zh-CN 中文-中国。
 *
 *  使用这两个ssp:
 *
 *  - language_config， secure ssp
 *  - country_code_manager
 *
 */
@Keep
object LgLocaleHelper {

    /**
     * Passed as the format argument of getRelativeDateTime. Any value other than RELATIVE_LONG
     * picks the short ICU style, so this constant is only a conventional choice.
     */
    const val RELATIVE_SHORT = 1

    /**
     * Picks RelativeDateTimeFormatter.getInstance(locale), ICU's default (long) style, in
     * formatDateRelative.
     */
    const val RELATIVE_LONG = 2
    /**
     * Millisecond thresholds for formatDateRelative, kept as Int: ONE_MINUTE is 60,000 and
     * ONE_WEAK is 604,800,000, which is still inside Int range. They are compared against a Long
     * difference.
     */
    private const val ONE_MINUTE = (60 * 1000).toInt()
    private const val ONE_HOUR = ONE_MINUTE * 60
    private const val ONE_DAY = 24 * ONE_HOUR
    private const val ONE_WEAK = 7 * ONE_DAY

    /**
     * Exact codes accepted by isSupported, saveLanguage and findOptimalLangCode. It is a var, so
     * replacing it at runtime changes which codes saveLanguage stores.
     */
    var supportedLanguages: Set<String> = LocaleConst.getSupportedLocales()

    /**
     * Fallback returned by findOptimalLangCode when no supported code shares the first two letters
     * of the requested language.
     */
    var defaultLanguage: String = "en-GB"
    var localeHandler: OnLocaleHandler? = null

    /**
     * For the cache fields below, null means "not loaded yet". A getter whose store also returns
     * null leaves the field null, so it reads the store again on every call.
     */
    private var currentRegionCode: String? = null
    private var currentLanguage: String? = null
    private var currentCallingCode: String? = null
    private var currentCityCode: String? = null
    private var currentCityName: String? = null
    /**
     * Read once from the system default locale when the object initializes. It is the fallback
     * region, and a value of "CN" makes getCurrentCallingCode default to "86".
     */
    var defaultRegion: String = Locale.getDefault().country

    private const val SSP_NAME = "language_config"


    private const val COUNTRY_CODE_NAME = "country_code_manager"
    private const val KEY_COUNTRY_CODE = "country_code"
    private const val KEY_LANGUAGE = "language"
    private const val KEY_REGION = "region"
    private const val KEY_CITY_CODE = "city_code"
    private const val KEY_CITY_NAME = "city_name"

    /**
     * Holds only the calling code, in a separate plain store. Because it is lazy,
     * AppContext.getApp() is first called when a calling-code method runs.
     */
    private val spUtils: SpUtils by lazy {
        SpUtils(AppContext.getApp(), COUNTRY_CODE_NAME)
    }

    /**
     * Secure store for language, region, city code and city name. All of them are written and read
     * with the raw string calls.
     */
    private val ssp: BaseSsp by lazy {
        SecureSp.getSsp("ANDROID_SSP", SSP_NAME)
    }

    /**
     * 获取当前地区的国家代码，如86
     *
     * @param defaultCode 默认值
     */
    fun getCurrentCallingCode(defaultCode: String? = null): String? {
        // defaultCode matters only on the first call that loads the cache. After that, later calls
        // return the cached value whatever default they pass. Example: with defaultRegion "CN", no
        // argument and nothing stored, the fallback handed to spUtils.getString is "86".
        if (currentCallingCode == null) {
            val code = defaultCode
                ?: if (defaultRegion == "CN") {
                    "86"
                } else {
                    null
                }
            currentCallingCode =
                spUtils.getString(KEY_COUNTRY_CODE, code)
        }

        return currentCallingCode
    }

    /**
     * 获取当前城市
     */
    fun getCurrentCityName(): String? {
        if (currentCityName == null) {
            // An empty stored string is cached as-is. Only null triggers another read.
            currentCityName = ssp.getRawString(KEY_CITY_NAME)
        }

        return currentCityName
    }

    /**
     * 获取当前城市code
     */
    fun getCurrentCityCode(): String? {
        if (currentCityCode == null) {
            currentCityCode = ssp.getRawString(KEY_CITY_CODE)
        }

        return currentCityCode
    }

    /**
     * 获取当前地区的代码，如CN、US等
     */
    fun getCurrentRegionCode(): String {
        if (currentRegionCode == null) {
            currentRegionCode = ssp.getRawString(KEY_REGION)
            // Treats a stored empty string like a missing one, so the result falls back to
            // defaultRegion. Because defaultRegion is a non-null String, the !! below cannot fail.
            if (currentRegionCode == null || currentRegionCode.isNullOrEmpty()) {
                currentRegionCode = defaultRegion
            }
        }

        return currentRegionCode!!
    }

    /**
     * 是否支持此语言, [langCode] 是语言
     */
    fun isSupported(langCode: String): Boolean {
        return supportedLanguages.contains(langCode)
    }

    /**
     * 保存地区
     */
    fun saveRegion(regionCode: String) {
        // The cache is set before the write, so getCurrentRegionCode returns the new value
        // immediately without reading the store.
        currentRegionCode = regionCode
        ssp.putStringRaw(KEY_REGION, currentRegionCode)
    }

    /**
     * 保存城市code
     */
    fun saveCityCode(code: String) {
        currentCityCode = code
        ssp.putStringRaw(KEY_CITY_CODE, currentCityCode)
    }

    /**
     * 保存城市名称
     */
    fun saveCityName(name: String) {
        currentCityName = name
        ssp.putStringRaw(KEY_CITY_NAME, currentCityName)
    }

    /**
     * 保存当前地区的国家代码
     */
    fun saveCallingCode(code: String) {
        currentCallingCode = code
        spUtils.putString(KEY_COUNTRY_CODE, currentCallingCode)
    }

    /**
     * 保存当前语言
     */
    fun saveLanguage(langCode: String) {
        // An unsupported code leaves the cache and the store unchanged. Debug builds throw
        // instead, so a wrong code shows up during development.
        if (isSupported(langCode)) {
            currentLanguage = langCode
            ssp.putStringRaw(KEY_LANGUAGE, langCode)
        } else if (AppContext.isDebug()) {
            throw IllegalStateException("Language $langCode is not supported")
        }
    }

    /**
     * 更新context的配置
     *
     * @param context
     */
    fun updateConfig(context: Context) {
        // Changes the Resources of the given context in place, using the Locale that
        // getCurrentLocale resolves. Call it after saveLanguage so the new language is picked up.
        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = getCurrentLocale()
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * 获取当前语言的代码
     */
    fun getCurrentLangCode(): String {
        // Resolution order is: stored non-empty code, then the best supported match for the system
        // language (for example "en"), then defaultLanguage. The matched code is cached but not
        // written back to the store, so it is recomputed in the next process.
        if (currentLanguage == null) {
            currentLanguage = ssp.getRawString(KEY_LANGUAGE)
                ?.takeIf { it.isNotEmpty() }
                ?: findOptimalLangCode(Locale.getDefault().language)
            if (currentLanguage == null) {
                currentLanguage = defaultLanguage
            }
        }

        return currentLanguage!!
    }

    /**
     * 获取当前语言名
     */
    fun getDisplayLanguage(): String? {
        // Looks up the display name keyed by the current code. If LocaleConst has no entry, it
        // falls back to the system default locale's own language name.
        return LocaleConst.getDisplayNames()[getCurrentLangCode()] ?: Locale.getDefault().displayLanguage
    }

    /**
     * 获取当前语言的Locale
     */
    fun getCurrentLocale(): Locale {
        return getLocale(getCurrentLangCode())
    }

    /**
     * Builds a Locale from the language and country parts of the current language code.
     */
    @Deprecated(message = "Use getCurrentLocale", replaceWith = ReplaceWith("getCurrentLocale"))
    fun getLocale(): Locale {
        // Requires a code with two parts, such as "en-GB" → Locale("en", "GB"). A code without '-'
        // or '_' makes locale[1] throw IndexOutOfBoundsException. The defaults of formatCurrency,
        // formatNumber, simpleNumber and getRelativeDateTime use this split-based builder.
        val locale = getCurrentLangCode().split("-", "_")
        return Locale(locale[0], locale[1])
    }

    /**
     * Translate langCode to Locale by langCode.
     */
    fun getLocale(langCode: String): Locale {
        // langCode must be a key of LocaleConst.getLocaleMap(), or the !! throws
        // NullPointerException. getCurrentLocale and updateConfig inherit this requirement.
        return LocaleConst.getLocaleMap()[langCode]!!
    }

    /**
     *
     * 日期格式为当前用户地区的格式
     *
     * @param format 日期格式
     * @param locale  语言
     */
    fun localizedDateFormat(timestamp: Long, format: String, locale: Locale = getCurrentLocale()): String {
        // format is a skeleton, not a final pattern. getBestDateTimePattern orders the fields and
        // adds separators as the locale expects. The ICU formatter uses the default time zone.
        val dateFormat = SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, format), locale)
        return dateFormat.format(Date(timestamp))
    }

    /**
     * 格式化时长为当前用户地区对应的格式
     *
     * @param timestamp 时间戳，单位毫秒
     * @param durationToken 需要对应的key: time_duration_splice
     */
    fun localizeDurationFormat(timestamp: Long, locale: Locale = getCurrentLocale(),
            durationToken: String = "time_duration_splice",
            smallestUnit: LgDurationFormat.Unit = LgDurationFormat.Unit.SECOND): String? {
        return LgLocaleDurationImpl.formatByPattern(timestamp, locale, durationToken, smallestUnit)
    }

    /**
     * @param number        要格式化的值
     * @param currencyCode  货币代码为ISO 4217标准
     * @param locale        地区
     * @param maximumFractionDigits 最大小数点位数
     * @param minimumFractionDigits 最小小数点位数
     */
    fun formatCurrency(number: Any, currencyCode: String, locale: Locale = getLocale(), maximumFractionDigits: Int = 2,
            minimumFractionDigits: Int = 2): String {
        // Only these exact Locale values take the CNY special path. Locale("zh", "CN"), as built
        // by getLocale() from "zh-CN", equals Locale.CHINA, while other Chinese regions use the
        // general path below.
        if (currencyCode == "CNY" &&
            (locale == Locale.CHINA
                || locale == Locale.CHINESE
                || locale == Locale.SIMPLIFIED_CHINESE)) {
            return formatCNCurrency(number, maximumFractionDigits, minimumFractionDigits)
        }

        // The locale decides symbol placement and separators, and the explicit currency decides
        // which symbol appears. An unknown currencyCode makes Currency.getInstance throw
        // IllegalArgumentException, and number must be a type NumberFormat.format accepts.
        return NumberFormat.getCurrencyInstance(locale).apply {
            currency = Currency.getInstance(currencyCode)
            this.maximumFractionDigits = maximumFractionDigits
            this.minimumFractionDigits = minimumFractionDigits
        }.format(number)
    }

    /**
     * 格式化人民币
     */
    fun formatCNCurrency(number: Any, maximumFractionDigits: Int = 2, minimumFractionDigits: Int = 2): String {
        // Formats with the Traditional Chinese currency layout but with the currency forced to
        // CNY. The replace below then strips every "CN" from the output.
        val chinaNumberFormat = NumberFormat.getCurrencyInstance(Locale.TRADITIONAL_CHINESE)
            .apply {
                currency = Currency.getInstance("CNY")
                this.maximumFractionDigits = maximumFractionDigits
                this.minimumFractionDigits = minimumFractionDigits
            }
        val format = chinaNumberFormat.format(number)
        return format.replace("CN", "") // 格式化货币会在前面多个CN
    }

    /**
     * number formatting
     *
     * @param number                the value to format
     * @param locale                locale used for formatting
     * @param maximumFractionDigits max fraction digit count
     * @param minimumFractionDigits min fraction digit count
     */
    fun formatNumber(number: Any, locale: Locale = getLocale(), maximumFractionDigits: Int = 2,
            minimumFractionDigits: Int = 2): String {
        // Max is set before min. If a caller passes min greater than max, NumberFormat raises max
        // to match, so both become min. With the defaults, 3 formats in English as "3.00".
        val format = NumberFormat.getInstance(locale).apply {
            this.maximumFractionDigits = maximumFractionDigits
            this.minimumFractionDigits = minimumFractionDigits
        }

        return format.format(number)
    }

    /**
     * Convert simple number to String, like 1.5M, 1K.
     */
    fun simpleNumber(value: Long): String {
        // The separator comes from the current locale's symbols, so a comma-decimal locale gives
        // "1,5M". "#.0" always prints one fraction digit, so 1,000 becomes "1.0K".
        val decimalFormat =
            DecimalFormat("#.0", DecimalFormatSymbols.getInstance(getLocale()))
        val integralFormat = DecimalFormat("#", DecimalFormatSymbols.getInstance(getLocale()))

        // 仅保留1位小数
        return if (value >= MILLION) {
            // Integer division first truncates to two decimals, then formatting rounds to one. For
            // example, 1,234,567 * 100 / 1,000,000 = 123, which becomes 1.23f and then "1.2M".
            decimalFormat.format(value * 100 / MILLION / 100f) + "M"
        } else {
            if (value >= HUNDRED_THOUSAND) {
                // From 100,000 up to 999,999 the value is truncated to whole thousands with no
                // decimal: 150,000 → "150K" and 999,999 → "999K".
                integralFormat.format(value / THOUSAND) + "K"
            } else {
                if (value >= THOUSAND) {
                    // For example, 12,345 * 100 / 1,000 = 1,234, which becomes 12.34f and then
                    // "12.3K". Values below 1,000, including negatives, are printed unchanged.
                    decimalFormat.format(value * 100 / THOUSAND / 100f) + "K"
                } else {
                    value.toString()
                }
            }
        }

    }

    /**
     * 将日期 [timestamp] 格式化
     *
     * @param timestamp       时间戳
     * @param timeZone        时区
     * @param locale          地区
     * @param dataStyle       日期风格，默认 [DateFormat.SHORT]
     */
    fun formatDate(timestamp: Long, timeZone: TimeZone, locale: Locale = getCurrentLocale(),
            dataStyle: Int = DateFormat.SHORT): String {
        // The same style is applied to both the date part and the time part. Only this overload
        // sets the time zone explicitly; the others use the formatter's default zone.
        val formatter = DateFormat.getDateTimeInstance(dataStyle, dataStyle, locale)
        formatter.timeZone = timeZone
        return formatter.format(Date(timestamp))
    }

    /**
     * 将日期 [timestamp] 以 [DateFormat.SHORT] 风格格式化
     *
     * @param timestamp       时间戳
     * @param locale          地区
     */
    fun formatDate(timestamp: Long, locale: Locale = getCurrentLocale()): String =
        DateFormat.getDateTimeInstance(
            DateFormat.SHORT,
            DateFormat.SHORT,
            locale
        ).format(
            Date(timestamp)
        )

    /**
     * 将日期 [timestamp] 格式化
     *
     * @param timestamp       时间戳
     * @param locale          地区
     * @param pattern         日期风格，默认 [DateFormat.LONG]
     */
    fun formatDate(timestamp: Long, locale: Locale = getCurrentLocale(), pattern: Int = DateFormat.LONG): String =
        DateFormat.getDateTimeInstance(
            pattern,
            pattern,
            locale
        ).format(
            Date(timestamp)
        )

    /**
     * 需求的获取相对或者绝对时间
     */
    fun getRelativeDateTime(timestamp: Long, noIsDescriptive: Boolean, locale: Locale = getLocale(),
            format: Int = RELATIVE_SHORT): String {
        // When noIsDescriptive is true, "today", "yesterday" or "tomorrow" replaces the relative
        // or absolute text whenever the timestamp falls on one of those calendar days.
        return formatDateRelative(timestamp, locale, format, noIsDescriptive)
    }

    /**
     * 获取相对或者绝对时间
     *
     * 示例：1天前
     */
    @JvmOverloads
    fun getRelativeDateTime(timestamp: Long, locale: Locale = getLocale(), format: Int = RELATIVE_SHORT): String {
        // Always non-descriptive. @JvmOverloads gives Java callers versions that fill locale and
        // format from the defaults.
        return formatDateRelative(timestamp, locale, format, false)
    }

    /**
     * 获取日期的翻译 "今天/昨天/明天"
     *
     * @param time
     */
    private fun descriptiveData(time: Long): String? {
        // Both calendars use the default zone, so days break at local midnight rather than every
        // 24 hours.
        val nowCalendar = Calendar.getInstance()
        val messageCalendar = Calendar.getInstance()
        messageCalendar.timeInMillis = time
        var text: String? = null
        // Dates in the same or an adjacent calendar year are compared, so December 31 and
        // January 1 are one day apart.
        if (Math.abs(nowCalendar[Calendar.YEAR] - messageCalendar[Calendar.YEAR]) <= 1) {
            val currentDay = nowCalendar[Calendar.DAY_OF_YEAR]
            // The message day is shifted into the current year's numbering. For example, take a
            // message on day 366 of a 366-day year and now on day 1 of the next year. messageDay
            // is 366 - 366 = 0, and 1 - 0 = 1 gives "yesterday". In the opposite direction, now's
            // year length is added instead.
            val messageDay = messageCalendar[Calendar.DAY_OF_YEAR] +
                when (messageCalendar[Calendar.YEAR] - nowCalendar[Calendar.YEAR]) {
                    -1 -> -messageCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                    1 -> nowCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                    else -> 0
                }
            // Any other difference, or a year gap above one, returns null, and the caller then
            // falls back to numeric formatting.
            text = when (currentDay - messageDay) {
                -1 -> {
                    AppContext.getApp().resources.getString(R.string.lg_lib_core_tomorrow)
                }
                0 -> {
                    AppContext.getApp().resources.getString(R.string.lg_lib_core_today)
                }
                1 -> {
                    AppContext.getApp().resources.getString(R.string.lg_lib_core_yesterday)
                }
                else -> {
                    null
                }
            }
        }
        return text
    }

    /**
     * 去掉小数点后面0
     */
    private fun removeTailZero(str: String): String {
        var count = 0
        if (str.isEmpty()) {
            return str
        }
        val len = str.length
        for (i in len - 1 downTo 0) {
            if (str[len - count - 1] != '0') {
                break
            }
            count++
        }
        var result = str.subSequence(0, len - count).toString()
        if (result.endsWith(".") || result.endsWith(",")) {
            result = result.subSequence(0, result.length - 1).toString()
        }
        return result

    }

    /**
     * Get relative or absolute
     *
     * @param timeStamp     unit:millisecond
     * @param locale        locale used for formatting
     * @param showStyle     short,long
     * @param descriptive   whether 昨天、今天、明天
     */
    private fun formatDateRelative(timeStamp: Long, locale: Locale, showStyle: Int, descriptive: Boolean): String {
        val now = System.currentTimeMillis()
        var diff: Long //时间差
        var direction: RelativeDateTimeFormatter.Direction = RelativeDateTimeFormatter.Direction.LAST
        // diff is always the absolute gap. A timestamp equal to now counts as NEXT, but gaps under
        // a minute use PLAIN anyway.
        direction = if (now > timeStamp) {
            diff = now - timeStamp
            RelativeDateTimeFormatter.Direction.LAST
        } else {
            diff = timeStamp - now
            RelativeDateTimeFormatter.Direction.NEXT
        }
        val relativeFormatter: RelativeDateTimeFormatter
        // Any style value other than RELATIVE_LONG gets the SHORT style with no capitalization
        // change.
        relativeFormatter = if (showStyle == RELATIVE_LONG) {
            RelativeDateTimeFormatter.getInstance(locale)
        } else {
            RelativeDateTimeFormatter.getInstance(
                ULocale.forLocale(locale),
                null,
                RelativeDateTimeFormatter.Style.SHORT,
                DisplayContext.CAPITALIZATION_NONE
            )
        }

        // Checked before the one-minute threshold, so in descriptive mode even a few seconds' gap
        // returns the "today" text.
        if (descriptive) {
            val descriptiveData = descriptiveData(timeStamp)
            if (descriptiveData != null) {
                return descriptiveData
            }
        }

        if (diff < ONE_MINUTE) {
            return relativeFormatter.format(RelativeDateTimeFormatter.Direction.PLAIN,
                RelativeDateTimeFormatter.AbsoluteUnit.NOW)
        }
        if (diff < ONE_HOUR) {
            // Integer division truncates. For example, 119,999 ms gives 1 minute and 90 minutes
            // gives 1 hour.
            return relativeFormatter.format((diff / ONE_MINUTE).toDouble(), direction,
                RelativeDateTimeFormatter.RelativeUnit.MINUTES)
        }
        if (diff < ONE_DAY) {
            return relativeFormatter.format((diff / ONE_HOUR).toDouble(), direction,
                RelativeDateTimeFormatter.RelativeUnit.HOURS)
        }
        // At seven days or more the output switches to an absolute date, so "7 days ago" is never
        // produced. The largest relative value is 6 days.
        if (diff < ONE_WEAK) {
            return relativeFormatter.format((diff / ONE_DAY).toDouble(), direction,
                RelativeDateTimeFormatter.RelativeUnit.DAYS)
        }
        val dateCal = Calendar.getInstance()
        dateCal.timeInMillis = timeStamp
        val nowCal = Calendar.getInstance()
        nowCal.timeInMillis = now
        // The era is compared too, so that equal year numbers in different eras count as different
        // years. A different year adds the year to the skeleton.
        return if (dateCal[Calendar.ERA] == nowCal[Calendar.ERA] &&
            dateCal[Calendar.YEAR] == nowCal[Calendar.YEAR]) {
            localizedDateFormat(timeStamp, "MMMdd", locale)
        } else {
            localizedDateFormat(timeStamp, "yyyyMMdd", locale)
        }
    }

    /**
     * 将输入的语言选取最优的
     *
     * @param language
     */
    fun findOptimalLangCode(language: String): String {
        // Unless language is already supported, it must have at least two characters, or substring
        // throws. Matching uses contains, not startsWith, and the last match in the set's
        // iteration order wins. Example: with "zh" and a set holding "zh-CN" then "zh-HK", the
        // result is "zh-HK". With no match, the result is defaultLanguage.
        var defaultFinal = defaultLanguage
        var final = language
        if (!supportedLanguages.contains(final)) {
            val list = mutableListOf<String>()
            supportedLanguages.forEach {
                if (it.contains(final.substring(0, 2))) {
                    list.add(it)
                }
            }

            list.forEach {
                defaultFinal = it
            }
            final = defaultFinal
        }
        // Also covers the case where defaultLanguage itself is missing from supportedLanguages.
        if (AppContext.isDebug() && !supportedLanguages.contains(final)) {
            throw IllegalStateException("Default language $final is not supported")
        }
        return final
    }

    /**
     * 获取地区名
     *
     * @param langCode
     * @param regionCode
     */
    fun getRegionName(langCode: String = getCurrentLangCode(), regionCode: String = getCurrentRegionCode()): String? {
        // Only the language part of langCode is used. The country name is rendered in that
        // language with the given region, so "zh-CN" with "US" gives the Chinese name for the US.
        val language = langCode.split("-", "_")[0]
        return Locale(language, regionCode).getDisplayCountry(Locale(language, regionCode))
    }


    /**
     * 返回简写语言，如：zh-CN -> zh
     */
    @Deprecated("使用带有地区的语言标识")
    fun getLanguageSimple(): String? {
        // Underscores are normalized first, so "zh_CN" and "zh-CN" both return "zh".
        val substitute = getCurrentLangCode().replace("_", "-")
        return substitute.split("-")[0]
    }

    /**
     * 返回语言名，如：zh-CN -> 中文
     */
    fun getDisplayLanguage(languageCode: String): String {
        // Unlike the no-argument overload, there is no fallback here: a code missing from the
        // display-name map throws NullPointerException.
        return LocaleConst.getDisplayNames()[languageCode]!!
    }

    /**
     * Thresholds used by simpleNumber. Values from 100,000 up drop the decimal, and values from a
     * million up switch to M.
     */
    private const val THOUSAND = 1000L
    private const val HUNDRED_THOUSAND = 100000L
    private const val MILLION = 1000000L
}
