/*
 * Supplies pages of invoice application records to a paging list. PagingView's load-more and
 * refresh hooks both call loadDataList, which fetches one page from the repository in
 * viewModelScope, updates the loading status and posts the records to a LiveData. That LiveData is
 * then mapped into bind holders through dataViewFactory. dataViewFactory must be set, as obtain
 * does, before either hook runs, or the lateinit access throws. The page size is fixed at 10.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel

import android.app.Application
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import base.BindViewDataHolder
import base.DataViewFactory
import base.LoadMoreDataBindRecycleViewAdapter
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceApplyRecord
import com.nio.pe.niopower.commonbusiness.pay.invoice.service.InvoiceRepository
import com.nio.pe.niopower.niopowerlibrary.base.view.PagingView
import kotlinx.coroutines.launch

class InvoiceHistoryViewModel(application: Application) : PagingView.LoadingModel(application) {

    val repository: InvoiceRepository by lazy { InvoiceRepository() }

    companion object {

        @JvmStatic
        fun obtain(owner: ViewModelStoreOwner, dataViewFactory: DataViewFactory<InvoiceApplyRecord>): InvoiceHistoryViewModel {

            val viewModel = ViewModelProvider(owner).get(InvoiceHistoryViewModel::class.java)
            // The factory is reassigned on every obtain call, so a reused cached instance takes
            // the latest caller's factory.
            viewModel.dataViewFactory = dataViewFactory
            return viewModel
        }

    }

    lateinit var dataViewFactory: DataViewFactory<InvoiceApplyRecord>;

    private fun loadDataList(offset: Int, pageSize: Int): MutableLiveData<List<InvoiceApplyRecord>> {

        val result = MutableLiveData<List<InvoiceApplyRecord>>()
        // The page is derived from the item offset: offset 20 with pageSize 10 gives 20 / 10 + 1 =
        // 3, and an offset that is not a multiple of pageSize rounds down to the page that
        // contains it.
        viewModelScope.launch {
            // page numbers start at 1
            val page = offset / pageSize + 1
            val response = repository.invoiceRequestHistory(page, pageSize)
            // Runs before the data is checked, so loading is marked finished on both success and
            // failure.
            statusLoadingFinished()
            // A missing result counts as size 0, so an empty or failed page ends paging just like
            // a short one; for example, 7 records with pageSize 10 calls statusloadMoreEnd.
            if (response.dataifExit?.resultList?.size ?: 0 < pageSize) {
                statusloadMoreEnd()
            }

            // This is null when the response has no data; the mappers in both hooks turn null into
            // an empty list.
            result.value = response.dataifExit?.resultList

            // The failure status is set after the result is posted, so observers first receive the
            // null or partial list.
            val error = response.toUIError()
            if (error != null) {
                statusLoadingFailed()
            }
        }
        return result;
    }

    override fun loadMoreData(adapter: LoadMoreDataBindRecycleViewAdapter, recyclerView: RecyclerView):
            LiveData<MutableList<BindViewDataHolder<Any, ViewDataBinding>>>? {

        // The offset is the adapter's current row count, so with 20 rows loaded the next request
        // is page 3.
        return Transformations.map(loadDataList(adapter.data.size, 10)) { list ->

            list.orEmpty().map { item ->
                dataViewFactory.createBindViewDataHolder(item)
            }.toMutableList()
        }
    }

    override fun reFreshData(adapter: LoadMoreDataBindRecycleViewAdapter, recyclerView: RecyclerView): LiveData<MutableList<BindViewDataHolder<Any, ViewDataBinding>>>? {
        // A refresh always requests the first page, whatever is already loaded.
        return Transformations.map(loadDataList(0, 10)) { list ->

            list.orEmpty().map { item ->
                dataViewFactory.createBindViewDataHolder(item)
            }.toMutableList()
        }
    }
}
