/*
 * Holds a prepayment response that Gson reads: refund status and amount, a total amount, and two
 * display texts.
 */
package cn.com.evsano.chargingmap.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

//预付费接口返回数据
class PrepaymentData() : Serializable {
    @SerializedName("refund_status")
    var refund_status: Int = 0

    @SerializedName("refund_amount")
    var refund_amount: Int = 0

    /**
     * Starts at -1 rather than 0, so an amount missing from the JSON stays -1 and can be told
     * apart from a real 0.
     */
    @SerializedName("amount")
    var amount: Int = -1

    /**
     * These default texts stay in place when the JSON lacks the key.
     */
    @SerializedName("refund_status_description")
    var refund_status_description: String = "退款完成"

    @SerializedName("refund_suggestion")
    var refund_suggestion: String =  "预计1个工作日内退回原支付账户"

}
