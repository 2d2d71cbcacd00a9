/*
 * Opens the link attached to a notice, with a preSource query parameter added, as a no-argument
 * action bound to one notice and one card; a null or blank link does nothing.
 */
package com.nio.pe.niopower.chargingmap.view.card

import com.nio.pe.niopower.coremodel.notice.NoticeItem
import com.nio.pe.niopower.utils.Router
import com.nio.pe.niopower.utils.source.AppPreSourceEnum

internal class BottomNoticeLinkAction(private val noticeItem : NoticeItem, private val card: PEChargerResourcesCard) : () -> Unit {
    override fun invoke() {
        val link = noticeItem.linkAddress
        if (link.isNullOrBlank().not()) {
            val sourceEnum = AppPreSourceEnum.SOURCE_CHARGE_DETAIL
            val sb = StringBuilder(link)
            // The separator rules give "a/b" → "a/b?preSource=…" and "a/b?x=1" →
            // "a/b?x=1&preSource=…", while a link that already ends in ? or & gets nothing extra.
            if (!sb.contains("?")) {
                sb.append("?")
            }
            if (!sb.endsWith("&") && !sb.endsWith("?")) {
                sb.append("&")
            }
            val hrefWithSource = sb.append("preSource=${sourceEnum.sourceStr}").toString()
            Router.openUrl(hrefWithSource, card.context)
        }

    }
}
