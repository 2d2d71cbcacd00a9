/*
 * Holds one entry of an invoice application list, bound to JSON keys by Gson, and implements
 * Serializable so it can be written with Java serialization. creationTimeStr formats createTime
 * with DateTimeUtil.dateTimeFormat, treating a null createTime as 0.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice.beans

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.invoice.InvoiceType
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import java.io.Serializable

/**
 * 发票申请信息类
 */
data class InvoiceApplyRecord(
    @SerializedName("create_time")
    var createTime: Long? = 0L,
    @SerializedName("invoice_serial_no")
    var invoiceSerialNo: String? = "",
    @SerializedName("invoice_type")
    var invoiceType: InvoiceType? = InvoiceType.UNKNOWN,
    @SerializedName("total_amount")
    var totalAmount: String? = "0"
) :Serializable{
    /**
     * 申请发票创建时间
     */
    fun creationTimeStr() = DateTimeUtil.formatTimestampPadded(
        createTime ?: 0L, DateTimeUtil.dateTimeFormat
    )

    /**
     * Maps ELECTRONIC to "电子发票" and PAPER to "纸质发票"; UNKNOWN, null or any other type yields an
     * empty string.
     */
    fun invoiceTypeStr():String{
        return if(invoiceType == InvoiceType.ELECTRONIC){
            "电子发票"
        }else if(invoiceType == InvoiceType.PAPER){
            "纸质发票"
        }else{
            ""
        }
    }
}
