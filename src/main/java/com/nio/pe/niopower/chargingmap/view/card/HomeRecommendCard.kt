/*
 * Shows a bottom-sheet card that lists up to three resources from a RecallInfo, plus a flipping
 * search-hint banner and an empty-state hint. updateRecallInfo turns the recall data into adapter
 * holders: recommended items first, then a notice holder and non-recommended items.
 * updateNoResultHint reads the filter items shared through ChargingMapFragmentViewModel to word
 * the empty state. Exposure tracking depends on each item's selectable flag, which
 * checkVisibleResourceExposure sets on scroll and resume and onPauseEvent clears. Clicks, filter
 * resets and resource taps go back to the host through the assignable callback properties.
 */
package com.nio.pe.niopower.chargingmap.view.card

import com.nio.pe.niopower.chargingmap.home.view.viewdata.formatDistanceWithUnits
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import base.BindViewDataHolder
import base.DataBindRecycleViewAdapter
import cn.com.evsano.chargingpile.PoiSearchActivity
import cn.com.evsano.chargingpile.ui.DividerItemDecorationNoLast
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapViewHomepageRecommendBinding
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.lib.widget.core.PeBottomSheetHeaderListCardLayout
import com.nio.pe.niopower.chargingmap.home.view.viewdata.formatDistanceDefaultUnits
import com.nio.pe.niopower.chargingmap.home.view.viewdata.toRecommendResourceItemData
import com.nio.pe.niopower.chargingmap.home.viewmodel.ChargingMapFragmentViewModel
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomeResListCardEvent
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomemapResPinExpo
import com.nio.pe.niopower.chargingmap.view.card.adapter.HomeRecommendResourceItemBindingViewDataHolder
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.chargingmap.RecommendResource
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.poisearch.PoisearchVM

class HomeRecommendCard(
    var cardContext: Context,
    var binding: ChargingmapViewHomepageRecommendBinding,
    owner: LifecycleOwner,
) : HomeBaseCard(cardContext, binding.bottomSheetHeader), View.OnClickListener {
    /**
     * Last RecallInfo passed to updateRecallInfo; updateNoResultHint reads its recall distance,
     * and a null value counts as distance 0.
     */
    private var currentRecallInfo: RecallInfo? = null
    /**
     * Both casts run at construction, so cardContext must be a CommonBaseActivity or the card
     * throws ClassCastException.
     */
    val activity: Activity = cardContext as Activity
    private val baseActivity = cardContext as CommonBaseActivity
    /**
     * Resolved lazily from the owner's ViewModelStore, so any other caller using the same owner
     * gets the same instance and filter state; owner must implement ViewModelStoreOwner.
     */
    private val chargingViewModel: ChargingMapFragmentViewModel by lazy {
        ViewModelProvider(owner as ViewModelStoreOwner).get(
            ChargingMapFragmentViewModel::class.java,
        )
    }
    private val poiViewModel: PoisearchVM by lazy {
        ViewModelProvider(owner as ViewModelStoreOwner).get(PoisearchVM::class.java)
    }
    /**
     * The callbacks default to no-ops so clicks before the host assigns them do nothing.
     */
    var oneClickChargeCallback: () -> Unit = {}
    var poiSearchCallback: (String, Boolean) -> Unit = { _, _ -> }
    var filterCallback: (String) -> Unit = {}
    var resourceClickCallback: (String, ResourceType, RecommendResource) -> Unit = { _, _, _ -> }
    var resourcHeaderEndClickCallback: () -> Unit = {}
    var resetFilterCallback: () -> Unit = {}
    var cardLayout2: PeBottomSheetHeaderListCardLayout = binding.bottomSheetHeader
    var closeCallback: () -> Unit = {}

    val recommendAdapter: DataBindRecycleViewAdapter by lazy {
        DataBindRecycleViewAdapter()
    }

    init {
        // Routes the layout's click bindings to onClick below.
        binding.click = this
        binding.lifecycleOwner = owner

        binding.recyclerView.layoutManager = LinearLayoutManager(cardContext, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = recommendAdapter
        // The divider decoration skips the last row.
        binding.recyclerView.addItemDecoration(
            DividerItemDecorationNoLast(
                cardContext,
                LinearLayoutManager.VERTICAL,
            ).also {
                it.setDrawable(ResUtils.getDrawable(R.drawable.list_item_decoration_horizontal_margin25))
            },
        )

        initPoiSearchBanner()

        // Fires for any scroll in the RecyclerView's view tree, re-running the exposure check each
        // time.
        binding.recyclerView.viewTreeObserver.addOnScrollChangedListener {
            checkVisibleResourceExposure()
        }
    }

    var poiSearchTexts: List<String> = emptyList()

    /**
     * Recomputes the empty-state wording and reset button from the current filter items. Each call
     * replaces the reset button's click listener with a fresh one.
     */
    private fun updateNoResultHint() {
        val hasFilter = !chargingViewModel.resourceFilterItems.value.isNullOrEmpty()
        val distance = currentRecallInfo?.recallInfo?.recallDistance ?: 0
        val distanceStr =
            formatDistanceWithUnits(distance)
        binding.topCheckedText.isChecked = hasFilter

        binding.emptyLayout.emptyHint.text =
            if (hasFilter) "此附近${distanceStr}暂无结果，重置筛选条件试试吧" else "此附近${distanceStr}暂无结果"
        binding.emptyLayout.resetFilterButton.visibility = if (!hasFilter) View.GONE else View.VISIBLE
        // After resetting, the hint is rebuilt so the button and wording match whatever filter
        // state the callback leaves behind.
        binding.emptyLayout.resetFilterButton.setOnClickListener(NoDoubleClickListener {
            binding.topCheckedText.isChecked = false
            resetFilterCallback.invoke()
            updateNoResultHint()
        })
    }

    /**
     * onBindViewHolder adds nothing here; the unchecked cast lets this String-typed holder share
     * one list with the resource holders.
     */
    private fun createUnrecommendDescHolder(recallInfo: RecallInfo?): BindViewDataHolder<Any, ViewDataBinding> {
        val desc = recallInfo?.recallInfo?.unRecommendResourceNotice ?: ""
        val layoutId = R.layout.home_unrecommend_resourcedes_item
        @Suppress("UNCHECKED_CAST")
        return object : BindViewDataHolder<String, ViewDataBinding>(desc, layoutId) {
            override fun onBindViewHolder(binding: ViewDataBinding, position: Int, data: String) {}
        } as BindViewDataHolder<Any, ViewDataBinding>
    }

    /**
     * A null list yields null, which callers replace with an empty list. Each holder's click
     * lambdas capture its own resource.
     */
    private fun buildResourceHolders(resources: List<RecommendResource>?): List<BindViewDataHolder<Any, ViewDataBinding>>? {
        if (resources == null) {
            return null
        }
        val holders = ArrayList<BindViewDataHolder<Any, ViewDataBinding>>(resources.size)
        for (res in resources) {
            val data = res.toRecommendResourceItemData(res.indexInList)
            data.expanded = res.isrecomd
            data.position = res.indexInRecomdList
            // A null name is passed to navigation as an empty string.
            data.navClick = { openNaviFun(res.name ?: "", res.getPosition(), null) }
            // The tap is forwarded only when the resource has a type; a missing id becomes an
            // empty string.
            data.resClick = {
                res.type?.let { resourceClickCallback(res.id ?: "", it, res) }
            }
            holders.add(HomeRecommendResourceItemBindingViewDataHolder(data) as BindViewDataHolder<Any, ViewDataBinding>)
        }
        return holders
    }

    private fun updateResources() {}

    /**
     * Fires exposure once per transition into view. An item counts as newly visible when it was
     * not selectable at the last check and is now over half visible. The event is sent only if it
     * is still selectable 500 ms later. The list index is used directly as the adapter position,
     * so the notice holder takes a slot too.
     */
    private fun checkVisibleResourceExposure() {
        val adapter = binding.recyclerView.adapter
        val layoutManager = binding.recyclerView.layoutManager
        if (adapter != null && layoutManager != null && adapter is DataBindRecycleViewAdapter &&
            layoutManager is LinearLayoutManager
        ) {
            for ((i, o) in adapter.list.withIndex()) {
                when (o) {
                    is HomeRecommendResourceItemBindingViewDataHolder -> {
                        val itemView = layoutManager.findViewByPosition(i) ?: continue
                        // Rows scrolled off screen have no view and are skipped, so their flag
                        // keeps its previous value.
                        if (!o.data.selectable && isViewHalfVisible(itemView)) {
                            itemView.postDelayed({
                                // Report exposure only if the item is still visible after the delay
                                if (o.data.selectable) {
                                    // The first digit is 0 for recommended rows and 1 for others,
                                    // and the second is the index within that group. For example,
                                    // the third recommended row gives "0-2" and the first
                                    // non-recommended row gives "1-0".
                                    val expoIndex = "${if (!o.data.expanded) 1 else 0}-${o.data.position}"
                                    MapTrackEvent.sendResourceListResourceExpo(
                                        cardContext,
                                        PeappHomemapResPinExpo()
                                            .initbyResExpo(o.data.tag, chargingViewModel, expoIndex),
                                    )
                                }
                            }, 500L)
                        }
                        // Stores current visibility so that the next check only fires when a row
                        // comes back into view.
                        o.data.selectable = isViewHalfVisible(itemView)
                    }
                }
            }
        }
    }

    /**
     * True when the on-screen part is more than half the measured height. For example, with a 200
     * px row, 101 px visible gives true and 100 px gives false.
     */
    fun isViewHalfVisible(view: View): Boolean {
        val rect = Rect()
        return view.getGlobalVisibleRect(rect) && rect.height() > view.measuredHeight / 2
    }

    fun initPoiSearchBanner() {
        // Shows the default hint at once so the banner has content before the remote parameter
        // arrives.
        showPoiSearchTexts(listOf(PoiSearchActivity.hintTexts))
        poiViewModel.getPeappPoiParams("pe_app_map_search_box_display_text")
            .observe(baseActivity, Observer<String?> {
                // The remote value is a semicolon-separated list; when it is null, the default
                // hint's string form is used instead.
                val texts = (it ?: PoiSearchActivity.hintTexts.toString()).split(";")
                showPoiSearchTexts(texts)
            })
    }

    /**
     * The banner adapter is created once and then only refreshed. Its click callback passes true
     * as the second argument for any item after the first.
     */
    fun showPoiSearchTexts(texts: List<String>) {
        poiSearchTexts = texts
        if (binding.searchBanner.adapter == null) {
            binding.searchBanner.adapter =
                HomePoiBannerItemHolder(cardContext) { content: String, pos: Int ->
                    poiSearchCallback(content, pos > 0)
                }
        }
        (binding.searchBanner.adapter as HomePoiBannerItemHolder).updateItems(poiSearchTexts)
        // Flipping makes sense only with two or more texts; a single text stays still.
        if (poiSearchTexts.size > 1) {
            binding.searchBanner.startFlipping()
        } else {
            binding.searchBanner.stopFlipping()
        }
    }

    fun updateRecallInfo(recallInfo: RecallInfo?) {
        currentRecallInfo = recallInfo
        val info = recallInfo?.recallInfo
        binding.titleRecommend.text = "${info?.poi ?: ""} 附近推荐"

        // At most 3 resources are shown, recommended ones first
        val filteResources: List<RecommendResource> =
            recallInfo?.recallInfo?.recommendResources
                ?.filter { it != null && it.type != ResourceType.MERGED }
                ?.filterIndexed { index, _ -> index < 3 }
                ?.mapIndexed { i, r ->
                    r!!.indexInList = i
                    r.isrecomd = true
                    r.indexInRecomdList = i
                    r
                } ?: emptyList()
        // Non-recommended items fill the remaining slots. For example, two recommended items leave
        // max 1, so one non-recommended item is shown with indexInList 2 and indexInRecomdList 0.
        // Three recommended items leave max 0, so none are shown.
        val max = 3 - filteResources.size
        val filteUnCommondResources: List<RecommendResource> =
            recallInfo?.recallInfo?.unRecommendResources
                ?.filter { it != null && it.type != ResourceType.MERGED }
                ?.filterIndexed { index, _ -> index < max }
                ?.mapIndexed { i, r ->
                    r!!.indexInList = filteResources.size + i
                    r.isrecomd = false
                    r.indexInRecomdList = i
                    r
                } ?: emptyList()

        val holders = ArrayList<BindViewDataHolder<Any, ViewDataBinding>>()
        holders.addAll(buildResourceHolders(filteResources) ?: listOf())

        // The notice row appears only when at least one non-recommended item follows it.
        if (filteUnCommondResources.isNotEmpty()) {
            holders += createUnrecommendDescHolder(currentRecallInfo)
            holders.addAll(buildResourceHolders(filteUnCommondResources) ?: listOf())
        }

        recommendAdapter.setItems(holders)
        binding.emptyLayout.emptyContainer.visibility =
            if (recommendAdapter.itemCount != 0) View.GONE else View.VISIBLE

        // Posted so the root height is measured first. For example, a 2000 px root with 200 dp
        // equal to 600 px gives 900 − 600 = 300 px.
        binding.root.post {
            val r = binding.root.height
            val baseH = r * 0.45 - DisplayUtil.dipToPx(cardContext.resources, 200f)
            binding.emptyLayout.emptyContainer.apply {
                layoutParams.apply {
                    height = baseH.toInt()
                    // Reassigning the params makes the view request a layout, so the new height
                    // takes effect.
                    layoutParams = this
                }
            }
        }

        updateNoResultHint()
    }

    /**
     * Sends the one-click-charge exposure only when the card becomes big.
     */
    override fun onBigStateChanged(isBig: Boolean) {
        super.onBigStateChanged(isBig)
        if (isBig) {
            TrackerEvent.sendEvent(TrackerEventItem("oneClickCharge_expo", "homepage"))
        }
    }

    /**
     * Sends the list exposure event each time the card becomes visible.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        if (isVisible) {
            TrackerEvent.sendEvent(TrackerEventItem("recommendResourceList_expo", "homepage"))
        }
    }

    /**
     * Clearing every selectable flag makes rows that are still on screen count as newly visible on
     * resume, so they are reported again.
     */
    override fun onPauseEvent() {
        super.onPauseEvent()
        val adapter = binding.recyclerView.adapter
        if (adapter != null && adapter is DataBindRecycleViewAdapter) {
            for (o in adapter.list) {
                when (o) {
                    is HomeRecommendResourceItemBindingViewDataHolder -> {
                        o.data.selectable = false
                    }
                }
            }
        }
        binding.searchBanner.stopFlipping()
    }

    /**
     * Rebuilds the hint and re-runs the exposure check. Flipping restarts whenever the banner has
     * at least one item.
     */
    override fun onResumeEvent() {
        updateResources()
        updateNoResultHint()
        checkVisibleResourceExposure()

        if ((binding.searchBanner.adapter?.count ?: 0) > 0) {
            binding.searchBanner.startFlipping()
        }
    }

    /**
     * Reports the settle as a scroll-down, with the current filter value.
     */
    override fun onStateSettled() {
        super.onStateSettled()
        MapTrackEvent.sendResourceListScrollDown(
            cardContext,
            PeappHomeResListCardEvent()
                .initData(chargingViewModel.filter.value),
        )
    }

    /**
     * Reports the expansion as a scroll-up, with the current filter value.
     */
    override fun onCardExpanded() {
        super.onCardExpanded()
        MapTrackEvent.sendResourceListScrollUp(
            cardContext,
            PeappHomeResListCardEvent()
                .initData(chargingViewModel.filter.value),
        )
    }

    override val backgroundRes: Int
        get() = R.drawable.homecardbg_one

    override fun collapseCard() {
        super.collapseCard()
    }

    override fun hideCard() {
        super.hideCard()
    }

    override fun showSmallCard() {
        super.showSmallCard()
    }

    /**
     * The tapped view is disabled for 300 ms to absorb repeated taps, then each known id is
     * dispatched to its callback.
     */
    override fun onClick(v: View?) {
        v?.let {
            it.isEnabled = false
            v.postDelayed(
                Runnable {
                    it.isEnabled = true
                },
                300L,
            )
        }
        when (v?.id) {
            binding.topCheckedText.id -> {
                filterCallback("homepage")
            }
            binding.levelListButton.id -> {
                resourcHeaderEndClickCallback()
            }
            // Besides the callback, this tap also sends a click tracking event.
            binding.cardBottom.id -> {
                oneClickChargeCallback()
                TrackerEvent.sendEvent(TrackerEventItem("oneClickCharge_click", "homepage"))
            }
            else -> {
            }
        }
    }
}
