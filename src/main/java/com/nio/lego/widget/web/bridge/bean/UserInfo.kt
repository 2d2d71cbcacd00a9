/*
 * Open base class whose token Gson maps from access_token, defaulting to an empty string.
 */
package com.nio.lego.widget.web.bridge.bean

import com.google.gson.annotations.SerializedName

open class UserInfo {
    @SerializedName("access_token")
    var token: String = ""
}
