/*
 * Holds a Gson-deserialized page of product orders, with a total count, a has-next flag and the
 * order list. Each order turns its raw status codes, epoch timestamp and price into display
 * strings through its own getters.
 */
package com.nio.pe.niopower.myinfo.service.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import java.io.Serializable

data class ProductHistoryOrderResponse(
    @SerializedName("total_result")
    var total_result: Int,
    @SerializedName("has_next")
    var hasNext: Boolean = false,
    @SerializedName("result_list")
    var orders: List<ProductOrder>
) : Serializable {

    data class ProductOrder(
        @SerializedName("id")
        var id: String,
        @SerializedName("product_name")
        var productName: String,
        @SerializedName("product_price")
        var productPrice: Double,
        @SerializedName("order_status")
        var orderStatus: String,
        @SerializedName("payment_id")
        var paymentId: String,
        @SerializedName("payment_status")
        var paymentStatus: String,
        @SerializedName("delivery_status")
        var deliveryStatus: String,
        @SerializedName("delivery_id")
        var deliveryId: String,
        @SerializedName("create_time")
        var createTime: Long,
        @SerializedName("product_image")
        var productImage: String) : Serializable {

        /**
         * Formats createTime with the shared DateTimeUtil.dateTimeFormat pattern.
         */
        fun getFormatCreateTime(): String {
            return DateTimeUtil.formatDate(createTime, DateTimeUtil.dateTimeFormat)
        }

        fun getStatusStr(): String {
            // Each of the codes "1" to "3" gets its own label. Any other string, including an
            // empty one, falls through to the unknown label.
            return when (orderStatus) {
                "1" -> "已创建"
                "2" -> "待发货"
                "3" -> "已完成"
                else -> "未知"
            }
        }

        fun getProductPayStatusStr(): String {
            // Only code "1" gets a distinct label. "2" and every other value share the same label.
            return if (paymentStatus == "1") {
                "待支付"
            } else if (paymentStatus == "2") {
                "实付"
            } else {
                "实付"
            }
        }

        fun getProductPriceString(): String {
            // The Double is interpolated as Kotlin prints it, so 12.0 gives "¥ 12.0" and 12.5
            // gives "¥ 12.5".
            return "¥ $productPrice"
        }
    }


}
