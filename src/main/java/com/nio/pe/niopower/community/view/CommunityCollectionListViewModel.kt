/*
 * Backs the collected-posts list: it pages through the repository ten items at a time, turns each
 * CollectionPostInfo into a row through the injected factory, and reports loading, finished, end
 * and failed states to the base LoadingModel. The havenext flag is set from each page response and
 * tells loadMoreData whether to fetch again. It also forwards collection queries and bind/unbind
 * requests, flipping postIsCollection after a successful toggle.
 */
package com.nio.pe.niopower.community.view

import android.app.Application
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import base.BindViewDataHolder
import base.DataViewFactory
import base.LoadMoreDataBindRecycleViewAdapter
import com.nio.pe.niopower.coremodel.community.CollectionPostInfo
import com.nio.pe.niopower.niopowerlibrary.base.fragment.LoadingRecycleViewFragment
import com.nio.pe.niopower.repository.CollectionRepository
import com.nio.pe.niopower.repository.Result

class CommunityCollectionListViewModel(application: Application) : LoadingRecycleViewFragment.LoadingModel(application) {

    companion object {
        /**
         * ViewModelProvider returns the existing instance for the same owner, so repeated calls
         * share one model.
         */
        @JvmStatic
        fun newInstance(owner: ViewModelStoreOwner) =
            ViewModelProvider(owner).get(CommunityCollectionListViewModel::class.java)
    }

    val repository: CollectionRepository by lazy {
        CollectionRepository()
    }
    lateinit var dataViewFactory: DataViewFactory<CollectionPostInfo>
    val postIsCollection = MutableLiveData<Boolean>()
    /**
     * Starts false, so a load-more before any page has been fetched returns an empty list and
     * marks the end.
     */
    private var havenext = false
    /**
     * Requires dataViewFactory to be assigned first; otherwise the lateinit access throws.
     */
    private fun DataViewFactory(info: CollectionPostInfo): BindViewDataHolder<Any, ViewDataBinding> {
        return dataViewFactory.createBindViewDataHolder(info)
    }

    override fun loadMoreData(
        adapter: LoadMoreDataBindRecycleViewAdapter,
        recyclerView: RecyclerView
    ): LiveData<MutableList<BindViewDataHolder<Any, ViewDataBinding>>?> {
        // No network call is made here; an already-set empty list plus statusloadMoreEnd stops
        // further paging.
        return if (!havenext) {
            this.statusloadMoreEnd()
            val result = MutableLiveData<MutableList<BindViewDataHolder<Any, ViewDataBinding>>?>()
            result.setValue(ArrayList())
            result
        } else {
            // The offset is the number of rows already loaded. For example, with 20 rows shown it
            // asks for items 20 to 29; a null page maps to null.
            postResourceCollectionList(adapter.data.size, 10).map {
                it?.let {
                    ArrayList<BindViewDataHolder<Any, ViewDataBinding>>(it.size).apply {
                        for (info in it) {
                            add(DataViewFactory(info))
                        }
                    }
                }
            }
        }
    }

    override fun reFreshData(
        adapter: LoadMoreDataBindRecycleViewAdapter,
        recyclerView: RecyclerView
    ): LiveData<MutableList<BindViewDataHolder<Any, ViewDataBinding>>?> {
        // A refresh always restarts at offset 0 with the same page size of 10.
        return postResourceCollectionList(0, 10).map {
            it?.let {
                ArrayList<BindViewDataHolder<Any, ViewDataBinding>>(it.size).apply {
                    for (info in it) {
                        add(DataViewFactory(info))
                    }
                }
            }
        }
    }

    /**
     * statusLoading runs immediately, but the status updates and the havenext update run inside
     * map. They therefore happen only once the returned LiveData is observed and a response
     * arrives.
     */
    fun postResourceCollectionList(offset: Int, limit: Int): LiveData<List<CollectionPostInfo>?> {
        statusLoading()
        return repository.getPostResourceCollections(offset, limit)
            .map {
                it.dataifExit?.let {
                    if (it.hasNext) statusLoadingFinished() else statusloadMoreEnd()
                }
                it.toUIError()?.let {
                    statusLoadingFailed()
                }
                // When a response has no data, for example on an error, havenext becomes false and
                // paging stops.
                havenext = it.dataifExit?.hasNext == true
                it.dataifExit?.resultList
            }
    }

    /**
     * Returns the repository result unchanged; the fragment reads its "flag" entry to decide
     * whether the post is still collected.
     */
    fun postCollectionQuery(resource_id: String): LiveData<Result<Map<String, Any>>> {
        return repository.queryCollection(resource_id, "98")
    }

    /**
     * The repository result is passed through as-is after postIsCollection is updated.
     */
    fun postCollectionBindOrUnBind(resource_id: String): LiveData<Result<Void?>> {
        return repository.bindOrUnbindCollection(resource_id).map {
            // The value flips only when one is already set; null stays null. It flips only when the
            // request succeeds.
            if (it.toUIError() == null) postIsCollection.value?.apply {
                postIsCollection.value = !this
            }
            it
        }
    }
}
