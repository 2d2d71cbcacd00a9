/*
 * Wraps the list of keyword strings attached to an audit detail.
 */
package com.nio.lego.lib.audit.bean

import androidx.annotation.Keep

@Keep
data class KeyDetailBean(
    val keywords: List<String>
)
