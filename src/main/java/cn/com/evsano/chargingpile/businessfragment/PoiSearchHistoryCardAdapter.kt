/*
 * Fills a search-history card's list from view-model data. BindHistorycardData observes the
 * history LiveData and, on each emission, reports the list to the caller, prepares the
 * RecyclerView and replaces its rows with holders built by historyadapterList. The card's attach
 * listener re-runs the stored load when no history observation is live, and its detach listener
 * removes both the history and the clear observers. A clear click asks the view model to clear,
 * then reloads once the returned data emits. Each observation keeps a removal lambda in a field,
 * so a new load or clear first drops the previous observer.
 */
package cn.com.evsano.chargingpile.businessfragment

import android.content.Context
import android.text.Html
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BindViewDataHolder
import base.DataBindPartRecycleViewAdapter
import cn.com.evsano.chargingpile.ui.DividerItemDecorationNoLast
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding
import cn.com.evsano.map.databinding.ChargingPilePoiSearchHisoryItemBinding
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.niopower.chargingmap.routeplan.PoiSearchResultViewModel
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiLocalData
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchType
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener

class PoiSearchHistoryCardAdapter(
    val cardHistoryLayout: ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding,
    val context: Context?,
    val mViewModel: PoiSearchResultViewModel
) {
    /**
     * Created once on first use, so the itemDecorationCount check below adds this same instance at
     * most once.
     */
    val itemSearchDecoration by lazy {
        DividerItemDecorationNoLast(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ResUtils.getDrawable(R.drawable.list_item_decoration_horizontal))
        }
    }
    private var recyclerAdapter: DataBindPartRecycleViewAdapter? = null
    /**
     * Null means no history observer is registered; the attach listener relies on that to decide
     * whether to reload.
     */
    private var stopHistoryObserving: (() -> Unit)? = null
    private var stopClearObserving: (() -> Unit)? = null
    /**
     * Null until BindHistorycardData runs, so an attach before binding loads nothing.
     */
    private var reloadHistory: (() -> Unit)? = null

    init {
        cardHistoryLayout.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Skips the reload while an observer is still registered, which avoids stacking a
                // second observer for the same data.
                if (stopHistoryObserving == null) reloadHistory?.invoke()
            }

            // Both handles are reset to null so the next attach sees no live observer and reloads.
            override fun onViewDetachedFromWindow(v: View) {
                stopHistoryObserving?.invoke()
                stopHistoryObserving = null
                stopClearObserving?.invoke()
                stopClearObserving = null
            }
        })
    }

    /**
     * A null list gives null rather than an empty list; the context and view model parameters
     * shadow the constructor properties of the same names.
     */
    fun historyadapterList(
        list: List<PoiLocalData>?,
        context: Context?,
        mViewModel: PoiSearchResultViewModel
    ): List<BindViewDataHolder<Any, ViewDataBinding>>? {
        return list?.map {
            object :
                BindViewDataHolder<PoiLocalData, ChargingPilePoiSearchHisoryItemBinding>(
                    it,
                    R.layout.charging_pile_poi_search_hisory_item
                ) {

                override fun onBindViewHolder(
                    binding: ChargingPilePoiSearchHisoryItemBinding,
                    position: Int,
                    data: PoiLocalData
                ) {
                    // Tapping a row hands that entry to the view model's selectHistoryItem.
                    binding.root.setOnClickListener(NoDoubleClickListener.newInstance {
                        mViewModel.selectHistoryItem(context, data)
                    })
                    // The icon and text depend on the entry type; for any other type nothing on
                    // the row is set.
                    when (data.type) {
                        PoiLocalData.Type.key -> {
                            binding.itemIcon.setImageResource(R.drawable.icon_search_search)
                            binding.itemName.text = data.getKey()
                        }
                        PoiLocalData.Type.poi -> {
                            binding.itemIcon.setImageResource(R.drawable.icon_search_poi)
                            binding.itemName.text = data.getPoi()?.poiName ?: ""

                        }
                        PoiLocalData.Type.res -> {
                            binding.itemIcon.setImageResource(R.drawable.icon_search_res)
                            binding.itemName.text = data.getRes()?.poiName ?: ""

                        }
                        PoiLocalData.Type.posts -> {
                            binding.itemIcon.setImageResource(R.drawable.icon_search_posts)
                            binding.itemName.text = Html.fromHtml(data.getPost()?.topic ?: "")
                            // Reassigning the string drops any spans produced by Html.fromHtml, so
                            // a topic like "<b>Hi</b>" shows as plain "Hi".
                            binding.itemName.text = binding.itemName.text.toString()
                        }
                        PoiLocalData.Type.user -> {
                            binding.itemIcon.setImageResource(R.drawable.icon_search_user)
                            binding.itemName.text = data.getUser()?.nickname ?: ""
                        }
                        else -> {}
                    }
                }
            } as BindViewDataHolder<Any, ViewDataBinding>
        }
    }

    /**
     * The context must be a LifecycleOwner, because it is cast to one for observing; otherwise the
     * cast throws.
     */
    fun BindHistorycardData(
        poiSearchType: PoiSearchType?,
        showpart: Boolean,
        result: (List<PoiLocalData>?) -> Unit
    ) {
        // Removing the old observer first means repeated calls never leave two observers feeding
        // the same list.
        val loadLocal = {
            stopHistoryObserving?.invoke()
            val owner = context as LifecycleOwner
            val historyData = mViewModel.getHistoryData(poiSearchType, context)
            val observer = Observer<List<PoiLocalData>?> { list ->
                    result(list)
                    // The layout manager and decoration are set only when missing, so later
                    // emissions leave them unchanged.
                    if (cardHistoryLayout.historyList.layoutManager == null) {
                        cardHistoryLayout.historyList.layoutManager =
                            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    }
                    if (cardHistoryLayout.historyList.itemDecorationCount == 0) {
                        cardHistoryLayout.historyList.addItemDecoration(itemSearchDecoration)
                    }
                    var rcyAdapter = cardHistoryLayout.historyList.adapter
                    // The footer is chosen only when the adapter is first created, so showpart on
                    // later calls has no effect on an existing adapter.
                    if (rcyAdapter == null) {
                        rcyAdapter = DataBindPartRecycleViewAdapter(context, 4)
                        if (showpart) {
                            rcyAdapter.addFooter(true, "收起", "显示更多")
                        }
                        cardHistoryLayout.historyList.adapter = rcyAdapter
                    }
                    // If the RecyclerView holds an adapter of another type, no rows are pushed,
                    // though result has already been called.
                    if (rcyAdapter is DataBindPartRecycleViewAdapter) {
                        recyclerAdapter = rcyAdapter
                        rcyAdapter.setNewData(historyadapterList(list, context, mViewModel))
                    }
                }
            stopHistoryObserving = { historyData.removeObserver(observer) }
            historyData.observe(owner, observer)
        }
        // Stored so the attach listener can repeat exactly this load later.
        reloadHistory = loadLocal
        // Clearing the history reloads the list once the view model reports back.
        cardHistoryLayout.historyClear.setOnClickListener(
            NoDoubleClickListener.newInstance {
                // Drops an earlier clear observation so repeated clicks leave only one pending.
                stopClearObserving?.invoke()
                val cleared = mViewModel.clearHistoryData(context)
                // Any emission, whatever its value, triggers a fresh load.
                val clearObserver = Observer<Any?> { loadLocal() }
                stopClearObserving = { cleared.removeObserver(clearObserver) }
                cleared.observe(context as LifecycleOwner, clearObserver)
            }
        )
        // The first load starts right away, without waiting for an attach.
        loadLocal()
    }
}
