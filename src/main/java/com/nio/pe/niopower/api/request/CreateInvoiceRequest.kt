/*
 * Holds the Gson request body for issuing an invoice, pairing an invoice type (electronic or
 * paper) with a title type (business or personal). The four companion factories cover each pairing
 * and set only the fields that pairing needs: electronic invoices take an email, paper invoices
 * take shipping details, and business titles add a tax code. Fields a factory does not set are
 * left null.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.invoice.InvoiceTitleType
import com.nio.pe.niopower.coremodel.invoice.InvoiceType

/**
 * Fields are mutable vars, so a request built by a factory can still be edited before it is sent.
 * provinceCityDistrictStr has no SerializedName annotation, unlike the other fields.
 */
data class CreateInvoiceRequest(
    @SerializedName("invoice_type")
    var type: InvoiceType,
    @SerializedName("title")
    var title: String,
    @SerializedName("title_type")
    var titleType: InvoiceTitleType,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("tax_code")
    var taxCode: String? = null,
    @SerializedName("shipping_username")
    var userName: String? = null,
    @SerializedName("shipping_phone_number")
    var phoneNumber: String? = null,
    @SerializedName("shipping_region_id")
    var regionId: String? = null,
    @SerializedName("shipping_address")
    var address: String? = null,
    var provinceCityDistrictStr: String? = null
) {

    /**
     * Each factory fixes type and titleType and passes the other values by position, so their
     * order must follow the constructor's parameter order.
     */
    companion object {
        /*
         *电子发票&企业发票
         */
        fun createEnterpriseElectronicInvoiceRequest(
            invoiceName: String,
            email: String,
            taxNumber: String
        ): CreateInvoiceRequest {
            // email and taxNumber fill the fourth and fifth slots, email and taxCode, leaving
            // every shipping field null.
            return CreateInvoiceRequest(
                InvoiceType.ELECTRONIC,
                invoiceName,
                InvoiceTitleType.BUSINESS,
                email, taxNumber
            )
        }

        /*
        *纸质发票&企业发票
        */
        fun createEnterprisePaperInvoiceRequest(
            title: String,
            taxNumber: String,
            userName: String,
            phoneNumber: String,
            regionId: String,
            address: String,
            provinceCityDistrictStr: String? = null
        ): CreateInvoiceRequest {
            // Paper invoices pass null for email, then fill taxCode and all shipping fields,
            // including the optional provinceCityDistrictStr.
            return CreateInvoiceRequest(
                InvoiceType.PAPER,
                title, InvoiceTitleType.BUSINESS,
                null, taxNumber, userName, phoneNumber, regionId, address, provinceCityDistrictStr
            )
        }

        /*
        *电子发票&个人发票
        */
        fun createIndividualElectronicInvoiceRequest(
            invoiceName: String,
            email: String
        ): CreateInvoiceRequest {
            // A personal electronic invoice sets only email, so taxCode and the shipping fields
            // stay null.
            return CreateInvoiceRequest(
                InvoiceType.ELECTRONIC,
                invoiceName, InvoiceTitleType.PERSONAL, email
            )
        }

        /*
        *纸质发票&个人发票
        */
        fun createIndividualPaperInvoiceRequest(
            title: String,
            userName: String,
            phoneNumber: String,
            regionId: String,
            address: String,
            provinceCityDistrictStr: String? = null
        ): CreateInvoiceRequest {
            // Both email and taxCode are null here; only the title and shipping fields are filled.
            return CreateInvoiceRequest(
                InvoiceType.PAPER,
                title, InvoiceTitleType.PERSONAL,
                null, null, userName, phoneNumber, regionId, address, provinceCityDistrictStr
            )
        }

    }
}
