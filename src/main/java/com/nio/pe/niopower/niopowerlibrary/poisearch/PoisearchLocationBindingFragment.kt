/*
 * Shows POI search results in two lists, destinations and resources, inside one scroll view, under
 * a tab header whose bold title and underline follow the scroll position or a tap. onViewCreated
 * takes the activity-scoped PoisearchVM, builds both adapters and their lists, attaches the
 * listeners, then observes the view model's LiveData. Each list observer clears its adapter, wraps
 * every PoiSearchItemData through buildSearchViewModel and shows or hides that list's layout.
 * Three flag observers (only pois, only resources, both) choose which empty hint appears and
 * whether the tab header shows. selectedTab is written by the tab taps and read by the scroll
 * listener; item taps go to callback.
 */
package com.nio.pe.niopower.niopowerlibrary.poisearch

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.niopower.coremodel.chargingmap.poi.IPoiItem
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.niopowerlibrary.base.fragment.BaseBindingFragment
import com.nio.pe.niopower.niopowerlibrary.databinding.PoisearchLocationFragmentBinding
import com.nio.pe.niopower.qos.TouchQos
import kotlin.math.roundToInt

class PoisearchLocationBindingFragment : BaseBindingFragment<PoisearchLocationFragmentBinding>(){
    /**
     * Stays null until onViewCreated runs with an attached activity, so every call through it is
     * null-safe.
     */
    var viewModel: PoisearchVM? = null
    var primaryAdapter: PoiSearchResultAdapter? = null
    var secondaryAdapter: PoiSearchResultAdapter? = null
    var callback: PoiSearchCallback? = null

    /**
     * Shared by both adapters, so a tap in either list reaches the same callback. It does nothing
     * when no callback has been set.
     */
    var itemClickListener: ChargingPilePoiSearchHolder.PoiItemClickListener = object : ChargingPilePoiSearchHolder.PoiItemClickListener{
        override fun onItemClick(item: IPoiItem?) {
            callback?.onPoiSelected(item)
        }
    }
    /**
     * Starts on the destination tag. Only the title tap handlers change it, and the scroll
     * listener reads it when both sections are on screen.
     */
    var selectedTab: String = destinationTag
    /**
     * A downward scroll (scrollY larger than oldScrollY) fires onSearchEnd first.
     * getLocalVisibleRect returns whether any part of the view is on screen and writes that part
     * into rect, so rect is overwritten by each check.
     */
    var mScrollChangeListener: NestedScrollView.OnScrollChangeListener = NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
        if (scrollY > oldScrollY) {
            callback?.onSearchEnd()
        }
        val rect = Rect()
        getBinding()?.inactivePanelScrollView?.getHitRect(rect)
        val destinationTabVisible = getBinding()?.destinationText?.getLocalVisibleRect(rect)
        val resourceTabVisible = getBinding()?.resourceText?.getLocalVisibleRect(rect)
        // When the destination title is on screen, the destination tab wins, whatever selectedTab
        // holds.
        if (destinationTabVisible == true)
            showDestinationList()
        // Runs only when the resource title is visible and the destination title is not.
        // destinationListVisible is true when no part of the destination list is visible; then the
        // resource tab is chosen. Otherwise it is chosen only if the user last tapped the resource
        // tab.
        if (resourceTabVisible == true && destinationTabVisible == false){
            val destinationListVisible = getBinding()?.destinationListLayout?.getLocalVisibleRect(rect) == false
            if (destinationListVisible){
                showResourceList()
            }else{
                if (selectedTab == resourceTag)
                    showResourceList()
            }
        }
    }

    fun setPoiSearchCallback(callback: PoiSearchCallback?) {
        this.callback = callback
    }

    fun hidePrimaryResults() {
        getBinding()?.destinationListLayout?.visibility = View.GONE
    }

    fun hideResultsLayout() {
        getBinding()?.emptyResultLayout?.visibility = View.GONE
    }

    fun hideContainer() {
        getBinding()?.headerTab?.visibility = View.GONE
    }

    /**
     * Returns the header to its default look: resource title bold and resource underline shown.
     */
    fun resetTabState() {
        resetTabTypefaces()
        showResourceList()
    }

    fun showEmptyHint() {
        getBinding()?.destinationEmptyText?.visibility = View.VISIBLE
        getBinding()?.resourceEmptyText?.visibility = View.GONE
    }

    fun showDestinationList() {
        getBinding()?.apply {
            highlightDestinationTab()
            resourceLine.visibility = View.GONE
            destinationLine.visibility = View.VISIBLE
        }
    }

    fun highlightDestinationTab() {
        getBinding()?.apply {
            destinationTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            resourceTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * The resource tab is the default style: destination title normal, resource title bold, and
     * only the resource underline visible.
     */
    fun showResourceList() {
        resetTabTypefaces()
        getBinding()?.resourceLine?.visibility = View.VISIBLE
        getBinding()?.destinationLine?.visibility = View.GONE
    }

    fun resetTabTypefaces() {
        getBinding()?.destinationTitle?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        getBinding()?.resourceTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun hideEmptyState() {
        getBinding()?.destinationEmptyText?.visibility = View.GONE
        getBinding()?.resourceEmptyText?.visibility = View.GONE
    }

    fun setupPrimaryList() {
        // A fresh adapter is made on each call. The touch listener returns true, consuming the
        // event, only while the adapter has zero items. A null adapter does not equal 0, so
        // touches pass through.
        primaryAdapter = PoiSearchResultAdapter(context,itemClickListener)
        getBinding()?.destinationResultList?.apply {
            layoutManager =
                ChargingPileLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setOnTouchListener { _: View?, _: MotionEvent? ->

                if (primaryAdapter?.itemCount == 0) {
                    return@setOnTouchListener true
                }
                false
            }
            adapter = primaryAdapter
        }
    }

    fun setupSecondaryList() {
        // Same setup as the primary list, but for the resource RecyclerView and secondaryAdapter.
        secondaryAdapter = PoiSearchResultAdapter(context,itemClickListener)
        getBinding()?.resourceResultList?.apply {
            layoutManager =
                ChargingPileLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setOnTouchListener { _: View?, _: MotionEvent? ->
                if (secondaryAdapter?.itemCount == 0) {
                    return@setOnTouchListener true
                }
                false
            }
            adapter = secondaryAdapter
        }
    }

    fun clearSecondaryAdapter() {
        // Clearing alone does not redraw the list. The notify call makes the RecyclerView drop the
        // old rows.
        secondaryAdapter?.clear()
        secondaryAdapter?.notifyDataSetChanged()
    }

    fun clearPrimaryAdapter() {
        primaryAdapter?.clear()
        primaryAdapter?.notifyDataSetChanged()
    }

    fun showContainer() {
        getBinding()?.headerTab?.visibility = View.VISIBLE
    }

    fun showPrimaryResults() {
        getBinding()?.destinationListLayout?.visibility = View.VISIBLE
    }

    fun showSecondaryResults() {
        getBinding()?.resourceListLayout?.visibility = View.VISIBLE
    }

    fun showResultsLayout() {
        getBinding()?.emptyResultLayout?.visibility = View.VISIBLE
    }

    fun hideSecondaryResults() {
        getBinding()?.resourceListLayout?.visibility = View.GONE
    }

    fun resetResultViews() {
        // Hides both empty hints and both list layouts. It does nothing when the binding is null.
        getBinding()?.run {
            hideEmptyState()
            hidePrimaryResults()
            hideSecondaryResults()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): PoisearchLocationFragmentBinding = PoisearchLocationFragmentBinding.inflate(
        LayoutInflater.from(requireActivity()), container, false
    )


    fun setupListeners() {
        getBinding()?.inactivePanelScrollView?.setOnScrollChangeListener(
            mScrollChangeListener
        )

        // Records the tab, highlights it and scrolls so the destination list's top sits 14dp below
        // the scroll view's top. For example, top 500px at density 3 gives an offset of 42 and a
        // scroll target of 458.
        getBinding()?.destinationTitle?.setOnClickListener {
            selectedTab = destinationTag
            showDestinationList()
            getBinding()?.destinationListLayout?.let { layout ->
                val top = layout.top
                val offset = DisplayUtil.dipToPx(resources, 14f)
                getBinding()?.inactivePanelScrollView?.smoothScrollTo(
                    0, (top - offset).roundToInt()
                )
            }
        }
        // Mirrors the destination tap for the resource section, using the same 14dp offset.
        getBinding()?.resourceTitle?.setOnClickListener {
            selectedTab = resourceTag
            showResourceList()
            getBinding()?.resourceListLayout?.let { layout ->
                val top = layout.top
                val offset = DisplayUtil.dipToPx(resources, 14f)
                getBinding()?.inactivePanelScrollView?.smoothScrollTo(
                    0, (top - offset).roundToInt()
                )
            }
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters: adapters and lists must exist before observers start pushing items
        // into them. The view model is scoped to the activity, so other fragments of that activity
        // share it. Nothing is set up if the fragment has no activity.
        activity?.let {mActivity ->
            viewModel = ViewModelProvider(mActivity).get(PoisearchVM::class.java)
            getBinding()?.lifecycleOwner = mActivity

            setupPrimaryList()
            setupSecondaryList()
            setupListeners()

            observeViewModel(mActivity)
        }


    }

    fun observeViewModel(mActivity: FragmentActivity) {
        // While loading, emptyResultLayout is shown, and the header and both lists are hidden.
        // When loading ends, only emptyResultLayout is hidden, so the later observers decide what
        // reappears.
        viewModel?.getPoiLoading()?.observe(viewLifecycleOwner,{
            if(it){
                showResultsLayout()
                hideContainer()
                resetResultViews()
            }else{
                hideResultsLayout()
            }
        })
        // Each emission replaces the whole primary list. Items that buildSearchViewModel turns
        // into null are skipped. A null or empty list hides the section.
        viewModel?.getPoisListData()?.observe(viewLifecycleOwner, Observer { pois ->
            primaryAdapter?.clear()
            primaryAdapter?.notifyDataSetChanged()
            if (pois != null && pois.size > 0) {
                for (poiSearchItemData in pois) {
                    val viewModel = buildSearchViewModel(poiSearchItemData)
                    if (viewModel != null) {
                        primaryAdapter?.addItem(viewModel)
                    }
                }
                showPrimaryResults()
            } else {
                hidePrimaryResults()
            }
        })

        viewModel?.getResourcesListData()?.observe(viewLifecycleOwner, Observer { resources ->
            secondaryAdapter?.clear()
            secondaryAdapter?.notifyDataSetChanged()
            if (resources != null && resources.size > 0) {
                for (poiSearchItemData in resources) {
                    val viewModel = buildSearchViewModel(poiSearchItemData)
                    if (viewModel != null) {
                        secondaryAdapter?.addItem(viewModel)
                    }
                }
                showSecondaryResults()
            } else {
                hideSecondaryResults()
            }
            // Adds a bottom padding equal to the screen height only for 1 to 9 resources and when
            // the both-flag holds any value, even false. For example, 5 items give padding, while
            // 0, 12 or null give 0. With 1 to 9 items and no flag value, the padding is left
            // unchanged.
            if (resources != null && resources.size < 10 && resources.size > 0) {
                if (viewModel?.getPoiHasResourcesAndPois()?.value != null) {
                    setBottomPadding(DisplayUtil.getScreenHeightPixels(context))
                }
            } else {
                setBottomPadding(0)
            }
        })

        // Only pois: the resource list is emptied and hidden, and its empty text shown. A false
        // value changes nothing.
        viewModel?.getPoiHasOnlyPois()?.observe(viewLifecycleOwner, Observer { result: Boolean ->
            if (result) {
                clearSecondaryAdapter()
                hideSecondaryResults()
                showResourceEmpty()
            }
        })

        // Only resources: the destination list is emptied and hidden, and the destination empty
        // text shown.
        viewModel?.getPoiHasOnlyResources()?.observe(viewLifecycleOwner, Observer { result: Boolean ->
            if (result) {
                clearPrimaryAdapter()
                hidePrimaryResults()
                showEmptyHint()
            }
        })

        // Both present: the header returns to the resource tab and is shown, and the empty hints
        // are hidden. A false value hides the header.
        viewModel?.getPoiHasResourcesAndPois()?.observe(viewLifecycleOwner, Observer { result: Boolean ->
            if (result) {
                resetTabState()
                showContainer()
                hideEmptyState()
            } else {
                hideContainer()
            }
        })
    }

    fun setBottomPadding(paddingBottom: Int) {
        // Left, top and right padding are set to 0 each time, not kept.
        getBinding()?.poiConstraintLayout?.setPadding(0, 0, 0, paddingBottom)
    }

    fun showResourceEmpty() {
        getBinding()?.let {
            it.destinationEmptyText.visibility = View.GONE
            it.resourceEmptyText.visibility = View.VISIBLE
        }
    }

    /**
     * For a fake swap item with a swapClone, poiName and address are overwritten in place on the
     * passed data, each falling back to its current value when the clone's field is null. Any
     * exception, including a failed cast of the wrapped item, is reported under "cat22" and gives
     * null, which the list observers skip.
     */
    fun buildSearchViewModel(data: PoiSearchItemData): PoiSearchResultAdapter.PoiSearchViewModel? {
        try {
            if(data.isPowerFakeSwap){
                if(data.ext?.power?.swapClone!=null){
                    data.poiName = data.ext?.power?.swapClone?.cloneName?: data.poiName
                    data.address = data.ext?.power?.swapClone?.address?: data.address
                }
            }
            val viewModel = PoiSearchResultAdapter.wrapItem(data)
            val searchViewModel = viewModel as PoiSearchResultAdapter.PoiSearchViewModel
            searchViewModel.keyword = this.viewModel?.getKeyWords()
            return searchViewModel
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat22", e)
            return null
        }
    }
    /**
     * These tags are compared against selectedTab. The getters expose them outside the class.
     */
    companion object {
        private val resourceTag = "resource"
        private val destinationTag = "destination"

        fun getResourceTag(): String {
            return resourceTag
        }

        fun getDestinationTag(): String {
            return destinationTag
        }
    }
}
