/*
 * Click action for a bottom notice that opens the notice's link through the router with a
 * preSource parameter appended. It does nothing if the link is blank or the fragment has no
 * context.
 */
package cn.com.evsano.chargingmap.chargingpile

import com.nio.pe.niopower.coremodel.notice.NoticeItem
import com.nio.pe.niopower.utils.Router
import com.nio.pe.niopower.utils.source.AppPreSourceEnum

class BottomNoticeLinkAction(private val noticeItem: NoticeItem, private val fragment: ChargingPileFragmentKt) : () -> Unit {
    override fun invoke() {
        val linkAddress = noticeItem.linkAddress
        if (!linkAddress.isNullOrBlank()) {
            fragment.context?.let { ctx ->
                val preSourceEnum = AppPreSourceEnum.SOURCE_CHARGER
                var url: StringBuilder? = StringBuilder(linkAddress)
                if (!url!!.contains("?")) {
                    url.append("?")
                }
                // Keeps one separator before the new parameter: "a?x=1" becomes
                // "a?x=1&preSource=…" and "a" becomes "a?preSource=…".
                if (!url.endsWith("&") && !url.endsWith("?")) {
                    url.append("&")
                }
                url.append("preSource=" + preSourceEnum.sourceStr)
                Router.openUrl(url.toString(), ctx)
            }
        }
    }
}
