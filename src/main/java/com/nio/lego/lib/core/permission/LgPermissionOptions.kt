package com.nio.lego.lib.core.permission

/**
 * Mutable options whose setters return this so calls chain. Flags start false and message starts
 * null.
 */
class LgPermissionOptions {
    var showRationale: Boolean = false
        private set

    var message: String? = null
        private set

    var forceSetting: Boolean = false
        private set

    fun configure(showRationale: Boolean = true, message: String? = null): LgPermissionOptions {
        this.showRationale = showRationale
        this.message = message
        return this
    }

    fun setForceSetting(forceSetting: Boolean): LgPermissionOptions {
        this.forceSetting = forceSetting
        return this
    }
}
