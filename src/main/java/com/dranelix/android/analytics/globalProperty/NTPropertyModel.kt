/*
 * Mutable carrier for one event's shared fields, with every field defaulting to null so that
 * callers set only what they have.
 */
package com.dranelix.android.analytics.globalProperty

/**
 * Overrides each NTPropertyModelProtocol member, so code typed to that protocol reads these
 * fields.
 */
data class NTPropertyModel(
        override var lib: NTPropertyLibModel? = null,
        override var identities: NTPropertyIdentityModel? = null,
        override var distinctId: String? = null,
        override var anonymousId: String? = null,
        override var loginId: String? = null,
        override var properties: Map<String, Any>? = null,
        override var spmCnt: String? = null
) : NTPropertyModelProtocol
