/*
 * Fetches one invoice application's detail and exposes it for display. invoiceRequestDetail loads
 * a result from InvoiceRepository inside viewModelScope, posts its data into invoiceApplyDetail
 * and, when the result converts to a UIError, publishes that error to uiError. Every other
 * LiveData here is a Transformations.map of invoiceApplyDetail, so each one recomputes whenever a
 * new detail is posted. The string mappings fall back to an empty string when the detail or the
 * field is null.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceApplyDetail
import com.nio.pe.niopower.commonbusiness.pay.invoice.service.InvoiceRepository
import com.nio.pe.niopower.coremodel.UIError
import com.nio.pe.niopower.coremodel.invoice.InvoiceType
import kotlinx.coroutines.launch

class InvoiceDetailFragmentViewModel(application: Application) : AndroidViewModel(application) {

    private var repository: InvoiceRepository = InvoiceRepository()

    val invoiceApplyDetail = MutableLiveData<InvoiceApplyDetail>()  //发票申请明细

    /**
     * Maps ELECTRONIC and PAPER to their record titles; a null detail or any other invoice type
     * yields an empty title.
     */
    val invoiceDetailTitle: LiveData<String> = Transformations.map(invoiceApplyDetail) {
        when (it?.invoiceType) {
            InvoiceType.ELECTRONIC -> {
                "电子发票申请记录"
            }
            InvoiceType.PAPER -> {
                "纸质发票申请记录"
            }
            else -> {
                ""
            }
        }
    }           //申请记录title

    val invoiceDetailTitleNotice: LiveData<String> = Transformations.map(invoiceApplyDetail) {
        it?.estimatedProcessTimeDesc ?: ""
    }           //取电子or纸质发票，根据时间描述

    val invoiceTitleTypestr: LiveData<String> = Transformations.map(invoiceApplyDetail) {
        it?.titleType?.nameStr ?: ""
    }

    val invoicetitle: LiveData<String> = Transformations.map(invoiceApplyDetail) {
        it?.title ?: ""
    }

    /**
     * Unlike the string mappings, the boolean ones emit null when no detail is loaded, so
     * observers must handle a null value.
     */
    val invoiceTitleTypeisBusiness: LiveData<Boolean> = Transformations.map(invoiceApplyDetail) {
        it?.isBusiness()
    }

    val invoicetaxCode: LiveData<String> = Transformations.map(invoiceApplyDetail) {
        it?.taxCode ?: ""
    }

    val invoiceTypeisPager: LiveData<Boolean> = Transformations.map(invoiceApplyDetail) {
        it?.isPager()
    }

    val userName: LiveData<String> = Transformations.map(invoiceApplyDetail) {
        it?.name ?: ""
    }

    val phoneNumber: LiveData<String> = Transformations.map(invoiceApplyDetail) {
        it?.phoneNumber ?: ""
    }

    val provinceCityDistrictStr: LiveData<String> = Transformations.map(invoiceApplyDetail) {
        it?.regionAddress ?: ""
    }

    val address: LiveData<String> = Transformations.map(invoiceApplyDetail) {
        it?.address ?: ""
    }

    val emailAddres: LiveData<String> = Transformations.map(invoiceApplyDetail) {
        it?.email ?: ""
    }

    val invoiceTypeisElectronic: LiveData<Boolean> = Transformations.map(invoiceApplyDetail){
        it?.isElectronic()
    }

    val uiError = MutableLiveData<UIError>()

    /**
     * The three identifiers are passed to the repository unchanged, nulls included.
     */
    fun invoiceRequestDetail(invoice_serial_no: String?,order_id: String?,orderType:String?) {
        viewModelScope.launch {
            val result = repository.getInvoiceRequestDetail(invoice_serial_no,order_id,orderType)
            // This is posted even if dataifExit is null, which makes the string fields empty and
            // the boolean fields null. postValue delivers on the main thread later, so uiError,
            // set directly below, may reach observers before the detail does.
            invoiceApplyDetail.postValue(result.dataifExit)
            val e = result.toUIError()
            if (e != null) {
                uiError.value = e
            }
        }
    }

}
