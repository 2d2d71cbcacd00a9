/*
 * Holds a title, a distance and a time as display strings, kept from shrinking.
 */
package com.nio.pe.niopower.oneclickpower.view

import androidx.annotation.Keep

@Keep
data class FellowMarkData(
    var title: String,
    var distance: String,
    var time: String
)
