/*
 * Defines the services a host app lends to this library: session and login, payment and tax-order
 * screens, network clients, vehicle selection, deep links, screenshot sharing and app events.
 * Members with bodies default to returning null or doing nothing, so an implementation overrides
 * only what its host supports, and PowerCommon resolves the one instance that callers use.
 */
package com.nio.android.app.pe.lib

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.nio.android.app.pe.lib.kts.activities.IUIContext
import com.nio.android.app.pe.lib.model.PowerUser
import com.nio.android.app.pe.lib.model.PowerVehicleItem
import com.nio.lego.lib.core.network.LgNetwork
import io.reactivex.Observable

interface IPowerCommon {
    /**
     * 获取token
     */
    fun getToken(): String?

    fun getUser(): PowerUser?

    fun goToPay(
        ui: IUIContext,
        orderNo: String,
        salesNo: String,
        type: Int = -1,
        source: Int = -1,
        onShouldRefreshCallback: () -> Unit)

    fun createNetwork(baseUrl: String): LgNetwork?

    fun requestNetwork(
        baseUrl: String,
        refresh: Boolean
    ): Observable<LgNetwork>?
    fun goToTaxOrder(activity: Activity, taxOrderNo: String)
    fun getVehicleId(): String?
    fun getVehicleItems():List<PowerVehicleItem>?{
        return null
    }
    /**
     * 登录
     */
    fun goLogin()
    fun goLogin(context: Context)
    /**
     * 登录检查
     */
    fun goLoginIfAbsent(): Boolean
    fun goLoginIfAbsent(context: Context): Boolean


    /**
     * 是否已登录
     */
    fun isLogin(): Boolean
    /**
     * 重置用户数据
     */
    fun reset()
    fun createVehicleSelect(vehicleSelectOption: IVehicleSelect.VehicleSelectOption): IVehicleSelect =
        object : IVehicleSelect {
        }

    fun getCurrentVehicle(): PowerVehicleItem? = null

    fun handleDeepLink(context: Context?, url: String?) {

    }

    fun shareScreenshot(activity: FragmentActivity, bitmap: Bitmap)

    /**
     * A call with only an event resolves to this overload, since Kotlin prefers a match that needs
     * no default argument, and it forwards a null map to the two-argument form.
     */
    fun sendAppEvent(event: String?) {
        sendAppEvent(event, null)
    }

    fun sendAppEvent(event: String?,map: Map<String, Any>? = null) {

    }

}
