/*
 * Wraps the invoice service calls behind one repository object and exposes them in two styles. The
 * suspend methods pass each call to getResultNew and return its Result, after building the query
 * from the invoice type, paging values or order ids. The deprecated create methods build a
 * CreateInvoiceRequest and submit it for one order through an Rx chain. They return a LiveData
 * that starts empty and later receives the success flag, or false on error. createMergedInvoice
 * hands the merge call to resultValue and returns its LiveData, and every path reaches the network
 * through the single lazily built api.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nio.pe.niopower.api.request.CreateInvoiceRequest
import com.nio.pe.niopower.api.response.PagerResponse
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceApplyDetail
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceApplyRecord
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderApplyResponseData
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderInfo
import com.nio.pe.niopower.coremodel.invoice.InvoiceType
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.repository.BaseRepository
import com.nio.pe.niopower.repository.Result
import kotlin.jvm.internal.Ref

class InvoiceRepository : BaseRepository() {

    /**
     * The InvoiceApi is not built when the repository is constructed but on the first read of api;
     * lazy then keeps returning that same instance.
     */
    private val apiLazy = lazy {
        API(InvoiceApi::class.java)
    }

    private val api: InvoiceApi by apiLazy

    suspend fun estimateAvailableInvoiceOrders(
        orderIds: List<String>,
        invoiceType: InvoiceType
    ): Result<InvoiceOrderApplyResponseData> {
        // Order ids are sent as one comma-joined string, so ["A1", "B2"] becomes "A1,B2", next to
        // the type value of the invoice type.
        return getResultNew {
            api.availableInvoiceOrderEstimated(
                mapOf("order_ids" to orderIds.joinToString(","), "invoice_type" to invoiceType.type)
            )
        }
    }

    suspend fun listAvailableInvoiceOrders(
        invoiceType: InvoiceType,
        offset: Int,
        limit: Int
    ): Result<PagerResponse<InvoiceOrderInfo>> {
        // The offset and limit are forwarded unchanged, so any paging arithmetic stays with the
        // caller.
        return getResultNew { api.availableInvoiceOrderList(invoiceType.type, offset, limit) }
    }

    /**
     * 获取发票申请历史
     */
    suspend fun invoiceRequestHistory(
        pager: Int,
        limit: Int
    ): Result<PagerResponse<InvoiceApplyRecord>> {
        // pager and limit go straight to the API; no page-to-offset conversion happens here.
        return getResultNew { api.invoiceRequestHistory(pager, limit) }
    }

    /**
     * 获取发票详情
     */
    suspend fun getInvoiceRequestDetail(
        invoiceSerialNo: String?,
        orderId: String?,
        orderType: String?
    ): Result<InvoiceApplyDetail> {
        // The second argument depends only on orderType: "vip" sends 3, and any other value, null
        // included, sends 1. invoiceSerialNo and orderId pass through as given, even when null.
        return getResultNew {
            api.invoiceRequestDetail(
                invoiceSerialNo,
                if (orderType == "vip") 3 else 1,
                orderId,
                orderType
            )
        }
    }

    /**
     * The result and failure helpers below come in pairs with identical bodies, and each writes
     * into the LiveData held by the Ref.ObjectRef. Result helpers copy the emitted value, null
     * included, while failure helpers post false and drop the Throwable.
     */
    private fun postIndividualPaperResult(
        result: Ref.ObjectRef<MutableLiveData<Boolean?>>,
        it: Boolean?
    ) {
        // Assigning value calls LiveData.setValue, which LiveData accepts only on the main thread,
        // so the handlers must be delivered on that thread.
        result.element.value = it
    }

    private fun postIndividualPaperFailure(
        result: Ref.ObjectRef<MutableLiveData<Boolean?>>,
        it: Throwable
    ) {
        result.element.value = false
    }

    private fun postIndividualElectronicResult(
        result: Ref.ObjectRef<MutableLiveData<Boolean?>>,
        it: Boolean?
    ) {
        result.element.value = it
    }

    private fun postIndividualElectronicFailure(
        result: Ref.ObjectRef<MutableLiveData<Boolean?>>,
        it: Throwable
    ) {
        result.element.value = false
    }

    private fun postEnterprisePaperResult(
        result: Ref.ObjectRef<MutableLiveData<Boolean?>>,
        it: Boolean?
    ) {
        result.element.value = it
    }

    private fun postEnterprisePaperFailure(
        result: Ref.ObjectRef<MutableLiveData<Boolean?>>,
        it: Throwable
    ) {
        result.element.value = false
    }

    private fun postElectronicInvoiceResult(
        result: Ref.ObjectRef<MutableLiveData<Boolean?>>,
        it: Boolean?
    ) {
        result.element.value = it
    }

    private fun postElectronicInvoiceFailure(
        result: Ref.ObjectRef<MutableLiveData<Boolean?>>,
        it: Throwable
    ) {
        result.element.value = false
    }


    @Deprecated("弃用")
    fun createIndividualElectronicInvoice(
        orderId: String,
        invoiceName: String,
        email: String
    ): LiveData<Boolean?> {
        // The LiveData sits in an ObjectRef holder so that the subscribe lambdas and the return
        // statement share one instance. element must be set before subscribe, because the handlers
        // dereference it.
        val result: Ref.ObjectRef<MutableLiveData<Boolean?>> = Ref.ObjectRef()
        result.element = MutableLiveData()

        val request = CreateInvoiceRequest.createIndividualElectronicInvoiceRequest(
            invoiceName,
            email
        )

        // The request is sent for orderId, and the chain applies RxSchedulers.io_main and then
        // handleResultWithoutData before subscribing.
        api.submitCreateInvoiceRequest(orderId, request)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResultWithoutData())
            .subscribe(
                { postIndividualElectronicResult(result, it) },
                { postIndividualElectronicFailure(result, it) }
            )
        // This returns at once, before the request finishes, so observers first see no value and
        // then a single Boolean, which is false if the chain errors.
        return result.element
    }

    @Deprecated("弃用")
    fun createIndividualPaperInvoice(
        orderId: String,
        title: String,
        userName: String,
        phoneNumber: String,
        regionId: String,
        address: String
    ): LiveData<Boolean?> {
        val result: Ref.ObjectRef<MutableLiveData<Boolean?>> = Ref.ObjectRef()
        result.element = MutableLiveData()

        val request = CreateInvoiceRequest.createIndividualPaperInvoiceRequest(
            title,
            userName,
            phoneNumber,
            regionId,
            address
        )

        api.submitCreateInvoiceRequest(orderId, request)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResultWithoutData())
            .subscribe(
                { postIndividualPaperResult(result, it) },
                { postIndividualPaperFailure(result, it) }
            )
        return result.element
    }

    @Deprecated("弃用")
    fun createEnterprisePaperInvoice(
        orderId: String,
        title: String,
        taxCode: String,
        userName: String,
        phoneNumber: String,
        regionId: String,
        address: String
    ): LiveData<Boolean?> {
        val result: Ref.ObjectRef<MutableLiveData<Boolean?>> = Ref.ObjectRef()
        result.element = MutableLiveData()

        val request = CreateInvoiceRequest.createEnterprisePaperInvoiceRequest(
            title,
            taxCode,
            userName,
            phoneNumber,
            regionId,
            address
        )

        api.submitCreateInvoiceRequest(orderId, request)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResultWithoutData())
            .subscribe(
                { postEnterprisePaperResult(result, it) },
                { postEnterprisePaperFailure(result, it) }
            )
        return result.element
    }

    @Deprecated("弃用")
    fun createEnterpriseElectronicInvoice(
        orderId: String,
        invoiceName: String,
        taxNumber: String,
        email: String
    ): LiveData<Boolean?> {
        val result: Ref.ObjectRef<MutableLiveData<Boolean?>> = Ref.ObjectRef()
        result.element = MutableLiveData()

        // The arguments go in the order name, email, tax number, which differs from this method's
        // parameter order.
        val request = CreateInvoiceRequest.createEnterpriseElectronicInvoiceRequest(
            invoiceName, email, taxNumber,
        )
        api.submitCreateInvoiceRequest(orderId, request)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResultWithoutData())
            .subscribe(
                { postElectronicInvoiceResult(result, it) },
                { postElectronicInvoiceFailure(result, it) }
            )
        return result.element
    }

    /**
     * The map is passed to issueInvoice unchanged, null values included, and the response map
     * comes back inside the Result from getResultNew.
     */
    suspend fun issueInvoice(map: Map<String, String?>): Result<Map<String, String>> {
        return getResultNew { api.issueInvoice(map) }
    }

    fun createMergedInvoice(
        invoiceApplyDetail: InvoiceApplyDetail
    ): LiveData<Result<Any>> {
        // No holder or subscription is built here; both the handling of the merge call and the
        // returned LiveData come from resultValue, which is called with false.
        return resultValue(api.createMergeInvoice(invoiceApplyDetail), false)
    }
}
