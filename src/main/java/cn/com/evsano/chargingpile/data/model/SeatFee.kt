/*
 * Describes a seat-fee order read by Gson, with its invoice state, duration, price, payment status
 * and time range held as strings.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.invoice.InvoiceType

import java.io.Serializable

/**
 * Every field is var and nullable; isPaid is true only when pay_status equals the exact lowercase
 * text paid, so null, the empty default or any other casing counts as unpaid.
 */
data class SeatFee (

    @SerializedName("seat_fee_order_id") var seat_fee_order_id: String?,
    @SerializedName("invoice_type") var invoice_type: InvoiceType? = InvoiceType.UNKNOWN,
    @SerializedName("is_invoice_requested") var is_invoice_requested: Boolean? = false,
    @SerializedName("is_invoice_needed") var is_invoice_needed: Boolean? = false,
    @SerializedName("duration") var duration: String?,
    @SerializedName("total_price") var total_price: String?,
    @SerializedName("pay_status") var pay_status: String? = "",
    @SerializedName("seat_fee_start_time") var seat_fee_start_time: String?,
    @SerializedName("seat_fee_end_time") var seat_fee_end_time: String?) : Serializable {

    /**
     * 是否已支付
     */
    val isPaid: Boolean
        get() = pay_status == "paid"
}
