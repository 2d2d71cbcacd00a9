/*
 * Implements IPeCommon so shared code can open links and send tracking events through this app's
 * Router and TrackerEvent. handleDeepLink sends http URLs that Router does not claim as its own
 * scheme to Router.openUrl. Every other string becomes an ACTION_VIEW intent in handleSchemeUrl.
 */
package com.nio.pe.niopower.utils.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import com.nio.pe.lib.base.context.IPeCommon
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.utils.Router

@Keep
class PeAppCommon : IPeCommon {

    override fun handleDeepLink(context: Context?, req: String?) {
        // A null context or request is ignored without any error.
        if (context == null || req == null) {
            return
        }
        if (Router.isNioScheme(req, context)) {
                handleSchemeUrl(context, req)
        } else if (Router.isHttpUrl(req)) {
            Router.openUrl(req, context)
        } else {
            // Anything that is neither a recognised scheme nor http is still tried as a VIEW
            // intent, so both branches end in the same place.
            handleSchemeUrl(context, req)
        }
    }

    private fun handleSchemeUrl(context: Context?, req: String?) {
        if (context == null) return
        // Failures from startActivity, such as no activity matching the URI, are swallowed so a
        // bad link cannot crash the caller.
        try {
            req?.let {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        } catch (e: Exception) {
        }
    }

    override fun sendAppEvent(event: String, eventAttributes: Map<String, String>?) {
        val params = mutableMapOf<String, String>()
        if (eventAttributes != null) {
            for (entry in eventAttributes) {
                // Null values are dropped, and a null attribute map sends an empty map.
                if (entry.value != null) {
                    params[entry.key] = entry.value!!
                }
            }
        }
        TrackerEvent.sendEvent(PeContext.getAppContext(), event, params)
    }

}
