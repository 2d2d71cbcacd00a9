/*
 * Holds per-invoice-type state for a screen that chooses orders to invoice: one order list and one
 * enabled flag for paper invoices, and the same pair for electronic ones, each exposed as
 * LiveData. setInvoiceOrders and setInvoiceEnabled route each write by InvoiceType.
 * availableInvoiceOrderEstimated returns a fresh LiveData that is filled with the repository's
 * estimate once its coroutine in viewModelScope completes. obtain returns the instance scoped to
 * the given owner, or null when no owner is passed.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderApplyResponseData
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderInfo
import com.nio.pe.niopower.commonbusiness.pay.invoice.service.InvoiceRepository
import com.nio.pe.niopower.coremodel.invoice.InvoiceType
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch

class InvoiceEnableOrderActivityViewModel(application: Application) : AndroidViewModel(application) {

    private var repository: InvoiceRepository = InvoiceRepository()

    val pagerDataList: MutableLiveData<List<InvoiceOrderInfo>> by lazy { MutableLiveData() }
    val paperEnabled: MutableLiveData<Boolean> = MutableLiveData()

    val electroDataList: MutableLiveData<List<InvoiceOrderInfo>> by lazy { MutableLiveData() }
    val electronicEnabled: MutableLiveData<Boolean> = MutableLiveData()

    companion object {

        @JvmStatic
        fun obtain(owner: ViewModelStoreOwner?): InvoiceEnableOrderActivityViewModel? {
            if (owner != null) {
                return ViewModelProvider(owner).get(InvoiceEnableOrderActivityViewModel::class.java)
            }
            return null
        }
    }

    fun availableInvoiceOrderEstimated(
        order_ids: List<String>,
        invoiceType: InvoiceType
    ): LiveData<Result<InvoiceOrderApplyResponseData>> {
        // Each call makes its own LiveData, so observers of one estimate never receive another
        // call's result; it stays empty until the suspend call returns, and it is never filled if
        // the ViewModel is cleared first, since viewModelScope is then cancelled.
        val result = MutableLiveData<Result<InvoiceOrderApplyResponseData>>()
        viewModelScope.launch {
            result.value = repository.estimateAvailableInvoiceOrders(order_ids, invoiceType)
        }
        return result
    }

    fun setInvoiceEnabled(invoiceType: InvoiceType, enabled: Boolean) {
        // Two independent checks rather than a when; any InvoiceType other than PAPER or
        // ELECTRONIC leaves both flags untouched, and setInvoiceOrders below follows the same rule
        // for the lists.
        if (invoiceType == InvoiceType.PAPER) {
            paperEnabled.value = enabled
        }
        if (invoiceType == InvoiceType.ELECTRONIC) {
            electronicEnabled.value = enabled
        }
    }

    fun setInvoiceOrders(
        invoiceType: InvoiceType,
        list: List<InvoiceOrderInfo>
    ) {
        if (invoiceType == InvoiceType.PAPER) {
            pagerDataList.value = list
        }
        if (invoiceType == InvoiceType.ELECTRONIC) {
            electroDataList.value = list
        }
    }
}
