/*
 * Confirm action for the car type picker. If the vehicle VIN is present, it records a tracking
 * event and asks the fragment to add the car with the chosen option; otherwise it only shows a
 * toast.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.text.TextUtils
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.vehicle.view.CardOption
import com.nio.pe.niopower.coremodel.order.ChargingVehicleVin
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent

class CarTypeSelectConfirmAction(
    private val chargingVehicleVin: ChargingVehicleVin,
    private val fragment: ChargingPileFragmentKt
) : (CardOption) -> Unit {
    override fun invoke(option: CardOption) {
        // A null VIN and an empty VIN both count as missing, so neither reaches addUserCar.
        if (TextUtils.isEmpty(chargingVehicleVin.vin)) {
            ToastUtil.showToast("车辆VIN信息获取失败")
        } else {
            TrackerEvent.chargingVinCarAddConfirmEvent(fragment.context)
            fragment.addUserCar(chargingVehicleVin.vin, option)
        }
    }
}
