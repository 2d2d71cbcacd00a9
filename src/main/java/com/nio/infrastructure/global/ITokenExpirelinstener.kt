/*
 * Single no-argument callback that InjectGlobal stores globally for token expiry.
 */
package com.nio.infrastructure.global

/**
 *Token过期回调接口
 */
interface ITokenExpirelinstener {
    fun onTokenExpire()
}
