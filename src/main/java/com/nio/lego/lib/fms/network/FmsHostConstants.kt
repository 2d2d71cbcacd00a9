/*
 * Turns AppContext's numeric environment into a name, then dispatches on zone to a host table.
 */
package com.nio.lego.lib.fms.network

import com.nio.lego.lib.core.AppContext

object FmsHostConstants {

    fun getHostForZone(isPrivate: Boolean, zone: String) : String {

        val env = when (AppContext.getEnv()) {
            3 -> "dev"
            1 -> "stg"
            2 -> "test"
            else -> "prod"
        }

        // For example, env 2 with zone "eu" gives "test" and then EuFmsHost.PRI_TEST. Any zone
        // other than "cn" or "eu" uses the F2 table.
        return when (zone) {
            "cn" -> CnHostConstants.getHostForEnv(isPrivate, env)
            "eu" -> EuHostConstants.getHostForEnv(isPrivate, env)
            else -> F2HostConstants.getHostForEnv(isPrivate, env)
        }
    }
}
