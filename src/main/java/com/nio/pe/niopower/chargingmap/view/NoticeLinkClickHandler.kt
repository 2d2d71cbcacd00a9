/*
 * Handles a click on a home popup banner and ignores both URL arguments. It sends a popup_click
 * tracking event carrying the banner title, then opens the banner link as a deep link with a
 * home-popup preSource parameter added.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.lib.base.context.PeCommon
import com.nio.pe.niopower.coremodel.chargingmap.Banner
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.utils.source.AppPreSourceEnum

internal class NoticeLinkClickHandler(
    private val fragment: ChargingMapFragment,
    private val notice: Banner
) : (String?, String?) -> Unit {
    override fun invoke(url1: String?, url2: String?) {
        TrackerEvent.sendEvent(
            TrackerEventItem("popup_click", "homepage")
                .apply { set("adtitle", notice.title.orEmpty()) }
        )
        PeCommon.getImpl().handleDeepLink(
            fragment.context,
            notice.linkAddress?.let {
                // Example: "x/p" becomes "x/p?preSource=…", and "x/p?a=1" becomes
                // "x/p?a=1&preSource=…"; a null link stays null.
                StringBuilder(it).apply {
                    if (!contains("?")) append("?")
                    if (!endsWith("&") && !endsWith("?")) append("&")
                    append("preSource=${AppPreSourceEnum.SOURCE_HOME_POPUP.sourceStr}")
                }.toString()
            }
        )
    }
}
