/*
 * Holds the result of a payment-method query for an order: amounts, terminal and scene values,
 * signing state, and the offered pay modes, with nested beans for each mode, its announcement, its
 * withhold link and an NS pay detail. Parcelable is written by hand, so writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. The CREATOR companion passes
 * incoming parcels to that constructor. getPayTradeJson turns the order number and cash amount
 * into a trade request. getPaidCash and getUnpaidCash turn the string amounts into rounded
 * doubles.
 */
package com.nio.paymentv2.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal

@Keep
class QueryOrderPayMethodBean() : Parcelable {
    var merchantNo: String? = null
    var outOrderNo: String? = null
    var payOrderNo: String? = null
    var isMorePayment: String? = null
    var currency: String? = null

    //现金
    var cashAmount: String? = null
    var paidCash: String? = null // 已支付
    var paidCredit: Int?= 0
    var unpaidCash: String? = null
    var unpaidCredit: Int? = 0


    var terminalType: String? = null
    var source: String? = null
    var sence: String? = null
    var scene: String? = null
    var paySubject: String? = null
    var signStatus: String? = null

    //支付方式列表
    var payModeList: List<PayModeListBean>? = null
    var otherPayModeList: List<PayModeListBean>? = null

    //欠费
    var limitCashAmount: String? = null
    var limitInputAmount: Double? = null
    var nsPayDetail: NSPayDetail? = null

    // 自动签约或协议支付参数
    var signScene: String? = null
    var signTerminalType: String? = null
    var nsFlag: String? = null

    //是否显示订单摘要页面
    var showOrderSummaryView: Boolean? = null


    /**
     * Reads in exactly the order writeToParcel writes, and moving one line would shift every later
     * value. payModeList, otherPayModeList, limitCashAmount and nsPayDetail are not in the parcel,
     * so they stay null here. The nullable Int, Double and Boolean fields use readValue with as?,
     * so a written null comes back as null instead of the 0 defaults.
     */
    constructor(parcel: Parcel) : this() {
        merchantNo = parcel.readString()
        outOrderNo = parcel.readString()
        payOrderNo = parcel.readString()
        isMorePayment = parcel.readString()
        currency = parcel.readString()
        cashAmount = parcel.readString()
        paidCash = parcel.readString()
        unpaidCash = parcel.readString()
        paidCredit = parcel.readValue(Int::class.java.classLoader) as? Int
        unpaidCredit = parcel.readValue(Int::class.java.classLoader) as? Int
        terminalType = parcel.readString()
        source = parcel.readString()
        sence = parcel.readString()
        scene = parcel.readString()
        limitInputAmount = parcel.readValue(Double::class.java.classLoader) as? Double
        signScene = parcel.readString()
        signStatus = parcel.readString()
        signTerminalType = parcel.readString()
        nsFlag = parcel.readString()
        paySubject = parcel.readString()
        showOrderSummaryView = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * Builds a request with one transaction. Its outOrderNo comes from payOrderNo and its amount
     * from cashAmount, and it also carries the optional sign and a fixed unionpay supportVersion
     * "3.0" extra. With org.json, putting null removes the key, so a null payMode, source or order
     * number is simply left out. Example: appId "A", payMode 2 and no sign give
     * {payTransactionList:[{outOrderNo, amount, extra:{unionpay:{supportVersion:"3.0"}}}], source,
     * appId:"A", payMode:2}.
     */
    fun getPayTradeJson(appId: String, sign: String? = null, payMode: Int? = null): JSONObject {
        val tradeJson: JSONObject
        val singleJsonArr: JSONArray
        val singleJson: JSONObject
        tradeJson = JSONObject()
        singleJsonArr = JSONArray()
        singleJson = JSONObject()
        singleJson.put("outOrderNo", payOrderNo)
        singleJson.put("amount", cashAmount)

        // The array is attached while still empty. The entry is added to this same array instance
        // at the end, so it still appears in the returned object.
        tradeJson.put("payTransactionList", singleJsonArr)
        tradeJson.put("source", source)
        tradeJson.put("appId", appId)
        tradeJson.put("payMode", payMode)
        if (sign != null) {
            singleJson.put("sign", sign)
        }
        val extraJson = JSONObject()
        val appCommon = JSONObject()
        appCommon.put("supportVersion", "3.0")
        extraJson.put("unionpay", appCommon)

        singleJson.put("extra", extraJson)
        singleJsonArr.put(singleJson)
        return tradeJson
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantNo)
        parcel.writeString(outOrderNo)
        parcel.writeString(payOrderNo)
        parcel.writeString(isMorePayment)
        parcel.writeString(currency)
        parcel.writeString(cashAmount)
        parcel.writeString(paidCash)
        parcel.writeString(unpaidCash)
        parcel.writeValue(paidCredit)
        parcel.writeValue(unpaidCredit)
        parcel.writeString(terminalType)
        parcel.writeString(source)
        parcel.writeString(sence)
        parcel.writeString(scene)
        parcel.writeValue(limitInputAmount)
        parcel.writeString(signScene)
        parcel.writeString(signStatus)
        parcel.writeString(signTerminalType)
        parcel.writeString(nsFlag)
        parcel.writeString(paySubject)
        parcel.writeValue(showOrderSummaryView)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QueryOrderPayMethodBean> {
        override fun createFromParcel(parcel: Parcel): QueryOrderPayMethodBean {
            return QueryOrderPayMethodBean(parcel)
        }

        override fun newArray(size: Int): Array<QueryOrderPayMethodBean?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    class PayAnnouncement {
        var promptTitle: String? = null
        var promptMsg: String? = null
        var instructions: String? = null
        var currentUsageNum: Int? = null
        var limitUsageNum: Int? = null
    }

    @Keep
    class PayModeListBean {
        var payMode: String? = null
        var terminalType: String? = null
        var autoPay: Int? = null
        var supportNormalPay: Int? = null
        var paySceneTitle: String? = null
        var paySceneDesc: String? = null
        var copyWriter: String? = null
        var announcement: PayAnnouncement? = null
        var link: PayModeBeanWithholdLink? = null

    }

    @Keep
    class PayModeBeanWithholdLink {
        var withholdAgreementLink: String? = null
        var withholdAgreementLinkName: String? = null
    }

    @Keep
    class NSPayDetail {
        var payStatus: String? = null
        var payTransaction: String? = null

    }

    /**
     * Parses paidCash as a BigDecimal and rounds it half-up to two places, so "12.345" becomes
     * 12.35. A null string gives 0.0, and a non-numeric string makes the BigDecimal constructor
     * throw NumberFormatException.
     */
    fun getPaidCash(): Double {
        val decimalCash = paidCash?.let {
            BigDecimal(it).setScale(2, BigDecimal.ROUND_HALF_UP)
        }?.toDouble() ?: 0.00
        return decimalCash
    }

    /**
     * Applies the same conversion as getPaidCash to unpaidCash.
     */
    fun getUnpaidCash(): Double {
        val decimalCash = unpaidCash?.let {
            BigDecimal(it).setScale(2, BigDecimal.ROUND_HALF_UP)
        }?.toDouble() ?: 0.00
        return decimalCash
    }
}
