/*
 * Picks the base URL of the matrix service from an environment code and the current brand. The
 * constants hold one URL for each environment in three sets: default, "alps" and EU. resolveUrl
 * chooses between the default and "alps" sets using AppContext.getBrand(), while resolveEuUrl uses
 * only the EU set and ignores the brand. Both use the env argument when it is given, and otherwise
 * AppContext.getEnv(), so nothing needs to be set up before calling them.
 */
package com.nio.lego.widget.core.env

import com.nio.lego.lib.core.AppContext

class MatrixServerConfig {

    companion object {

        const val serviceName = "matrix"

        const val devUrl = "https://matrix-api-dev.intra.example"
        const val testUrl = "https://matrix-api-test.intra.example"
        const val stgUrl = "https://matrix-api-stg.corp.example"
        const val prodUrl = "https://matrix-api.corp.example"

        const val alpsDevUrl = "https://matrix-api-alps-dev.intra.example"
        const val alpsTestUrl = "https://matrix-api-alps-test.intra.example"
        const val alpsStgUrl = "https://matrix-api-alps-stg.corp.example"
        const val alpsProdUrl = "https://matrix-api-alps.corp.example"

        const val devEuUrl = "https://matrix-api-dev-eu.intra.example"
        const val testEuUrl = "https://matrix-api-test-eu.intra.example"
        const val stgEuUrl = "https://matrix-api-stg-eu.corp.example"
        const val euUrl = "https://matrix-api-eu.corp.example"

        // Environment codes: 1 = stg, 2 = test, 3 = dev, anything else = prod
        fun resolveUrl(env: Int? = null): String {
            // The brand is read again on every call, and any brand other than "alps" gets the
            // default set.
            return when (AppContext.getBrand()) {
                "alps" -> {
                    // An explicit env takes priority over the app's env: resolveUrl(2) under the
                    // "alps" brand returns alpsTestUrl whatever getEnv() reports.
                    when (env ?: AppContext.getEnv()) {
                        3 -> alpsDevUrl
                        2 -> alpsTestUrl
                        1 -> alpsStgUrl
                        else -> alpsProdUrl
                    }
                }
                else -> {
                    when (env ?: AppContext.getEnv()) {
                        // Codes outside 1 to 3, such as 0 or 4, fall through to prodUrl, so an
                        // unexpected code resolves to production.
                        3 -> devUrl
                        2 -> testUrl
                        1 -> stgUrl
                        else -> prodUrl
                    }
                }
            }
        }

        fun resolveEuUrl(env: Int? = null): String {
            // The brand is not consulted here: resolveEuUrl(1) gives stgEuUrl, and resolveEuUrl()
            // uses the app env.
            return when (env ?: AppContext.getEnv()) {
                3 -> devEuUrl
                2 -> testEuUrl
                1 -> stgEuUrl
                else -> euUrl
            }
        }
    }
}
