/*
 * Snapshot result holding a url and a type, kept by @Keep.
 */
package com.nio.lego.widget.web.bean

import androidx.annotation.Keep

@Keep
data class SnapshotResultBean constructor(
    var url: String,
    var type: String)
