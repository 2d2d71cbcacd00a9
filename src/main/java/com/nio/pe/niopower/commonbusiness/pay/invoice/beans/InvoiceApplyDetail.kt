/*
 * Holds the details of one invoice application, with most properties bound to JSON keys through
 * Gson's @SerializedName. provinceCityDistrict and city carry no annotation, so Gson reads and
 * writes them under their own property names. The four helper methods test the title type and
 * invoice type by plain equality, so a null titleType or an UNKNOWN invoiceType makes each of them
 * return false.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice.beans

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.invoice.InvoiceTitleType
import com.nio.pe.niopower.coremodel.invoice.InvoiceType
import com.nio.pe.niopower.niopowerlibrary.provincecityselection.StructAreaBean

/**
 * 发票申请详情信息类
 */
data class InvoiceApplyDetail(
    @SerializedName("estimated_process_time_desc")
    var estimatedProcessTimeDesc: String? = "",
    @SerializedName("invoice_type")
    var invoiceType: InvoiceType? =InvoiceType.UNKNOWN,
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("title_type")
    var titleType: InvoiceTitleType? = null,
    @SerializedName("tax_code")
    var taxCode: String? = "",
    @SerializedName("email")
    var email: String? = "",
    @SerializedName("address")
    var address: String? = "",
    @SerializedName("region_address")
    var regionAddress: String? = "",
    @SerializedName("phone_number")
    var phoneNumber: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("region_code")
    var region_code: String? = "",
    @SerializedName("total_amount")
    var total_amount: String? = "",
    var provinceCityDistrict: String? = "",
    var city: StructAreaBean.District? = null,
    @SerializedName("invoices")
    var invoices: List<InvoiceBeans>? = emptyList(),
    @SerializedName("title_tel")
    var title_tel :String? = null,
    @SerializedName("title_address")
    var title_address :String? = null,
    @SerializedName("bank_name")
    var bank_name :String? = null,
    @SerializedName("bank_account")
    var bank_account :String? = null,
    @SerializedName("remark")
    var remark :String? = null,
)
{
    /**
     * True only for a PERSONAL title; the default null titleType gives false here and in
     * isBusiness.
     */
    fun isPerson(): Boolean {
        return titleType == InvoiceTitleType.PERSONAL
    }

    /**
     * True only for a BUSINESS title, so a personal or null title both give false.
     */
    fun isBusiness(): Boolean {
        return titleType == InvoiceTitleType.BUSINESS
    }


    /**
     * True only for ELECTRONIC; the default UNKNOWN invoiceType gives false here and in isPager.
     */
    fun isElectronic(): Boolean {
        return invoiceType == InvoiceType.ELECTRONIC
    }

    /**
     * True only for PAPER, so a detail can never be both paper and electronic.
     */
    fun isPager(): Boolean {
        return invoiceType == InvoiceType.PAPER
    }

}
