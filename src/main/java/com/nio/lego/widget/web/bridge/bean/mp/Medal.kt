/*
 * Holds a nullable authorization flag and identity and certification strings.
 */
package com.nio.lego.widget.web.bridge.bean.mp

import androidx.annotation.Keep

@Keep
data class Medal(var isNioAuthorized: Boolean?, var identity: String?, var certification: String?)
