/*
 * Maps an environment name to a CN file service base URL. Each enum value's toString() returns its
 * URL, which ends with a slash.
 */
package com.nio.lego.lib.fms.network

object CnHostConstants {
    enum class CnFmsHost(val value: String) {
        PRI_DEV("https://fms-dev.intranet.example/"),
        PRI_TEST("https://fms-test.intranet.example/"),
        PRI_STAG("https://fms-stg.intranet.example/"),
        PRI_PROD("https://fms.intranet.example/"),
        PUB_DEV("https://fms-dev.service.example/"),
        PUB_TEST("https://fms-test.service.example/"),
        PUB_STAG("https://fms-stg.service.example/"),
        PUB_PROD("https://fms.service.example/");

        override fun toString(): String = this.value
    }

    // isPrivate is currently not used
    fun getHostForEnv(isPrivate: Boolean, env: String) : String {
        // Matching is exact and case-sensitive. "dev" and "test" pick PRI_ entries, "stg" picks
        // PUB_STAG, and any other string, including "prod" or "STG", falls back to PUB_PROD.
        return when (env) {
            "dev" -> CnFmsHost.PRI_DEV.toString()
            "test" -> CnFmsHost.PRI_TEST.toString()
            "stg" -> CnFmsHost.PUB_STAG.toString()
            else -> CnFmsHost.PUB_PROD.toString()
        }
    }
}
