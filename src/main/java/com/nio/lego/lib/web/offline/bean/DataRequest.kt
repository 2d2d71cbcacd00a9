/*
 * Wraps a single string, serialized under the field name data.
 */
package com.nio.lego.lib.web.offline.bean

data class DataRequest(
    val data: String
)
