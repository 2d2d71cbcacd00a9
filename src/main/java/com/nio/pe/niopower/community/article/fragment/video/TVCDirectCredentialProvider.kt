/*
 * Supplies the Tencent Cloud upload client with fixed session credentials given at construction.
 */
package com.nio.pe.niopower.community.article.fragment.video

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.tencent.qcloud.core.common.QCloudClientException

class TVCDirectCredentialProvider(
    private val secretId: String,
    private val secretKey: String,
    private val token: String,
    private val expiredTime: Long
) :
    BasicLifecycleCredentialProvider() {
    @Throws(QCloudClientException::class)
    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        // Each refresh requested by the lifecycle base class builds a new credentials object from
        // the same four values, so the token and expiry never change for this provider.
        return SessionQCloudCredentials(secretId, secretKey, token, expiredTime)
    }
}
