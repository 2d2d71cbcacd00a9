/*
 * Holds nullable key, value and icon strings, each defaulting to null.
 */
package com.nio.pe.niopower.niopowerlibrary.widget.core.charging

data class WorkInfo (
    var key: String? = null,
    var value: String? = null,
    var icon: String? = null)
