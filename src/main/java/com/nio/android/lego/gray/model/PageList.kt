/*
 * Optional page-name lists, one for native pages and one for H5 pages.
 */
package com.nio.android.lego.gray.model

import androidx.annotation.Keep

@Keep
data class PageList @JvmOverloads constructor(
    var native: List<String>? = null,
    var h5: List<String>? = null
)
