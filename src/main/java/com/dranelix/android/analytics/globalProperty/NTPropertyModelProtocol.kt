/*
 * Every property is a nullable var, so implementations may leave any unset and readers must handle
 * null.
 */
package com.dranelix.android.analytics.globalProperty

/**
 * 事件公共属性
 */
interface NTPropertyModelProtocol {
    var lib: NTPropertyLibModel?
    var identities: NTPropertyIdentityModel?
    var distinctId: String?
    var anonymousId: String?
    var loginId: String?
    var properties: Map<String, Any>?
    var spmCnt: String?
}
