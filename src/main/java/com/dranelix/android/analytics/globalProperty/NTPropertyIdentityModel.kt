/*
 * Holds the nullable identifiers for one user: anonymous, login, Android and UUID.
 */
package com.dranelix.android.analytics.globalProperty

data class NTPropertyIdentityModel(
        val anonymousId: String?,

        val identityLoginId: String?,

        val identityAndroidId: String?,

        val identityUUID: String?)
