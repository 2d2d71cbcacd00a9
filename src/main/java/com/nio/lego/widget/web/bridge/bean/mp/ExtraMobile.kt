/*
 * Holds a mobile number and its calling code, both nullable.
 */
package com.nio.lego.widget.web.bridge.bean.mp

import androidx.annotation.Keep

@Keep
data class ExtraMobile(var callingCode: String?, var mobile: String?)
