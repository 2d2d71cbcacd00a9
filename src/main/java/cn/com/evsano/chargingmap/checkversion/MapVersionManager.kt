/*
 * Reports a module's version info through the callback field and shows an upgrade prompt built
 * from a VersionDescModel. The callback must be set before checkVersion is called, since a null
 * callback drops the result. The dialog replaces each blank text with a fixed default.
 */
package cn.com.evsano.chargingmap.checkversion

import android.app.Activity
import cn.com.evsano.chargingpile.ui.common.ChargingPileCommonDialog
import io.reactivex.disposables.Disposable

class MapVersionManager {

    var disposable: Disposable? = null
    var callback: VersionCheckCallback? = null
    val requestBuilder = MapVersionRequestBuilder()

    /*检测版本信息*/
    fun checkVersion(module: String, activity: Activity) {
        // An undisposed subscription means a check is in progress, so the call returns without
        // invoking the callback.
        if (disposable != null && disposable?.isDisposed == false) {
            return
        }
        // Otherwise the callback receives a fresh model holding defaults: version code 0 and empty
        // strings.
        callback?.onVersionResult(VersionDescModel())
    }

    /*展示自定义升级弹框*/
    fun showUpdateDialog(versionModel: VersionDescModel, activity: Activity) {
        val desc = versionModel.desc
        val title = versionModel.title
        val confirmText = versionModel.confirm_text
        ChargingPileCommonDialog.Builder(activity)
                .setContent(if (desc.isNullOrEmpty()) "请升级到最新版本" else desc)
                .setTitle(if (title.isNullOrEmpty()) "有新版本" else title)
                .setSingleButton(if (confirmText.isNullOrEmpty()) "我知道了" else confirmText) { dialog, _ ->
                    dialog.dismiss()
                    // Finishing the activity leaves no way to keep using that screen once the
                    // prompt is confirmed.
                    activity.finish()
                }
                .build()
                .show()
    }

    companion object {
        const val CHARGE_MAP_MODULE = "pe_chargemap"//充电地图信息
        const val THIRD_CHARGE_MODULE = "pe_thirdcharge"//第三方充电地图信息
        const val POWER_SWAP_MODULE = "pe_powerswap"//换电信息
    }

    interface VersionCheckCallback {
        fun onVersionResult(versionModel: VersionDescModel?)
    }

}
