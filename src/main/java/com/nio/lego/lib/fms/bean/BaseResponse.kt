/*
 * Generic result holder with a code, a description, typed data and an optional Uri.
 */
package com.nio.lego.lib.fms.bean

import android.net.Uri

class BaseResponse<T> constructor(
    var resultCode: String,
    var resultDesc: String,
    val resultData: T,
    var uri :Uri?) {
}
