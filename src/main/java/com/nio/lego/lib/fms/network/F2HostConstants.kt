/*
 * Maps an environment name to one of four F2 base URLs; isPrivate does not affect the result.
 */
package com.nio.lego.lib.fms.network

object F2HostConstants {
    /** F2 内网 */
    enum class F2FmsHost(val value: String) {
        DEV("https://fms-f2-dev.intranet.example/"),
        TEST("https://fms-f2-test.intranet.example/"),
        STAG("https://fms-f2-stg.intranet.example/"),
        PROD("https://fms-f2.intranet.example/");

        override fun toString(): String = this.value
    }

    fun getHostForEnv(isPrivate: Boolean, env: String): String {
        // Unknown or differently cased names, such as "Stg", fall through to PROD.
        return when (env) {
            "dev" -> F2FmsHost.DEV.toString()
            "test" -> F2FmsHost.TEST.toString()
            "stg" -> F2FmsHost.STAG.toString()
            else -> F2FmsHost.PROD.toString()
        }
    }
}
