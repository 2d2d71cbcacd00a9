/*
 * Shows keyword search results as two lists, destinations and resources, stacked in one scroll
 * view under a two-tab header. onViewCreated gets an activity-scoped PoisearchVM, sets up both
 * RecyclerViews and the tab and scroll listeners, then observes the view model's LiveData. Each
 * emission rebuilds an adapter or changes which sections, header and empty texts are visible.
 * Tapping a tab sets currentTab and scrolls to its list, while scrolling picks the highlighted tab
 * from which section title is on screen. Item taps and growing scroll offsets go to
 * searchCallback, which assignSearchCallback supplies.
 */
package com.nio.pe.niopower.niopowerlibrary.poisearch

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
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
import com.nio.pe.niopower.niopowerlibrary.databinding.PoisearchNameFragmentBinding
import com.nio.pe.niopower.qos.TouchQos
import kotlin.math.roundToInt

class PoisearchNameBindingFragment: BaseBindingFragment<PoisearchNameFragmentBinding>() {
    var viewModel: PoisearchVM? = null
    var primaryAdapter: PoiSearchResultAdapter? = null
    var secondaryAdapter: PoiSearchResultAdapter? = null
    var searchCallback: PoiSearchCallback? = null
    /**
     * Holds destinationTab or resourceTab. Only the tab click handlers change it, and the scroll
     * listener reads it to decide whether to keep the resource tab highlighted.
     */
    var currentTab: String = destinationTab

    /**
     * Both adapters share this listener, so a tap in either list reaches onPoiSelected. If no
     * callback is set, the tap is dropped.
     */
    var poiItemClickListener: ChargingPilePoiSearchHolder.PoiItemClickListener =
        object : ChargingPilePoiSearchHolder.PoiItemClickListener {
            override fun onItemClick(iPoiItem: IPoiItem?) {
                searchCallback?.onPoiSelected(iPoiItem)
            }
        }

    // Highlights the tab whose section title is currently visible in the scroll view
    var mScrollChangeListener: NestedScrollView.OnScrollChangeListener =
        NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > oldScrollY) {
                // Fires only when the vertical offset increases, so scrolling back toward the top
                // does not notify the callback.
                searchCallback?.onSearchEnd()
            }
            val outLocalRect = Rect()
            // getLocalVisibleRect below overwrites outLocalRect with each view's own visible area.
            // Only its Boolean results are used.
            getBinding()?.inactivePanelScrollView?.getHitRect(outLocalRect)
            val isDestinationTitle = getBinding()?.destinationText?.getLocalVisibleRect(outLocalRect)
            val isResourceTitle = getBinding()?.resourceText?.getLocalVisibleRect(outLocalRect)
            // The destination tab is chosen whenever its title is visible, even if the resource
            // title is visible too.
            if (isDestinationTitle == true) {
                selectDestinationTab()
            }
            // This branch runs only when the destination title is off screen. If the destination
            // list has also scrolled out, the resource tab is selected. If part of that list still
            // shows, the resource tab is selected only when the user last clicked it, so the
            // highlight set by that click holds while the smooth scroll runs.
            if (isResourceTitle == true && isDestinationTitle == false) {
                if (getBinding()?.destinationListLayout?.getLocalVisibleRect(
                        outLocalRect
                    ) == false
                ) {
                    selectResourceTab()
                } else if (currentTab == resourceTab) {
                    selectResourceTab()
                }
            }
        }

    /**
     * The reference is kept on the fragment and is not tied to the view's lifecycle. Passing null
     * detaches it.
     */
    fun assignSearchCallback(searchCallback: PoiSearchCallback?) {
        this.searchCallback = searchCallback
    }

    /**
     * Sets the left, top and right padding to 0 and overwrites any existing padding. The resources
     * observer calls this with the screen height for short result lists and with 0 otherwise.
     */
    fun setBottomPadding(height: Int) {
        getBinding()?.poiConstraintLayout?.setPadding(0, 0, 0, height)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): PoisearchNameFragmentBinding {
        // attachToParent is false, so the fragment attaches the root view itself.
        return PoisearchNameFragmentBinding.inflate(
            LayoutInflater.from(requireActivity()),
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Nothing is set up unless the fragment is attached. The ViewModel is scoped to the
        // activity, and observers use the view lifecycle as owner, so each onViewCreated adds
        // observers that last until the view is destroyed.
        activity?.let { mActivity ->
            viewModel = ViewModelProvider(mActivity).get(PoisearchVM::class.java)
            // Bound LiveData expressions follow the view lifecycle, so they stop updating once the
            // view is destroyed.
            getBinding()?.setLifecycleOwner(viewLifecycleOwner)
            initPrimaryList()
            initSecondaryList()
            initClickListeners()
            // Observers run last because they write into the adapters created just above. While an
            // adapter is still null, its updates are skipped.
            observeViewModel(mActivity)
        }
    }

    fun observeViewModel(mActivity: FragmentActivity) {
        // While loading, only emptyResultLayout is left visible: the header, both lists and both
        // empty texts are hidden. When loading ends, emptyResultLayout is hidden again.
        viewModel?.getKeyWordsLoading()?.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading) {
                showNearbySection()
                hideHeaderSection()
                refreshSections()
            } else {
                hideNearbySection()
            }
        })
        // Each emission replaces the destination list completely. Items whose conversion fails are
        // dropped, but the section is still shown when the incoming list was non-empty.
        viewModel?.getKeyWordsListData()?.observe(viewLifecycleOwner, Observer { keyWordResults ->
            primaryAdapter?.clear()
            primaryAdapter?.notifyDataSetChanged()
            if (keyWordResults != null && keyWordResults.size > 0) {
                for (poiSearchItemData in keyWordResults) {
                    val searchViewModel = toSearchViewModel(poiSearchItemData)
                    searchViewModel?.let {
                        primaryAdapter?.addItem(it)
                    }
                }
                showDestinationSection()
            } else {
                hideDestinationSection()
            }
        })
        viewModel?.getKeyWordsResourcesListData()?.observe(viewLifecycleOwner, Observer { keyWordResults ->
            secondaryAdapter?.clear()
            secondaryAdapter?.notifyDataSetChanged()
            if (keyWordResults != null && keyWordResults.size > 0) {
                for (poiSearchItemData in keyWordResults) {
                    val searchViewModel = toSearchViewModel(poiSearchItemData)
                    searchViewModel?.let {
                        secondaryAdapter?.addItem(it)
                    }
                }
                showResourceSection()
            } else {
                hideResourceSection()
            }

            // The Elvis operator binds tighter than the comparison, so this tests 1 to 9 results.
            // With 4 results and any value present in getPoiHasResourcesAndPois, the padding
            // becomes the screen height. With 12 or 0 results the padding is reset to 0. With 4
            // results and no value, the padding is left unchanged.
            if (keyWordResults?.size ?: 0 < 10 && keyWordResults?.size ?: 0 > 0 && context != null) {
                if (viewModel?.getPoiHasResourcesAndPois()?.value != null) {
                    val screenHeightPixels = DisplayUtil.getScreenHeightPixels(context)
                    setBottomPadding(screenHeightPixels)
                }
            } else {
                setBottomPadding(0)
            }
        })

        // Only a true value acts; false leaves the views as they are. hideNoDataView hides the
        // destination empty text and shows the resource one.
        viewModel?.getKeyWordsHasOnlyPois()?.observe(viewLifecycleOwner, Observer { hasOnlyPois ->
            if (hasOnlyPois) {
                clearSecondaryAdapter()
                hideResourceSection()
                hideNoDataView()
            }
        })

        // The mirror case: the destination list is cleared and hidden, and showNoDataView shows
        // the destination empty text instead of the resource one.
        viewModel?.getKeyWordsHasOnlyResources()?.observe(viewLifecycleOwner, Observer { hasOnlyResources ->
            if (hasOnlyResources) {
                clearPrimaryAdapter()
                hideDestinationSection()
                showNoDataView()
            }
        })

        viewModel?.getKeyWordsHasResourcesAndPois()?.observe(viewLifecycleOwner, Observer { hasResourcesAndPois ->
            if (hasResourcesAndPois) {
                // This highlights the resource tab but does not change currentTab, which keeps its
                // previous value.
                resetToResourceTab()
                showResourceTab()
                hideEmptyViews()
            } else {
                hideHeaderSection()
            }
        })
    }

    fun initPrimaryList() {
        primaryAdapter = PoiSearchResultAdapter(context, poiItemClickListener)
        getBinding()?.destinationResultList?.let {
            it.layoutManager =
                ChargingPileLinearLayoutManager(
                    it.context, RecyclerView.VERTICAL,
                    false
                )
        }
        // Returning true consumes touches, so an empty list ignores them. With items, or before
        // the adapter exists, touches pass through normally.
        getBinding()?.destinationResultList?.setOnTouchListener { _, _ ->
            primaryAdapter != null && primaryAdapter!!.itemCount == 0
        }
        getBinding()?.destinationResultList?.adapter = primaryAdapter
    }

    fun initSecondaryList() {
        secondaryAdapter = PoiSearchResultAdapter(context, poiItemClickListener)
        getBinding()?.resourceResultList?.let {
            it.layoutManager =
                ChargingPileLinearLayoutManager(
                    it.context, RecyclerView.VERTICAL,
                    false
                )
        }
        // Same rule as the destination list, applied to the resource adapter.
        getBinding()?.resourceResultList?.setOnTouchListener { _, _ ->
            secondaryAdapter != null && secondaryAdapter!!.itemCount == 0
        }
        getBinding()?.resourceResultList?.adapter = secondaryAdapter
    }

    fun initClickListeners() {
        getBinding()?.inactivePanelScrollView?.setOnScrollChangeListener(mScrollChangeListener)
        getBinding()?.destinationTitle?.setOnClickListener { onDestinationTabClick() }
        getBinding()?.resourceTitle?.setOnClickListener { onResourceTabClick() }
    }

    private fun onDestinationTabClick() {
        currentTab = destinationTab
        // currentTab is set before scrolling because the scroll listener reads it while the smooth
        // scroll is running.
        selectDestinationTab()
        getBinding()?.destinationListLayout?.let {
            val top = it.top
            // The scroll stops 14dp above the layout's top, measured in the layout parent's
            // coordinates. If 14dp converts to 42px, a top of 800 scrolls to 758.
            val difference =
                DisplayUtil.dipToPx(resources, 14f)
            getBinding()?.inactivePanelScrollView?.smoothScrollTo(0, (top - difference).roundToInt())
        }
    }

    private fun onResourceTabClick() {
        // Setting resourceTab first keeps the scroll listener from dropping the resource highlight
        // while part of the destination list is still on screen.
        currentTab = resourceTab
        selectResourceTab()
        getBinding()?.resourceListLayout?.let {
            val top = it.top
            val difference =
                DisplayUtil.dipToPx(resources, 14f)
            getBinding()?.inactivePanelScrollView?.smoothScrollTo(0, (top - difference).roundToInt())
        }
    }

    fun toSearchViewModel(poiInfo: PoiSearchItemData): PoiSearchResultAdapter.PoiSearchViewModel? {
        return try {
            // Fake swap items that have a swapClone take its name and address, falling back to the
            // current value field by field. This mutates the PoiSearchItemData taken from the
            // LiveData list in place.
            if (poiInfo.isPowerFakeSwap) {
                if (poiInfo.ext?.power != null && poiInfo.ext?.power?.swapClone != null) {
                    poiInfo.poiName = poiInfo.ext?.power?.swapClone?.cloneName ?: poiInfo.poiName
                    poiInfo.address = poiInfo.ext?.power?.swapClone?.address ?: poiInfo.address
                }
            }
            // If wrapItem returns another type, the cast throws. The catch below then turns that
            // into null, and the item is skipped.
            val searchViewModel =
                PoiSearchResultAdapter.wrapItem(poiInfo) as PoiSearchResultAdapter.PoiSearchViewModel
            searchViewModel.keyword = viewModel?.getKeyWords()
            searchViewModel
        } catch (e: Exception) {
            // Every exception is reported under this tag, and null tells the observers to drop the
            // item.
            TouchQos.reportThrowable("cat23", e)
            null
        }
    }

    /**
     * Used when only resources matched: the destination empty text is shown and the resource one
     * is hidden.
     */
    fun showNoDataView() {
        getBinding()?.destinationEmptyText?.visibility = View.VISIBLE
        getBinding()?.resourceEmptyText?.visibility = View.GONE
    }

    fun hideNoDataView() {
        getBinding()?.destinationEmptyText?.visibility = View.GONE
        getBinding()?.resourceEmptyText?.visibility = View.VISIBLE
    }

    fun showNearbySection() {
        getBinding()?.emptyResultLayout?.visibility = View.VISIBLE
    }

    fun hideNearbySection() {
        getBinding()?.emptyResultLayout?.visibility = View.GONE
    }

    fun showDestinationSection() {
        getBinding()?.destinationListLayout?.visibility = View.VISIBLE
    }

    fun hideDestinationSection() {
        getBinding()?.destinationListLayout?.visibility = View.GONE
    }

    fun showResourceSection() {
        getBinding()?.resourceListLayout?.visibility = View.VISIBLE
    }

    fun hideResourceSection() {
        getBinding()?.resourceListLayout?.visibility = View.GONE
    }

    fun clearPrimaryAdapter() {
        primaryAdapter?.clear()
        primaryAdapter?.notifyDataSetChanged()
    }

    fun clearSecondaryAdapter() {
        secondaryAdapter?.clear()
        secondaryAdapter?.notifyDataSetChanged()
    }

    fun showResourceTab() {
        getBinding()?.headerTab?.visibility = View.VISIBLE
    }

    fun hideHeaderSection() {
        getBinding()?.headerTab?.visibility = View.GONE
    }

    fun refreshSections() {
        // The let only checks that the binding exists; each helper checks it again on its own.
        getBinding()?.let {
            hideEmptyViews()
            hideDestinationSection()
            hideResourceSection()
        }
    }

    /**
     * The typefaces are applied twice because selectResourceTab also calls setDefaultTabTypeface.
     * The end state is the resource title bold with its underline shown.
     */
    fun resetToResourceTab() {
        setDefaultTabTypeface()
        selectResourceTab()
    }

    /**
     * In this "default" state the resource title is bold and the destination title is normal.
     * setSelectedTabTypeface sets the reverse, so the two helpers encode which tab is active.
     */
    fun setDefaultTabTypeface() {
        getBinding()?.destinationTitle?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        getBinding()?.resourceTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun setSelectedTabTypeface() {
        getBinding()?.destinationTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        getBinding()?.resourceTitle?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    fun hideEmptyViews() {
        getBinding()?.destinationEmptyText?.visibility = View.GONE
        getBinding()?.resourceEmptyText?.visibility = View.GONE
    }

    fun selectDestinationTab() {
        getBinding()?.let {
            // Unlike selectResourceTab, this does nothing when the binding is null.
            setSelectedTabTypeface()
            it.resourceLine.visibility = View.GONE
            it.destinationLine.visibility = View.VISIBLE
        }
    }

    fun selectResourceTab() {
        setDefaultTabTypeface()
        getBinding()?.resourceLine?.visibility = View.VISIBLE
        getBinding()?.destinationLine?.visibility = View.GONE
    }

    /**
     * Tabs are identified by these strings. The getters return the private constants, and
     * currentTab is compared against them.
     */
    companion object {
        private const val resourceType = "resource"
        private const val destinationType = "destination"
        val destinationTab: String
            get() = destinationType
        val resourceTab: String
            get() = resourceType
    }
}
