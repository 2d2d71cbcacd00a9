/*
 * Pairs an uploaded file path with optional audit data and reports compliance.
 */
package com.nio.lego.lib.fms.bean

import com.nio.lego.lib.audit.bean.AuditBean

class UploadResult(
    val path: String,                                   //文件地址
    val auditBean: AuditBean? = null                    //审核信息
) {
    val auditSuggestion: String                         //审核结果，缺省为 "block"
        get() = auditBean?.main?.suggestion ?: "block"

    /**
     * False when auditBean, main or suggestion is null, since auditSuggestion falls back to block.
     */
    fun isCompliance(): Boolean {
        return auditSuggestion == "pass"
    }
}
