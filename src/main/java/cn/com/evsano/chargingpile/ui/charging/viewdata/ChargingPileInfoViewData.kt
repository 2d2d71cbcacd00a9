/*
 * Turns a charging pile's info and its connector detail into ready-to-bind view values: a state
 * label with color and image, a fee tip, and visibility, text and enabled flags for the park-lock
 * button and the charge buttons. The string buttonType in chargeButtonInfo selects the charge
 * button. Each of the scan, start, prepay and open-mini getters checks a different exact value, so
 * at most one of them returns a VISIBLE BtnProp and the rest return GONE. connectorDetail is
 * mutable and parkLockLevel is read on demand, so swapping the connector changes the maxLevel that
 * later getter calls give.
 */
package cn.com.evsano.chargingpile.ui.charging.viewdata

import android.content.Context
import android.graphics.Color
import android.view.View
import cn.com.evsano.chargingpile.data.api.ConnectorDetail
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.data.model.ChargingTipsItemModel
import cn.com.evsano.map.R
import com.nio.lego.lib.core.ext.toJson
import com.nio.pe.debugs.isEmptyObject

data class ChargingPileInfoViewData(
    val chargingPileInfo: ChargingPileInfo?,
    var connectorDetail: ConnectorDetail?,
    // 这里标记协议是否勾选
    var isAgreementChecked: Boolean = false
) {
    companion object {
        const val PARK_LOCK_LEVEL = 2
        const val NO_PARK_LOCK_LEVEL = 3
    }

    /**
     * Recomputed on every read. It is 2 when the connector reports an available park lock and 3
     * when it does not or the detail is null. The scan, start and prepay buttons take it as their
     * maxLevel.
     */
    private val parkLockLevel: Int
        get() = if (connectorDetail?.parkLockAvailable == true) {
            PARK_LOCK_LEVEL
        } else {
            NO_PARK_LOCK_LEVEL
        }

    /**
     * True only when buttonType is "start" and enabled is exactly true. A null enabled counts as
     * false.
     */
    private val isChargeEnabled: Boolean
        get() {
            return if (isStart()) {
                chargingPileInfo?.chargeButtonInfo?.enabled == true
            } else {
                false
            }
        }

    fun getChargeButtonVisibility(): Int {
        return if (isChargeEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    fun getChargerStateView(): ChargerStateView {
        val stateDesc: String = chargingPileInfo?.stateInfo?.text ?: ""
        val colorType: String? = chargingPileInfo?.stateInfo?.type
        // Any type other than "positive", including a null stateInfo, takes the second color.
        val color = if (colorType == "positive") {
            Color.parseColor("#00BEBE")
        } else {
            Color.parseColor("#FF231E")
        }
        val imageUrl = chargingPileInfo?.stateInfo?.backgroundImage
        return ChargerStateView(
            stateDesc = stateDesc,
            color = color,
            imageUrl = imageUrl
        )
    }


    /**
     * The default color is the resource id R.color.niopower, while getChargerStateView always
     * passes a parsed ARGB value instead.
     */
    data class ChargerStateView(
        var stateDesc: String = "",
        var color: Int = R.color.niopower,
        var imageUrl: String? = ""
    )

    //显示费用费率详情
    fun getFeeTips(): ChargingTipsItemModel? {
        /**
         * With no fee there is no tip at all, so callers get null rather than an empty model.
         */
        if (chargingPileInfo?.spot?.fee == null) return null
        val feeLegacy = ChargingTipsItemModel()
        feeLegacy.icon = "_elec_and_service_fee"
        feeLegacy.fee = chargingPileInfo?.spot?.fee
        /**
         * linkContent carries the fee serialized as JSON. If serialization throws, it becomes null
         * while fee stays set.
         */
        feeLegacy.linkContent =
            try {
                if (chargingPileInfo?.spot?.fee != null) chargingPileInfo?.spot?.fee?.toJson() else ""
            } catch (e: Exception) {
                null
            }
        return feeLegacy
    }

    //泊车锁按钮
    fun getParkLockProp(): BtnProp {
        // A private resource hides the button even when a park lock is available. Otherwise it
        // shows only if parkLockAvailable is true, and a null click flag leaves it disabled.
        var btnProp = BtnProp(visibility = View.GONE)
        if (chargingPileInfo?.isPrivateResource == true) {
            btnProp = BtnProp(visibility = View.GONE)
        } else if (connectorDetail?.parkLockAvailable == true) {
            val parkLockStatusStr = connectorDetail?.parkLockStatusbut_str
            val isClickEnable = connectorDetail?.parkLockStatusClickAvailable ?: false
            btnProp = BtnProp(
                visibility = View.VISIBLE, textStr = parkLockStatusStr,
                enable = isClickEnable
            )
        }
        return btnProp
    }

    // 是否可预收款充电
    fun isPrepayStart(): Boolean {
        return chargingPileInfo?.chargeButtonInfo?.buttonType == "prepay_start"
    }

    // 打开小程序按钮
    fun getOpenMiniProp(): BtnProp {
        // Unlike the other charge buttons, this one has maxLevel fixed at 3 and does not depend on
        // the park lock.
        return if ("open_mini" == chargingPileInfo?.chargeButtonInfo?.buttonType) {
            val buttonText = chargingPileInfo?.chargeButtonInfo?.buttonDesc ?: "打开小程序"
            val btnEnabled =
                chargingPileInfo?.chargeButtonInfo?.enabled ?: false
            BtnProp(
                visibility = View.VISIBLE,
                textStr = buttonText,
                enable = btnEnabled,
                maxLevel = 3
            )
        } else {
            BtnProp(visibility = View.GONE)
        }
    }

    // 扫码充电
    fun getScanProp(): BtnProp {
        return if (isScan()) {
            val buttonText = chargingPileInfo?.chargeButtonInfo?.buttonDesc ?: "扫一扫"
            val btnEnabled = chargingPileInfo?.chargeButtonInfo?.enabled ?: false
            BtnProp(
                visibility = View.VISIBLE,
                textStr = buttonText,
                enable = btnEnabled,
                maxLevel = parkLockLevel
            )
        } else {
            BtnProp(visibility = View.GONE)
        }
    }

    fun isScan(): Boolean {
        return chargingPileInfo?.chargeButtonInfo?.buttonType == "scan"
    }

    //开始充电
    fun getStartProp(): BtnProp {
        return if (isStart()) {
            val buttonText = chargingPileInfo?.chargeButtonInfo?.buttonDesc ?: "开始充电"
            val btnEnabled =
                chargingPileInfo?.chargeButtonInfo?.enabled ?: false
            BtnProp(
                visibility = View.VISIBLE,
                textStr = buttonText,
                enable = btnEnabled,
                maxLevel = parkLockLevel
            )
        } else {
            BtnProp(visibility = View.GONE)
        }
    }

    //预存并充电
    fun getPrepayProp(): BtnProp {
        // Shares the start button's fallback pattern: buttonDesc if present, else a fixed label,
        // and enabled defaults to false when absent.
        return if (isPrepayStart()) {
            val buttonText = chargingPileInfo?.chargeButtonInfo?.buttonDesc ?: "预存并充电"
            val btnEnabled =
                chargingPileInfo?.chargeButtonInfo?.enabled ?: false
            BtnProp(
                visibility = View.VISIBLE,
                textStr = buttonText,
                enable = btnEnabled,
                maxLevel = parkLockLevel
            )
        } else {
            BtnProp(visibility = View.GONE)
        }
    }

    fun isStart(): Boolean {
        return chargingPileInfo?.chargeButtonInfo?.buttonType == "start"
    }

    /**
     * The default maxLevel of NO_PARK_LOCK_LEVEL means a BtnProp built with only a visibility, as
     * the GONE branches do, gets level 3.
     */
    data class BtnProp(
        val visibility: Int,
        private val textRes: Int? = null,
        val textStr: String? = null,
        val enable: Boolean = true,
        val maxLevel: Int = NO_PARK_LOCK_LEVEL,
    ) {

        /**
         * A resource id wins only when a context is supplied; otherwise textStr is returned. Every
         * getter here sets only textStr.
         */
        fun resolveText(context: Context?): String? {
            if (context != null && textRes != null) {
                return context.getString(textRes)
            }
            return textStr
        }
    }


    // 不可用提示文案展示
    fun getUnEnableDescVisibility(): Int {
        // Shows the hint whenever getUnEnableDesc() does not pass isEmptyObject().
        return if (getUnEnableDesc().isEmptyObject()) View.GONE else View.VISIBLE
    }

    fun getUnEnableDesc(): String? {
        return chargingPileInfo?.chargeButtonInfo?.unEnableDesc
    }
}
