/*
 * Extends UserInfo with profile, contact, medal and region fields. Every field is nullable. Most
 * fields start as null or an empty string.
 */
package com.nio.lego.widget.web.bridge.bean.mp

import androidx.annotation.Keep
import com.nio.lego.widget.web.bridge.bean.UserInfo

@Keep
class MpNioUserInfo : UserInfo() {
    var avatar: String? = null
    var chaosaId: String? = null
    var nickName: String? = null
    var gender: String? = null

    @Deprecated("medal")
    var identity: String? = NOT_OWNER
    var countryCode: String? = ""
    var accountId: String? = ""
    var email: String? = ""
    var firstName: String? = null
    var lastName: String? = null
    var mobile: ExtraMobile? = null
    var medal: Medal? = null
    var dataCenter: String? = ""
    var displayLanguage: String? = null

    companion object {
        /**
         * Ownership constants for identity. The class does not check the values it is given.
         */
        const val NOT_OWNER = "not_owner"
        const val PRE_OWNER = "pre_owner"
        const val OWNER = "owner"
        const val COOWNER = "coowner"
    }
}
