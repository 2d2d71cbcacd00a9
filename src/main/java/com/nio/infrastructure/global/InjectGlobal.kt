/*
 * Holds one process-wide token-expiry listener in a companion field. injectTokenExpireListener
 * replaces it, and getTokenExpireLinstener returns it; the getter gives null until a listener is
 * injected.
 */
package com.nio.infrastructure.global

import kotlin.jvm.JvmStatic

/**
 *注入全局变量
 */
class InjectGlobal {
    companion object{
        /**
         * 登录失效的监听器
         */
        private var tokenExpireListener: ITokenExpirelinstener? = null

        private fun setTokenExpireLinstener(expirelinstener: ITokenExpirelinstener){
            tokenExpireListener = expirelinstener
        }
        fun getTokenExpireLinstener(): ITokenExpirelinstener? {
            return tokenExpireListener
        }

        @JvmStatic
        fun injectTokenExpireListener(tokenExpireLinstener: ITokenExpirelinstener){
            setTokenExpireLinstener(tokenExpireLinstener)
        }

    }
}
