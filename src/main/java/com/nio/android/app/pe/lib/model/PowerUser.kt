/*
 * Holds a user's identifiers and phone number; every field is optional.
 */
package com.nio.android.app.pe.lib.model

data class PowerUser(
    val userId: String? = null,
    val accountId: String? = null,
    val mobilePhoneNumber: String? = null
)
