/*
 * Holds the library name and method, plus optional library and app versions.
 */
package com.dranelix.android.analytics.globalProperty

data class NTPropertyLibModel(
    val lib: String,

    val libVersion: String?,

    val libMethod: String,

    val appVersion: String?)
