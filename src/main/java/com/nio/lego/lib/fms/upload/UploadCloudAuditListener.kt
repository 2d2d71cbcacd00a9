/*
 * Turns audit outcomes into upload scope reports. Both outcomes log under the FMS_FLOW tag and
 * call scope.notifySuccess with the scope's cloudPath. A failed audit is told apart by a null bean
 * and a message.
 */
package com.nio.lego.lib.fms.upload

import com.nio.lego.lib.audit.bean.AuditBean
import com.nio.lego.lib.audit.listener.AuditListener
import com.nio.lego.lib.fms.utils.FmsLog
import com.nio.lego.lib.fms.utils.StatusCode

//上传云端审核监听器
class UploadCloudAuditListener(
    private val scope: FmsUploadScope
) : AuditListener {
    override fun onAuditSuccess(bean: AuditBean?) {
        FmsLog.logInfoWithTag("FMS_FLOW", "审核通过")
        // The audit bean, possibly null, is passed on as given.
        scope.notifySuccess(scope.cloudPath, bean)
    }

    override fun onAuditFail(msg: String?) {
        FmsLog.logInfoWithTag("FMS_FLOW", "审核失败 msg: $msg")
        // A null msg falls back to the AUDIT_FAIL status message, so a failure message is always
        // passed.
        scope.notifySuccess(scope.cloudPath, null, msg ?: StatusCode.UPLOAD_STATUS_AUDIT_FAIL.message)
    }
}
