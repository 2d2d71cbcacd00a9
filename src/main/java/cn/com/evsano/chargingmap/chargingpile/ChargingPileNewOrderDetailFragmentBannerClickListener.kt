/*
 * Handles a tap on an order banner: finds the tapped entry, sends a banner_click tracking event
 * with its title, then opens its link as a deep link with a preSource parameter appended.
 */
package cn.com.evsano.chargingmap.chargingpile

import com.nio.pe.lib.base.context.PeCommon
import com.nio.pe.lib.widget.core.view.PeOrderBannerView
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.utils.source.AppPreSourceEnum

/**
 * 订单Banner点击：埋点并打开Banner链接
 */
internal class ChargingPileNewOrderDetailFragmentBannerClickListener(
    private val bannerList: List<PeOrderBannerView.Data>?,
    private val fragment: ChargingPileNewOrderDetailFragment,
) : Function1<PeOrderBannerView.Data, Unit> {
    override fun invoke(it: PeOrderBannerView.Data) {
        // The result is -1 when the list is null or the item isn't in it, and getOrNull(-1) then
        // yields null, so nothing is tracked or opened.
        val pos = bannerList?.indexOf(it) ?: -1
        // The index from the constructor's list is used to read the fragment's current bannerList,
        // so the entry acted on comes from the fragment.
        fragment.bannerList?.getOrNull(pos)?.apply {
            val item = TrackerEventItem("banner_click", "chargeEndPage")
            item.set("adtitle", title.orEmpty())
            TrackerEvent.sendEvent(item)
            PeCommon.getImpl().handleDeepLink(fragment.context,
                linkAddress?.let { address ->
                    // 在链接后追加来源参数 preSource
                    val builder = StringBuilder(address)
                    if (!builder.contains("?")) {
                        builder.append("?")
                    }
                    if (!builder.endsWith("&") && !builder.endsWith("?")) {
                        builder.append("&")
                    }
                    builder.append("preSource=" + AppPreSourceEnum.SOURCE_CHARGER_ORDER_BANNER.sourceStr).toString()
                })
        }
    }
}
