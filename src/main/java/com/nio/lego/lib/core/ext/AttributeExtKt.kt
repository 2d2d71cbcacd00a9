/*
 * Checks on nullable booleans and numbers where null counts as not true and as null-or-negative.
 */
package com.nio.lego.lib.core.ext

fun Boolean?.isNotTrue(): Boolean {
    return !isTrue()
}

fun Boolean?.isTrue(): Boolean {
    return this == true
}

fun Int?.isNullOrNegativeInt(): Boolean {
    return this == null || this < 0
}

fun Long?.isNullOrNegativeLong(): Boolean {
    return this == null || this < 0
}

fun Double?.isNullOrNegativeDouble(): Boolean {
    return this == null || this < 0
}
