package com.nio.lego.lib.core.utils

import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import androidx.annotation.ColorInt
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DecimalFormat
import java.util.regex.Pattern

/**
 * 字符串相关的常用操作类
 */
object StringUtils {
    private const val NULL_TEXT = "null"

    /**
     * The text with its HTML character references (such as &amp;amp;) decoded.
     */
    @JvmStatic
    fun StringDecode(text: CharSequence?): CharSequence =
        if (text.isNullOrEmpty()) "" else Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY)

    /**
     * 判断字符串是否是路径
     *
     * @param text 字符串
     * @return 是路径为 true, 否则 false
     */
    @JvmStatic
    fun isPath(text: String?): Boolean = if (TextUtils.isEmpty(text)) {
        false
    } else {
        // Slash-separated segments of letters, digits, underscore or hyphen, with an optional
        // leading and trailing slash: "a/b-c/" matches; "a//b" and "a.txt" do not.
        val pattern = Pattern.compile("^/?([\\w-]+/?)+$")
        val matcher = pattern.matcher(text!!)
        matcher.matches()
    }

    /**
     * 是否包含html标签
     *
     * @param val 字符串
     * @return true: 包含, false: 不包含
     */
    @JvmStatic
    fun isHtml(`val` :String) :Boolean = if (TextUtils.isEmpty(`val`)) {
        false
    } else {
        // matches() needs the whole text to match, so it must start with '<'; "x <b>" gives false.
        Regex("<(\\S*?)[^>]*>.*?|<.*? />").matches(`val`)
    }

    /**
     * 判断字符串是否是 url 地址
     *
     * @param text 字符串
     * @return 是 url 为 true, 否则 false
     */
    @JvmStatic
    fun isUrl(text: String?): Boolean = if (TextUtils.isEmpty(text)) {
        false
    } else {
        // The whole text must be letters, then "://", then no whitespace.
        val pattern = Pattern.compile("[a-zA-Z]+://[^\\s]*")
        val matcher = pattern.matcher(text!!)
        matcher.matches()
    }

    /**
     * 移除字符串列表中的空字符串
     * @param origin 原始列表
     * @return 过滤后的列表
     */
    fun removeEmptyStrings(origin: MutableList<String>?): MutableList<String> {
        return origin?.let { list ->
            val trash = ArrayList<Int>()
            // The given list is changed in place and returned; null gives a new empty list.
            list.forEachIndexed { index, s ->
                if (TextUtils.isEmpty(s)) {
                    trash.add(index)
                }
            }
            // Indices are removed from the back so earlier ones stay valid: ["a","","b",""]
            // collects [1,3], then removes 3 and then 1.
            for (i in trash.size - 1 downTo 0) {
                list.removeAt(trash[i])
            }
            list
        } ?: arrayListOf()
    }

    /**
     * 替换字符串中的指定子串
     *
     * @param original 原始字符串
     * @param replaced 被替换字符串
     * @param replacedText 替换后字符串
     * @return 替换后的字符串
     */
    fun replaceText(original: String, replaced: String?, replacedText: String?): String {
        return when {
            TextUtils.isEmpty(original) -> {
                ""
            }
            // An empty target returns the text unchanged instead of letting replace insert between
            // every character. An empty or null replacement deletes the matches, and matching is
            // case-sensitive.
            TextUtils.isEmpty(replaced) -> {
                original
            }
            else -> {
                original.replace(replaced!!, if (TextUtils.isEmpty(replacedText)) "" else replacedText!!, false)
            }
        }
    }

    /**
     * 将大小转换为字节书写方式
     *
     * @param size 大小
     * @return 转换后字符串
     */
    fun formatSize(size: Long): String {
        val stringBuilder = StringBuilder()
        when {
            // Negative sizes also land here.
            size < 1024 -> {
                stringBuilder.append(size).append("B")
            }
            size < 1024 * 1024 -> {
                // Integer division truncates: 1536 gives "1K" and 1048575 gives "1023K".
                stringBuilder.append(size / 1024).append("K")
            }
            else -> {
                // At most one decimal: 1572864 gives "1.5M" and 2097152 gives "2M". The decimal
                // separator follows the default locale.
                val df = DecimalFormat("###################.#")
                println()
                stringBuilder.append(df.format(size / 1024.0 / 1024.0)).append("M")
            }
        }
        return stringBuilder.toString()
    }


    /**
     * String 转 Uri
     *
     * @param text 字符串
     * @return Uri 类
     */
    fun toUri(text: String?): Uri {
        // Null is parsed as "" rather than throwing.
        return Uri.parse(text?: "")
    }

    /**
     * 字节数组转换成16进制字符串
     *
     * @param bytes 字节数组
     * @return 16进制字符串
     */
    fun toHex(bytes :ByteArray?): String {
        return if (bytes == null) {
            ""
        } else {
            val builder = StringBuilder()
            bytes.forEach {
                // Masking turns signed bytes into 0..255, so -1 gives "ff". A single digit is
                // zero-padded, so 10 gives "0a". Output is lowercase.
                val hex = Integer.toHexString(it.toInt() and 0xFF)
                if (hex.length == 1) {
                    builder.append("0")
                }
                builder.append(hex)
            }
            builder.toString()
        }
    }

    /**
     * 往 url (http://)后面追加 key=value 的参数。
     *
     * @param originalUrl 原始地址
     * @param key 关键字段
     * @param value 值
     * @return 组合后的 url 地址
     */
    fun appendParam(originalUrl: String, key: String?, value: String?): String {
        // An empty URL returns "" without the parameter.
        return if (originalUrl.isNotEmpty()) {
            // Any '?' means a query exists, so the pair is joined with '&': "a?x=1" plus k and "v
            // w" gives "a?x=1&k=v+w". Only the value is URL-encoded, not the key.
            if (originalUrl.contains("?")) {
                try {
                    String.format("%s&%s=%s", originalUrl, key, URLEncoder.encode(value ?: "", "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    String.format("%s&%s=%s", originalUrl, key, value)
                }
            } else {
                try {
                    String.format("%s?%s=%s", originalUrl, key, URLEncoder.encode(value ?: "", "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    String.format("%s?%s=%s", originalUrl, key, value)
                }
            }
        } else {
            ""
        }
    }

    /**
     * 隐藏用户的手机号中间4位
     * @param phone 手机号
     * @return 隐藏后的手机号，非手机号时原样返回
     */
    fun maskPhone(phone: String): String {
        if (!isMobilePhone(phone)) {
            return phone
        }

        // isMobilePhone guarantees 11 digits, so 3 kept, 4 masked and 4 kept covers it:
        // "13812345678" gives "138****5678".
        val prefix = phone.substring(0, 3)
        val suffix = phone.substring(phone.length - 4)
        return prefix + "****" + suffix
    }

    /**
     * 判断两个字符串内容是否一致
     *
     * @param s1 字符串 one
     * @param s2 字符串 two
     * @return 一致返回 true，否则 false
     */
    fun isSameText(s1: String?, s2: String?): Boolean {
        return when {
            // null and "" count as equal here.
            TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2) -> {
                // 均为空，则为相同
                true
            }
            TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2) -> {
                // 有一方为空，则不相同
                false
            }
            else -> {
                // 内容比较
                s1 == s2
            }
        }
    }

    /**
     * 判断两个字符串内容是否一致, 忽略大小写
     *
     * @param s1 字符串 one
     * @param s2 字符串 two
     * @return 一致返回 true，否则 false
     */
    fun isSameTextIgnoreCase(s1: String?, s2: String?): Boolean {
        return when {
            TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2) -> {
                // 均为空，则为相同
                true
            }
            TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2) -> {
                // 有一方为空，则不相同
                false
            }
            else -> {
                // 内容比较
                s1!!.equals(s2, true)
            }
        }
    }

    /**
     * 将传入的 args 字符串拼接
     *
     * @param args 字符串
     * @return 拼接后的 string
     */
    fun concat(vararg args: CharSequence): String {
        val builder = StringBuilder()
        if (args.isNotEmpty()) {
            for (text in args) {
                if (!TextUtils.isEmpty(text)) {
                    builder.append(text)
                }
            }
        }
        return builder.toString()
    }

    /**
     * 判断字符串中是否包含指定子串
     *
     * @param original 原始字符串
     * @param sub 指定子串
     * @return 包含指定子串返回 true，否则 false
     */
    fun containsText(original: String, sub: String?): Boolean {
        // An empty sub returns false, although String.contains("") would be true.
        return !TextUtils.isEmpty(original) && !TextUtils.isEmpty(sub) && original.contains(sub!!)
    }

    /**
     * 字符串中包含特殊字符
     * @param source 字符串
     * @return true 有特殊字符 false 没有特殊字符
     */
    fun hasInvalidChar(source: String): Boolean {
        // Walks UTF-16 chars, so each half of a surrogate pair is checked alone. Any character
        // above 0xFFFF, such as an emoji, reports true.
        for (element in source) {
            if (!isValidChar(element)) {
                return true
            }
        }
        return false
    }

    /**
     * byte数组转换为UTF-8字符串
     * @param byte byte数组
     * @return 返回UTF-8字符串
     */
    fun bytesToString(byte: ByteArray?): String = if (byte == null) {
        ""
    } else {
        // Malformed byte sequences decode to the replacement character rather than throwing.
        String(byte, Charsets.UTF_8)
    }

    /**
     * 判断字符串是否是邮箱地址
     *
     * @param text 字符串
     * @return 是邮箱 为 true, 否则 false
     */
    fun isEmail(text :String?): Boolean {
        if (TextUtils.isEmpty(text)) {
            return false
        }

        return Pattern.compile(
            "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\." +
                    "[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\" +
                    ".)+))([a-zA-Z]{2,63}|[0-9]{1,63})(\\]?)$"
        ).matcher(text!!).matches()
    }

    /**
     * 判断字符串是否为空或者null
     *
     * @param text 字符串
     * @return 为空返回 true, 否则 false
     */
    @kotlin.Deprecated("Use kotlin method")
    fun isEmptyOrNullText(text: String?): Boolean {
        // The literal "null" in any case also counts as empty, as with text built from a null
        // reference.
        return TextUtils.isEmpty(text) || NULL_TEXT.equals(text, ignoreCase = true)
    }

    /**
     * 判断字符串是否是身份证号
     *
     * @param id 字符串
     * @return 是身份证号 为 true, 否则 false
     */
    fun isIdCard(id :String): Boolean = if (TextUtils.isEmpty(id)) {
        false
    } else {
        // Checks shape only: 17 digits, then a digit or X/x. The date groups are not
        // range-checked.
        Pattern.compile("^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|[Xx])$").matcher(
            id
        ).matches()
    }

    /**
     * 判断字符串是否为 IP 地址
     *
     * @param text 字符串
     * @return 是IP 为 true, 否则 false
     */
    fun isIpAddress(text :String?): Boolean {
        if (TextUtils.isEmpty(text)) {
            return false
        }
        val ipValue = "(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)"
        return Pattern.compile("^$ipValue\\.$ipValue\\.$ipValue\\.$ipValue$").matcher(
            text!!
        )
            .matches()
    }

    /**
     * 判断字符串是否"字母数字"
     *
     * @param str 字符串
     * @return 是"字母数字" 为 true, 否则 false
     */
    fun isAlphanumeric(str :String): Boolean = Regex("^[a-z0-9A-Z]+$").matches(str)

    /**
     * 判断字符串是否是手机号
     *
     * @param text 字符串
     * @return 是手机号为 true, 否则 false
     */
    fun isMobilePhone(text :String?): Boolean = if (TextUtils.isEmpty(text)) {
        false
    } else {
        // Exactly 11 digits with a nonzero first digit; maskPhone depends on this length.
        Pattern.compile("^[1-9][0-9]\\d{9}$").matcher(text!!).matches()
    }

    /**
     * 判断字符串是否是纯6位数
     *
     * @param text 字符串
     * @return 是6位数字为 true, 否则 false
     */
    fun isSixDigitCode(text :String?): Boolean = if (TextUtils.isEmpty(text)) {
        false
    } else {
        Pattern.compile("^\\d{6}$").matcher(text!!).matches()
    }

    /**
     * 判断字符串是否是座机号
     *
     * @param text 字符串
     * @return 是座机号 为 true, 否则 false
     */
    fun isLandlinePhone(text :String?): Boolean = if (TextUtils.isEmpty(text)) {
        false
    } else {
        // Optional 3–4 digit area code with a hyphen, then 6–8 digits: "010-12345678" and
        // "1234567" match.
        Pattern.compile("^(\\d{3,4}-)?\\d{6,8}$").matcher(text!!).matches()
    }

    /**
     * 将传入的字符串列表每个字符串中间加分隔符，再拼接在一起返回
     *
     * @param strings 字符串列表
     * @param splitStr 分隔字符串
     * @return 拼接好的字符串
     */
    fun join(strings: List<String?>?, splitStr: String?): String {
        return if (strings != null) {
            joinArray(strings.toTypedArray(), splitStr)
        } else {
            ""
        }
    }

    /**
     * 将传入的字符串数组每个字符串中间加分隔符，再拼接在一起返回
     *
     * @param strings 字符串数组
     * @param splitStr 分隔字符串
     * @return 拼接好的字符串
     */
    fun joinArray(strings: Array<String?>?, splitStr: String?): String {
        return if (strings == null || strings.isEmpty()) {
            ""
        } else {
            val builder = StringBuilder()
            // Separators go only between items, so a single item gets none. StringBuilder writes a
            // null item or null separator as "null": ["a", null] with "," gives "a,null".
            for (i in 0 until strings.size - 1) {
                builder.append(strings[i]).append(splitStr)
            }
            builder.append(strings[strings.size - 1])
            builder.toString()
        }
    }

    /**
     * 兼容Android中使用String.length方法时避免传入null的解决方案
     *
     * @param str String
     * @return 字符串长度
     */
    fun length(str: String?): Int {
        return str?.length ?: 0
    }

    /**
     * 尝试解析颜色，解析失败时返回默认值
     * @param colorName 颜色字符串
     * @param default 默认颜色值
     * @return color int
     */
    fun parseColorOrDefault(colorName: String?, @ColorInt default: Int = Color.TRANSPARENT): Int {
        if (colorName == null || colorName.isEmpty()) {
            return default
        }
        return try {
            // Color.parseColor throws on unknown names or bad hex, and the default is returned
            // instead.
            Color.parseColor(colorName)
        } catch (e: Exception) {
            e.printStackTrace()
            default
        }
    }

    private fun isValidChar(c: Char): Boolean {
        // Char 0, tab, LF, CR and the listed ranges are valid. Other control chars, surrogates,
        // 0xFFFE and 0xFFFF are not.
        return (c.code == 0x0 ||
                c.code == 0x9 ||
                c.code == 0xA ||
                c.code == 0xD ||
                c.code in 0x20..0xD7FF ||
                c.code in 0xE000..0xFFFD ||
                c.code in 0x10000..0x10FFFF)
    }

    fun String?.orEmpty(): String {
        return if (this == null) "" else this
    }
}
