package com.nio.lego.lib.polaris

import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.network.LgNetwork
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

/**
 * 批量拉取配置：返回各 code 下的键值合并成的一张表；请求失败或业务失败时返回 null
 */
internal suspend fun LgNetwork.requestConfig(
    bizCode: String?,
    codeList: List<String>,
    forceRefresh: Boolean
): HashMap<String, String>? = try {
    val response = getService(PolarisApi::class.java)
        .getConfigByGroupBatch(PolarisRequestBody(bizCode.orEmpty(), codeList))
        .first()
    if (response.success()) {
        HashMap<String, String>().apply { response.data?.values?.forEach { putAll(it) } }
    } else {
        CoreLog.logger.error("LgConfig", "requestConfig failed ${response.resultCode} forceRefresh=$forceRefresh")
        null
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    CoreLog.logger.error("LgConfig", "requestConfig error", e)
    null
}
