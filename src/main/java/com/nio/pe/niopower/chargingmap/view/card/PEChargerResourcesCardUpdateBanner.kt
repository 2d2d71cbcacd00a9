/*
 * Forwards a banner model, which may be null, to the card's onBannerClick.
 */
package com.nio.pe.niopower.chargingmap.view.card

import com.nio.pe.niopower.coremodel.banner.BannerActivityModel

internal class PEChargerResourcesCardUpdateBanner(
    private val card: PEChargerResourcesCard
) : Function1<BannerActivityModel?, Unit> {
    override fun invoke(it: BannerActivityModel?) {
        card.onBannerClick(it)
    }
}
