/*
 * A success callback, visible only in this file, that accepts station card data and does nothing
 * with it.
 */
package com.nio.pe.niopower.chargingmap.view.card

import cn.com.evsano.chargingpile.data.model.ChargerStationCardData

private object LoadSuccessEmptyCallback : (ChargerStationCardData) -> Unit {
    override fun invoke(data: ChargerStationCardData) {

    }
}
