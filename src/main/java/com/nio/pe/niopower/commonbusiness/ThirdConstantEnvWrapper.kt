/*
 * Picks the entry whose env code equals AppContext.getEnv(), defaulting to PROD when none matches;
 * DEV reuses TEST's IM app id.
 */
package com.nio.pe.niopower.commonbusiness

import com.nio.lego.lib.core.AppContext

enum class ThirdConstantEnvWrapper(val env: Int, val tencentImAppId: Int) {
    PROD(0, 0), STAGING(
        1,
        0
    ),
    TEST(2, 0),
    DEV(3, TEST.tencentImAppId);

    companion object {
        fun forCurrentEnv(): ThirdConstantEnvWrapper {
            return values().firstOrNull { it.env == AppContext.getEnv() } ?: PROD
        }
    }
}
