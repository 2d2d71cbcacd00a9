package com.nio.lego.lib.core.ext

/**
 * 如果字符不为空
 */
fun String?.isNotNullOrEmpty(): Boolean {
    // Only null or zero length counts as empty; "  " returns true.
    return (this != null && this.length != 0)
}

@JvmName("isNotNullOrEmptyOf")
fun isNotNullOrEmpty(str: String?): Boolean = str.isNotNullOrEmpty()

/**
 * 为空时转换为空字符串
 */
fun String?.nullToEmpty(): String {
    return this ?: ""
}
