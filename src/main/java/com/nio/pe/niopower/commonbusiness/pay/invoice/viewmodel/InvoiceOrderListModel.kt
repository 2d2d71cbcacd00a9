package com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel

import android.app.Application
import android.util.Log
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import base.BindViewDataHolder
import base.DataViewFactory
import base.LoadMoreDataBindRecycleViewAdapter
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderInfo
import com.nio.pe.niopower.commonbusiness.pay.invoice.service.InvoiceRepository
import com.nio.pe.niopower.coremodel.invoice.InvoiceType
import com.nio.pe.niopower.niopowerlibrary.base.view.PagingView
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class InvoiceOrderListModel(application: Application) : PagingView.LoadingModel(application){

  val invoiceRepository by lazy { InvoiceRepository() }

  lateinit var invoiceType: InvoiceType

  lateinit var dataViewFactory: DataViewFactory<InvoiceOrderInfo>

  private fun loadDataList(offset: Int, limit: Int): LiveData<List<InvoiceOrderInfo>> {

    val liveData = MutableLiveData<List<InvoiceOrderInfo>>()

    viewModelScope.launch {
      val result = invoiceRepository.listAvailableInvoiceOrders(invoiceType, offset, limit)
      statusLoadingFinished()

      result.dataifExit?.let { pager ->
        if (!pager.hasNext) {
          statusloadMoreEnd()
        }
        liveData.postValue(pager.resultList)
      }

      result.toUIError()?.let {
        statusLoadingFailed()
      }

    }

    // This is returned empty. The value arrives later from the coroutine, and only on success, so
    // a failed load never emits.
    return liveData
  }

  override fun loadMoreData(
    adapter: LoadMoreDataBindRecycleViewAdapter,
    recyclerView: RecyclerView
  ): LiveData<List<BindViewDataHolder<Any, ViewDataBinding>>>? {
    Log.e("dddd","load more data: ${adapter.data.size}")

    // The next page starts after the rows already shown. With 20 items in the adapter this asks
    // for offset 20, limit 10.
    return loadDataList(adapter.data.size, 10).map { list -> list.map { m -> dataViewFactory.createBindViewDataHolder(m) }.toMutableList() }
  }

  override fun reFreshData(
    adapter: LoadMoreDataBindRecycleViewAdapter,
    recyclerView: RecyclerView
  ): LiveData<List<BindViewDataHolder<Any, ViewDataBinding>>>? {
    Log.e("dddd","refresh data")

    return loadDataList(0, 10).map { list -> list.map { m -> dataViewFactory.createBindViewDataHolder(m) }.toMutableList() }

  }

  companion object {
    @JvmStatic
    fun obtain(
      owner: ViewModelStoreOwner,
      dataViewFactory: DataViewFactory<InvoiceOrderInfo>,
      invoiceType: InvoiceType
    ): InvoiceOrderListModel {
      // The provider returns the same instance for an owner, so each call replaces the factory and
      // type. Both are lateinit and must be set before any load runs.
      return ViewModelProvider(owner).get(InvoiceOrderListModel::class.java).apply {
        this.dataViewFactory = dataViewFactory
        this.invoiceType = invoiceType
      }
    }

  }

}
