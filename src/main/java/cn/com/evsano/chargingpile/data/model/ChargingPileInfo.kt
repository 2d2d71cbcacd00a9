/*
 * Holds the Gson-mapped, Serializable data for one charging pile. The data comes in sections:
 * basic spot data, scan rules, start button, state display, links, marketing items, park lock and
 * recent summaries. Derived properties combine these sections into yes/no answers for callers:
 * whether prepayment is needed, whether an unfinished order blocks the scan, whether the pile is
 * charging and whether it has a park lock. Each class has a no-arg constructor, so field
 * initializers supply the defaults when a JSON key is absent. @Keep keeps the reflected field
 * names through shrinking.
 */
package cn.com.evsano.chargingpile.data.model

import androidx.annotation.Keep
import cn.com.evsano.chargingpile.utils.ResourceCheckUtil
import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.chargingmap.ResourceFee
import java.io.Serializable

@Keep
class ChargingPileInfo : Serializable {
    @SerializedName("basic_info")
    var spot: Spot? = null
    @SerializedName("rule_info")
    var ruleInfo: RuleInfo? = null
    @SerializedName("link_info")
    var linkInfo: LinkInfo? = null
    @SerializedName("charge_button_info")
    var chargeButtonInfo: ChargeButtonInfo? = null
    @SerializedName("state_info")
    var stateInfo: StateInfo? = null
    @SerializedName("market_infos")
    var marketInfos: List<MarketInfo>? = null
    @SerializedName("order_id")
    val orderId: String? = ""
    @SerializedName("park_lock_info")
    var parkLockInfo: ParkLockInfo? = null
    @SerializedName("park_fee_deduct_info")
    var parkingFeeDeductInfo: ParkingFeeDeductInfo? = null
    @SerializedName("recent_summary")
    var recentSummarys: List<RecentSummary>? = null
    @SerializedName("new_charge_load_switch")
    var new_charge_load_switch: Boolean? = false

    var isRecomandRecGun: Boolean = true

    @SerializedName("pre_frozen_amount")
    var preFrozenAmount: Int = 0

    /**
     * The getter ignores any stored value. It answers true only when buttonType is exactly
     * "prepay_start", so a missing chargeButtonInfo or a null buttonType gives false.
     */
    var isNeedPrepay = true
        get() = chargeButtonInfo?.buttonType != null && (
                chargeButtonInfo?.buttonType == "prepay_start")

    /**
     * 未完成订单信息
     */
    @SerializedName("unfinished_order_info")
    var unfinished_order_info: List<PowerSwapScanData.UnfinishedOrderInfo>? = null

    /**
     * A missing ruleInfo gives false, because null == false is false. Blocking needs scannable
     * explicitly false, plus a non-empty unfinished order list whose first entry is non-null.
     */
    val isBlock: Boolean
        get() =  ruleInfo?.scannable == false && !unfinished_order_info.isNullOrEmpty() && unfinished_order_info?.get(0) != null

    @Keep
    class RuleInfo : Serializable {
        // 不可扫站的原因码
        @SerializedName("unscannable_code")
        var unscannableCode = ""

        // 不可扫桩的业务提示
        @SerializedName("unscannable_msg")
        var unscannableMsg = ""

        // 当前桩是否可扫
        @SerializedName("scannable")
        var scannable = true

        @SerializedName("need_prepayment")
        var needPrepayment: Boolean = false

        @SerializedName("button_desc")
        var unScanableButtonText: String? = null
    }

    /**
     * Throws NullPointerException when stateInfo is absent; isCharging is the null-tolerant check.
     */
    val state: String?
        get() = stateInfo!!.state

    @Keep
    class Spot : Serializable {
        @SerializedName("spot_id")
        var id: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("code")
        var code: String? = null

        @SerializedName("group_id")
        var groupId: String? = null

        @SerializedName("operator_id")
        var operatorId: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("resource_type")
        var resourceType: String? = null

        @SerializedName("location")
        var location: String? = null

        @SerializedName("operator_name")
        var mOperatorName: String? = null

        @SerializedName("power_desc")
        var powerDesc: String? = null

        @SerializedName("fee")
        var fee: ResourceFee? = null

        @SerializedName("notification")
        var notification: String = ""

        @SerializedName("connector_id")
        var mConnectId: String = ""
    }

    /**
     * False without spot data; otherwise ResourceCheckUtil classifies the resource by operatorId,
     * as does isPrivateResource below.
     */
    val isNIOResource: Boolean
        get() = spot != null && ResourceCheckUtil.isNio(spot!!.operatorId)

    val isPrivateResource: Boolean
        get() = spot != null && ResourceCheckUtil.isPhs(spot!!.operatorId)

    @Keep
    class LinkInfo : Serializable {
        @SerializedName("link_type")
        var type: LinkType? = null

        @SerializedName("link_url")
        var link: String? = null
    }

    @Keep
    class ChargeButtonInfo : Serializable {
        /**
         * Defaults to "start" when the key is missing. An explicit JSON null overrides this to
         * null, which isNeedPrepay treats as no prepayment.
         */
        @SerializedName("type")
        var buttonType: String? = "start"

        @SerializedName("text")
        var buttonDesc: String = ""

        @SerializedName("enabled")
        var enabled: Boolean = true

        //不可操作桩提示信息
        @SerializedName("un_enable_desc")
        var unEnableDesc: String = ""

    }

    @Keep
    class StateInfo : Serializable {

        @SerializedName("state")
        var state: String? = ""

        @SerializedName("default_image")
        var defaultImage: String = ""

        @SerializedName("title")
        var title: String = ""

        @SerializedName("text")
        var text = ""

        @SerializedName("desc")
        var desc: String = ""

        @SerializedName("background_image")
        var backgroundImage: String = ""

        /**
         * Defaults to "negative" when the response gives no type.
         */
        @SerializedName("type")
        var type = "negative"

        @SerializedName("desc_highlight_values")
        var highLightValues: List<String>? = null
    }

    enum class LinkType {
        @SerializedName("client_im")
        CUSTOMER_SERVICE,

        @SerializedName("operation_resource_url")
        RESOURCE_OPERATION;

        val isCustomerService: Boolean
            get() = CUSTOMER_SERVICE == this

        val isResourceOperation: Boolean
            get() = RESOURCE_OPERATION == this
    }

    @Keep
    class MarketInfo : Serializable {
        @SerializedName("type")
        var type: String? = null

        @SerializedName("image")
        var image: String? = null

        @SerializedName("link")
        var link: String? = null

        @SerializedName("explanation")
        var explanation: String? = null

        @SerializedName("sub_type")
        var subType: String = ""

        @SerializedName("id")
        var id: String = ""
    }

    @Keep
    class ParkLockInfo : Serializable {
        //桩枚锁能力
        @SerializedName("park_lock_available")
        var parkLockAvailable: Boolean = false

        //桩枚状态面板能否展开
        @SerializedName("park_lock_status_click_available")
        var statusClickAvailable: Boolean = false

        /**
         * -1 marks an unknown status, the same value parkLockChargerStatus returns when the whole
         * section is missing.
         */
        @SerializedName("park_lock_status")
        var parkLockStatus: Int = -1

        //桩枚状态提示icon文案
        @SerializedName("park_lock_status_click_icon_desc")
        var iconDesc: String = ""
    }


    @Keep
    class RecentSummary : Serializable {
        @SerializedName("code")
        var code: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("desc")
        var desc: String? = null

        @SerializedName("suffix_image")
        var suffixImage: String? = null
    }

    /**
     * Null-safe: a missing stateInfo or state gives false rather than throwing.
     */
    val isCharging: Boolean
        get() = stateInfo?.state == "charging"

    /**
     * False when the park lock section is absent.
     */
    val isParkLockCharger: Boolean
        get() = parkLockInfo?.parkLockAvailable ?: false

    /**
     * Returns -1 without park lock info, matching the field default, so callers see a single
     * "unknown" value.
     */
    fun parkLockChargerStatus(): Int = parkLockInfo?.parkLockStatus ?: -1

}
