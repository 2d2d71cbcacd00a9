/*
 * Holds one process-wide IPowerCommon, built lazily by reflection from a class name chosen by
 * which host app PowerContext reports, or installed directly through setImpl. getImpl and setImpl
 * lock the same class monitor, and if loading or instantiating the class throws, a do-nothing
 * implementation is stored instead, so later calls skip reflection.
 */
package com.nio.android.app.pe.lib

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.nio.android.app.pe.lib.context.PowerContext
import com.nio.android.app.pe.lib.kts.activities.IUIContext
import com.nio.android.app.pe.lib.model.PowerUser
import com.nio.lego.lib.core.network.LgNetwork
import io.reactivex.Observable

object PowerCommon {
    /**
     * Volatile so that a reader outside the lock sees a fully published instance; a null here
     * makes the next getImpl resolve again.
     */
    @Volatile
    private var impl: IPowerCommon? = null
    fun getImpl(): IPowerCommon {
        // Double-checked: the unlocked test skips locking once an instance is set, and the second
        // test inside the lock stops two racing threads from both instantiating.
        if (impl == null) {
            synchronized(PowerCommon::class.java) {
                if (impl == null) {
                    val implClassName = if (PowerContext.isPeApp()) {
                        ""
                    } else if (PowerContext.isNioAppPackage()) {
                        ""
                    } else if (PowerContext.isAlpsApp()) {
                        "com.nio.android.alpsapp.pe.powerhome.AlpsAppPowerCommon"
                    } else {
                        "com.nio.android.nioapp.cn.power.init.NioAppPowerCommon"
                    }
                    // Catching Throwable covers a missing class, a missing no-argument constructor
                    // and errors thrown from the class's static initializer.
                    try {
                        val clazz = Class.forName(implClassName)
                        val o = clazz.newInstance()
                        impl = if (o is IPowerCommon) {
                            o
                        } else {
                            null
                        }
                    } catch (exception: Throwable) {
                        impl = createNonImpl()
                    }
                }
            }
        }
        return impl!!
    }

    /**
     * Every override returns null or false or does nothing, and the interface's own defaults cover
     * the remaining members, so callers see a logged-out user with no vehicle and no network
     * client.
     */
    private fun createNonImpl(): IPowerCommon = object : IPowerCommon {
        override fun getToken(): String? {
            return null
        }

        override fun reset() = Unit

        override fun isLogin(): Boolean {
            return false
        }

        override fun getUser(): PowerUser? {
            return null
        }

        override fun goToPay(
            ui: IUIContext,
            orderNo: String,
            salesNo: String,
            type: Int,
            source: Int,
            onShouldRefreshCallback: () -> Unit
        ) {
        }

        override fun createNetwork(baseUrl: String): LgNetwork? {
            return null
        }

        override fun requestNetwork(
            baseUrl: String,
            refresh: Boolean
        ): Observable<LgNetwork>? {
            return null
        }

        override fun getVehicleId(): String? {
            return null
        }

        override fun goToTaxOrder(activity: Activity, taxOrderNo: String) {

        }

        override fun shareScreenshot(activity: FragmentActivity, bitmap: Bitmap) {

        }

        override fun goLogin() {

        }

        override fun goLogin(context: Context) {

        }

        override fun goLoginIfAbsent(): Boolean {
            return false
        }

        override fun goLoginIfAbsent(context: Context): Boolean {
            return false
        }

    }

    /**
     * Lets a host install its own implementation and bypass reflection; passing null clears it.
     */
    fun setImpl(value: IPowerCommon?) {
        synchronized(PowerCommon::class.java) {
            impl = value
        }
    }
}
