/*
 * Backs a paged list of the user's collected charging-map resources and the collect/uncollect
 * toggles for a single resource. Refresh loads from offset 0 and load-more passes the adapter's
 * current row count, both in pages of 10, and every response updates the loading status and
 * hasNextPage. Bind and unbind calls post a provisional collected flag, then query the server,
 * whose answer posts again. dataViewFactory must be set before any list result arrives, because
 * rows become view holders through it.
 */
package cn.com.evsano.chargingmap.ui.fragment

import android.app.Application
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import base.BindViewDataHolder
import base.DataViewFactory
import base.LoadMoreDataBindRecycleViewAdapter
import cn.com.evsano.chargingmap.data.ChargingMapResourceCollectionData
import cn.com.evsano.chargingpile.data.api.SimpleMapCardData
import cn.com.evsano.chargingpile.data.model.PowerSwapInfo
import cn.com.evsano.chargingpile.service.CpCollectionRepository
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.niopowerlibrary.base.fragment.LoadingRecycleViewFragment
import com.nio.pe.niopower.repository.Result

class ChargingMapResourceCollectionListViewModel(application: Application) : LoadingRecycleViewFragment.LoadingModel(application) {

    private val cpCollectionRepository by lazy { CpCollectionRepository() }
    /**
     * Lateinit: if a list result is mapped before this is assigned, it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataViewFactory : DataViewFactory<ChargingMapResourceCollectionData> ;
    /**
     * Starts false, so calling loadMoreData before any load sends no request.
     */
    private var hasNextPage : Boolean = false;
    /**
     * All bind, unbind and status checks post here, so the latest post wins.
     */
    private val collectedLiveData = MutableLiveData<Boolean>();

    override fun loadMoreData(adapter: LoadMoreDataBindRecycleViewAdapter, recyclerView: RecyclerView): LiveData<MutableList<BindViewDataHolder<Any, ViewDataBinding>>?> {
        // The last response said no more pages, so this emits an empty list and marks load-more
        // ended without a request.
        if (!hasNextPage) {
            return MutableLiveData<MutableList<BindViewDataHolder<Any, ViewDataBinding>>?>().apply {
                value = arrayListOf();
                statusloadMoreEnd()
            }
        }
        // The offset is the number of rows already shown: with 20 rows this asks for (20, 10). A
        // null result becomes an empty list.
        return loadCollectionList(adapter.data.size, 10)
                .map { (it ?: arrayListOf()).map { v -> createViewDataHolder(v) }.toList() } as LiveData<MutableList<BindViewDataHolder<Any, ViewDataBinding>>?>;

    }


    private fun createViewDataHolder(data: ChargingMapResourceCollectionData) = dataViewFactory.createBindViewDataHolder(data);


    /**
     * Success posts bind and Error posts !bind, while any other result posts nothing. The work
     * runs inside map, so nothing happens unless the returned LiveData is observed.
     */
    fun bindOrUnbindCard(simpleMapCardData : SimpleMapCardData,bind: Boolean) : LiveData<Result<Void>> {
        return cpCollectionRepository.bindSimpleMapCard(simpleMapCardData, toBind = bind).map {
            if (it is Result.SuccessNew) {
                collectedLiveData.postValue(bind);
            }
            if(it is Result.Error){
                collectedLiveData.postValue(!bind);
            }
            // Re-queries with type 0. Its "flag" result later replaces the provisional value
            // posted above.
            refreshCollectionStatus(simpleMapCardData.id, 0);
            return@map it;
        }
    }

    fun bindOrUnbindPowerSwap(simpleMapCardData: PowerSwapInfo, bind: Boolean) : LiveData<Result<Void>> {
        // Same flow as bindOrUnbindCard, but keyed by swap_detail.id and re-checked with type 1.
        return cpCollectionRepository.bindPowerSwapInfo(simpleMapCardData, toBind = bind).map {
            if (it is Result.SuccessNew) {
                collectedLiveData.postValue(bind);
            }
            if(it is Result.Error){
                collectedLiveData.postValue(!bind);
            }
            refreshCollectionStatus(simpleMapCardData.swap_detail.id, 1);
            return@map it;
        }
    }

    fun bindOrUnbindResource(id: String,bind: Boolean,type : ResourceType): LiveData<Result<Void>> {
        // FAKEPOWER_SWAP maps to "PS" with the last argument true, and types not listed map to "".
        // This path never updates collectedLiveData.
        val value = when (type) {
            ResourceType.POWER_SWAP, ResourceType.FAKEPOWER_SWAP -> {
                "PS"
            }
            ResourceType.CHARGE_STATION -> {
                "CS"
            }
            else -> {
                ""
            }
        }
        return cpCollectionRepository.bindResourceById(id, value, bind , type == ResourceType.FAKEPOWER_SWAP);
    }

    fun loadCollectionList(page :Int,size : Int) : LiveData<MutableList<ChargingMapResourceCollectionData>?> {
        // Set before the request so the UI shows loading at once.
        statusLoading();
        return cpCollectionRepository.getCollectionList(page, size).map {
            // hasNext true marks loading finished and false marks load-more ended. If the data is
            // missing, this block leaves the status alone.
            it.dataifExit?.apply {
                if(hasNext){
                    statusLoadingFinished();
                } else {
                    statusloadMoreEnd()
                }
            };
            val e = it.toUIError();
            e?.apply{
                statusLoadingFailed()
            }
            // Missing data resets this to false, which stops load-more until the next refresh.
            hasNextPage = it.dataifExit?.hasNext ?: false;
            // Can be null; both list callers turn that into an empty list.
            return@map it.dataifExit?.resultList?.toMutableList();
        }

    }


    fun checkCollectionStatus(resourceid : String, type : Int) : LiveData<Result<Map<String, Any>>> {
        return cpCollectionRepository.queryCollection(resourceid,type).map {
            // If "flag" is absent, null or not a Boolean, false is posted.
            val hasCollect = it.dataifExit?.get("flag");
            collectedLiveData.postValue(hasCollect as? Boolean ?: false);
            return@map it;
        }

    }

    private fun refreshCollectionStatus(resourceid : String, type : Int) {
        val status = checkCollectionStatus(resourceid, type)
        // observeForever is needed because no lifecycle owner is at hand. The observer stays
        // attached through results that have neither data nor an error, and removes itself at the
        // first one that does.
        status.observeForever(object : Observer<Result<Map<String, Any>>> {
            override fun onChanged(value: Result<Map<String, Any>>) {
                if (value.dataifExit != null || value.toUIError() != null) {
                    status.removeObserver(this)
                }
            }
        })
    }

    override fun reFreshData(adapter: LoadMoreDataBindRecycleViewAdapter, recyclerView: RecyclerView): LiveData<MutableList<BindViewDataHolder<Any, ViewDataBinding>>?> {
        return loadCollectionList(0, 10)
                .map { (it ?: arrayListOf()).map { v -> createViewDataHolder(v) }.toList() } as LiveData<MutableList<BindViewDataHolder<Any, ViewDataBinding>>?>;
    }

    fun getCollectedLiveData(): MutableLiveData<Boolean> = collectedLiveData;


    companion object {
        /**
         * Insertion-ordered, so the first entry is the oldest.
         */
        private val liveDataMap by lazy { linkedMapOf<String, MutableLiveData<Boolean>>() };

        @JvmStatic
        @Synchronized
        private fun getLiveData(key: String): MutableLiveData<Boolean>? {
            // Evict the oldest entries once more than 10 are cached
            if (liveDataMap.size > 10) {
                // Removes size-9 oldest entries: size 11 removes 2 and size 12 removes 3, leaving
                // 9 before the key is added.
                for (index in 0..(liveDataMap.size - 10)) {
                    val next = liveDataMap.entries.iterator().next().key;
                    liveDataMap.remove(next);
                }
            }

            // A key already cached returns the same instance.
            if (liveDataMap[key] == null) {
                liveDataMap[key] = MutableLiveData();
            }
            return liveDataMap[key];
        }

        /**
         * Scoped to the owner's ViewModelStore, so callers with the same owner share one instance
         * and its collected state.
         */
        @JvmStatic
        fun createViewModel(activity: ViewModelStoreOwner): ChargingMapResourceCollectionListViewModel = ViewModelProvider(activity).get(ChargingMapResourceCollectionListViewModel::class.java)
    }




}
