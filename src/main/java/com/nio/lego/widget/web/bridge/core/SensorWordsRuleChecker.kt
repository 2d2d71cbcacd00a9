/*
 * Implements IRuleChecker for comment input. needCheck turns the check on only when the parameters
 * ask for sensor-word checking, and doCheck hands the text to LgAudit and turns its answer into an
 * InputCommentCheckResult for the callback.
 */
package com.nio.lego.widget.web.bridge.core

import com.nio.lego.lib.audit.LgAudit
import com.nio.lego.lib.audit.bean.AuditBean
import com.nio.lego.lib.audit.listener.AuditListener
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.web.bridge.R
import com.nio.lego.widget.web.bridge.bean.mp.ShowInputEditParam

class SensorWordsRuleChecker : IRuleChecker {
    override fun doCheck(
        param: ShowInputEditParam?,
        text: String,
        resultCallback: (InputCommentCheckResult) -> Unit
    ) {
        LgAudit.audit("community", "TEXT", null, text, object : AuditListener {
            override fun onAuditSuccess(result: AuditBean?) {
                // True here means the audit passed: only a main suggestion of exactly pass counts,
                // while a null result or any other suggestion is a rejection.
                val sensorWords = result?.main?.suggestion == "pass"
                if (sensorWords) {
                    resultCallback.invoke(
                        InputCommentCheckResult(
                            true, "success"
                        )
                    )
                    return
                }
                // Rejections carry the localized lg_web_input_comment_sensor_words string as their
                // message.
                resultCallback.invoke(
                    InputCommentCheckResult(
                        false, AppContext.getApp().applicationContext.getString(
                            R.string.lg_web_input_comment_sensor_words
                        )
                    )
                )
            }

            override fun onAuditFail(error: String?) {
                // A failed audit call also rejects and passes the error text through, which may be
                // null.
                resultCallback.invoke(InputCommentCheckResult(false,error))
            }
        })
    }

    override fun needCheck(param: ShowInputEditParam?): Boolean {
        return param?.sensorWords == true
    }
}
