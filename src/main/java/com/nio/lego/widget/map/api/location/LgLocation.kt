/*
 * Wraps one location backend (ILocation) that is shared across the process and installed by init,
 * so every LgLocation instance forwards its calls to that same backend. Until init runs,
 * runIfInitialized logs a warning and drops each call. When both an activity and a permission
 * handler are present, the action is handed to the handler, which decides whether and when it
 * runs. attachListener is the only call that skips the initialization check.
 */
package com.nio.lego.widget.map.api.location

import android.location.Location
import androidx.fragment.app.FragmentActivity
import com.nio.lego.lib.bocote.LgLog
import com.nio.lego.lib.bocote.printer.AndroidPrinter
import com.nio.lego.lib.bocote.printer.LgFilePrinter

/**
 * <p> Desc: 定位 </p>
 */
class LgLocation @JvmOverloads constructor(val activity: FragmentActivity? = null) {

    companion object {

        val logger: LgLog

        init {
            // 先配置 lg-map 日志的输出与标签，再取出该 logger
            LgLog.getLogger("lg-map").addPrinter(AndroidPrinter()).addPrinter(LgFilePrinter())
                .setTag("lg-map")
            // Reads back the logger that was configured just above.
            logger = LgLog.getLogger("lg-map")
        }

        /**
         * Shared by all instances; each init call replaces it, which redirects every existing
         * wrapper.
         */
        private var locationImpl: ILocation? = null

        var permissionHandler: ((FragmentActivity, () -> Unit) -> Unit)? = null

        @JvmStatic
        @JvmOverloads
        fun init(
            iLocation: ILocation,
            handler: ((FragmentActivity, () -> Unit) -> Unit)? = null
        ) {
            locationImpl = iLocation
            permissionHandler = handler
        }

        /**
         * 获取实例
         */
        @JvmStatic
        @JvmOverloads
        fun create(activity: FragmentActivity? = null): LgLocation {
            return LgLocation(activity)
        }
    }

    /**
     * 位置更新的监听
     */
    var listener: LgLocationListener? = null

    /**
     * 已初始化时执行操作；有 activity 和 permissionHandler 时交由 permissionHandler 调度
     */
    private fun runIfInitialized(action: () -> Unit) {
        if (isInitialized()) {
            val act = activity
            permissionHandler?.let { handler ->
                if (act != null) {
                    // The early return keeps the action from also running directly; without an
                    // activity, the action runs at once even when a handler is set.
                    handler(act, action)
                    return
                }
            }
            action()
        }
    }

    private fun isInitialized(): Boolean {
        if (locationImpl == null) {
            logger.warn("please call the init first")
            return false
        }
        return true
    }


    /**
     * 开启或关闭后台定位
     * [enable] 是否开启
     * [iconResource] 图标资源 id
     * [title] 标题
     */
    fun enableBackgroundLocation(
        enable: Boolean,
        iconResource: Int,
        title: String?
    ) {
        runIfInitialized {
            locationImpl?.startLocation(enable, iconResource, title)
        }
    }


    /**
     * 获取最新位置
     */
    fun getLastKnownLocation(): Location? {
        // The result is filled in only if the action runs synchronously; if the permission handler
        // defers or skips it, this returns null.
        var result: Location? = null
        runIfInitialized {
            result = locationImpl?.getLastKnownLocation()
        }
        return result
    }

    /**
     * 位置更新的监听
     */
    fun attachListener(listener: LgLocationListener?): LgLocation {
        this.listener = listener
        // The listener is stored even before init but reaches the backend only if one is
        // installed; a later init does not reapply it.
        locationImpl?.setLocationListener(listener)
        return this
    }

    /**
     * 释放定位
     */
    fun release() {
        runIfInitialized {
            locationImpl?.release()
        }
    }

    /**
     * 连续定位
     **/
    fun requestLocationUpdates(locationRequest: LgLocationRequest?) {
        runIfInitialized {
            locationImpl?.requestLocationUpdates(locationRequest)
        }
    }

    /**
     * 一次定位
     **/
    fun requestSingleLocation() {
        runIfInitialized {
            locationImpl?.requestSingleFreshLocation()
        }
    }
}
