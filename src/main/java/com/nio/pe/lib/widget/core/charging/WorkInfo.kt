/*
 * Holds nullable key, value and icon strings; each defaults to null, so WorkInfo() needs no
 * arguments.
 */
package com.nio.pe.lib.widget.core.charging

data class WorkInfo(var key: String? = null, var value: String? = null, var icon: String? = null)
