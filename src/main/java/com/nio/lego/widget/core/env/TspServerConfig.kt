/*
 * Resolves the base URL of the tsp service, using the same scheme as the matrix configuration.
 * There are default, "alps" and EU URL sets, and every URL targets port 4430. resolveUrl branches
 * on AppContext.getBrand() and then on the env code, and resolveEuUrl branches only on the env
 * code. A null env falls back to AppContext.getEnv().
 */
package com.nio.lego.widget.core.env

import com.nio.lego.lib.core.AppContext

class TspServerConfig {

    companion object {

        const val serviceName = "tsp"

        const val devUrl = "https://tsp-dev.corp.example:4430"
        const val testUrl = "https://tsp-test.corp.example:4430"
        const val stgUrl = "https://tsp-stg.corp.example:4430"
        const val prodUrl = "https://tsp.corp.example:4430"

        const val alpsDevUrl = "https://tsp-alps-dev.corp.example:4430"
        const val alpsTestUrl = "https://tsp-alps-test.corp.example:4430"
        const val alpsStgUrl = "https://tsp-alps-stg.corp.example:4430"
        const val alpsProdUrl = "https://tsp-alps.corp.example:4430"

        const val devEuUrl = "https://tsp-dev-eu.corp.example:4430"
        const val intlTestUrl = "https://tsp-intl-test.corp.example:4430"
        const val stgEuUrl = "https://tsp-stg.eu.corp.example:4430"
        const val euUrl = "https://tsp.eu.corp.example:4430"

        // Environment codes: 1 = stg, 2 = test, 3 = dev, anything else = prod
        fun resolveUrl(env: Int? = null): String {
            // Only the exact brand "alps" selects the alps hosts; every other brand uses the
            // default hosts.
            return when (AppContext.getBrand()) {
                "alps" -> {
                    // The env is resolved inside each brand branch, so resolveUrl(3) for "alps"
                    // returns alpsDevUrl.
                    when (env ?: AppContext.getEnv()) {
                        3 -> alpsDevUrl
                        2 -> alpsTestUrl
                        1 -> alpsStgUrl
                        else -> alpsProdUrl
                    }
                }
                else -> {
                    when (env ?: AppContext.getEnv()) {
                        3 -> devUrl
                        2 -> testUrl
                        1 -> stgUrl
                        else -> prodUrl
                    }
                }
            }
        }

        /**
         * In the EU set, code 2 maps to intlTestUrl rather than a constant with an EU name. Any
         * code other than 1, 2 or 3 returns euUrl.
         */
        fun resolveEuUrl(env: Int? = null): String {
            return when (env ?: AppContext.getEnv()) {
                3 -> devEuUrl
                2 -> intlTestUrl
                1 -> stgEuUrl
                else -> euUrl
            }
        }
    }
}
