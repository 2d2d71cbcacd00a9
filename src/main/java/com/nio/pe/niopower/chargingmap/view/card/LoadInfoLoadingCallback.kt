/*
 * Puts the card into its loading state when a station card request begins; the response argument
 * is not used.
 */
package com.nio.pe.niopower.chargingmap.view.card

import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import com.nio.pe.niopower.coremodel.network.BaseResponse

/**
 * Description:开始请求
 */
internal class LoadInfoLoadingCallback(private val card: PEChargerResourcesCard) : (BaseResponse<ChargerStationCardData>) -> Unit {
    override fun invoke(response: BaseResponse<ChargerStationCardData>) {
        //加载中
        card.loadingAdapter.showLoading()
    }
}
