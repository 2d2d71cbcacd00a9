/*
 * Applies the same env-to-URL mapping as the CN table, but over the EU hosts. toString() lets
 * callers get the URL string directly.
 */
package com.nio.lego.lib.fms.network

object EuHostConstants {
    enum class EuFmsHost(val value: String) {
        PRI_DEV("https://fms-dev-eu.intranet.example/"),
        PRI_TEST("https://fms-test-eu.intranet.example/"),
        PRI_STAG("https://fms-stg-eu.intranet.example/"),
        PRI_PROD("https://fms-eu.intranet.example/"),
        PUB_DEV("https://fms-dev-eu.service.example/"),
        PUB_TEST("https://fms-test-eu.service.example/"),
        PUB_STAG("https://fms-stg-eu.service.example/"),
        PUB_PROD("https://fms-eu.service.example/");

        override fun toString(): String = this.value
    }

    // isPrivate is currently not used
    fun getHostForEnv(isPrivate: Boolean, env: String): String {
        // "dev" gives PRI_DEV, "test" gives PRI_TEST and "stg" gives PUB_STAG. Every other value,
        // such as "prod" or "Dev", yields PUB_PROD.
        return when (env) {
            "dev" -> EuFmsHost.PRI_DEV.toString()
            "test" -> EuFmsHost.PRI_TEST.toString()
            "stg" -> EuFmsHost.PUB_STAG.toString()
            else -> EuFmsHost.PUB_PROD.toString()
        }
    }
}
