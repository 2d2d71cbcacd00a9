package com.nio.lego.lib.audit.data

import com.nio.lego.lib.audit.bean.AuditBean
import com.nio.lego.lib.core.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 单图审核接口
 */
const val AUDIT_SINGLE_URL = "n/a/content_ext/audit"

/**
 * 批量审核接口
 */
const val AUDIT_BATCH_URL = "n/a/content_ext/batchAuditImage"

/**
 * 图片审核接口
 */
interface AuditApi {
    /**
     * 单图审核接口
     *
     * @param params 请求参数
     */
    @POST(AUDIT_SINGLE_URL)
    suspend fun auditSingle(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<AuditBean>

    /**
     * 批量图片审核接口
     *
     * @param params 请求参数
     */
    @POST(AUDIT_BATCH_URL)
    suspend fun auditBatch(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<List<AuditBean>>
}
