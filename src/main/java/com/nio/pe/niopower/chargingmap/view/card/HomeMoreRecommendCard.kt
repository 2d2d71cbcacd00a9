/*
 * Drives a bottom-sheet card that lists charging resources recommended around a recall point, with
 * a popup for choosing their sort order. bindRecallInfo stores a RecallInfo and sets sortLiveData
 * to RECOMMEND. The observer of sortLiveData calls bindDataBySort, which builds the rows in a flow
 * and turns it into LiveData; on each emission it fills recommendadapter, applies highlighting and
 * refreshes the empty view. Highlighting depends on highlightResourceId and on each row Data's
 * highlighted flag. Exposure tracking depends on each Data's selectable flag, which scroll and
 * lifecycle events flip. User actions leave the card through the public lambda fields.
 */
package com.nio.pe.niopower.chargingmap.view.card

import cn.com.evsano.map.BR
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BindViewDataHolder
import base.DataBindRecycleViewAdapter
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapViewAroundRecommendBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.niopower.chargingmap.home.view.viewdata.formatDistanceWithUnits
import com.nio.pe.niopower.chargingmap.home.view.viewdata.toRecommendResourceItemData
import com.nio.pe.niopower.chargingmap.home.viewmodel.ChargingMapFragmentViewModel
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.chargingmap.trackevent.data.HomeTrackInfo
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomeResListCardEvent
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomemapResPinExpo
import com.nio.pe.niopower.chargingmap.view.card.adapter.HomeRecommendResourceItemBindingViewDataHolder
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.chargingmap.RecommendResource
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flow
import kotlin.comparisons.compareBy
import kotlin.comparisons.nullsLast

/**
 * Bound to the sheet in the binding and registered as the layout's click handler. The
 * LifecycleOwner argument must also be a ViewModelStoreOwner, because viewModel casts it to one.
 */
class HomeMoreRecommendCard(
    context: Context,
    bind: ChargingmapViewAroundRecommendBinding,
    LifecycleOwner: LifecycleOwner,
) : HomeBaseCard(context, bind.moreRecommend), LifecycleObserver, View.OnClickListener {

    var cardContext = context

    var binding = bind

    var lifecycleOwner = LifecycleOwner

    /**
     * Created on first use from the owner's store, so it is the owner's shared
     * ChargingMapFragmentViewModel; it is read for filter values in tracking and in the empty
     * view.
     */
    private val viewModel: ChargingMapFragmentViewModel by lazy {
        ViewModelProvider(this.lifecycleOwner as ViewModelStoreOwner).get(
            ChargingMapFragmentViewModel::class.java)
    }

    /**
     * Passed as the flag to onScrollToResource in onCardShown; setNeedHighlight changes it.
     */
    private var needHighlight = true

    /**
     * Called with true from an item's nav click, with the caller's zoom flag from
     * highlightFirstResource, and with needHighlight from onCardShown.
     */
    var onScrollToResource: (RecommendResource?, Boolean) -> Unit = { _, _ -> }
    var filterClick: (String) -> Unit = {}
    var reSetFilterAndRecallClickClick: () -> Unit = {}
    var closeClick: () -> Unit = {}

    /**
     * Holds the last value given to bindRecallInfo; every list that bindDataBySort builds, and the
     * empty-view distance, come from it.
     */
    private var recallInfo: RecallInfo? = null

    var goToRoutePlanningClick: (RecallInfo?) -> Unit = {}
    var openResourcesCardClick: (String, ResourceType, RecommendResource?) -> Unit = { _, _, _ -> }

    /**
     * Holds the id of the row to mark and scroll to; highlightResource and highlightFirstResource
     * set it, and a new list leaves it unchanged.
     */
    private var highlightResourceId: String? = null

    /**
     * Every value set here rebuilds the list through the observer in init, including a repeat of
     * the current sort.
     */
    var sortLiveData: MutableLiveData<Sort> = MutableLiveData(Sort.RECOMMEND)

    /**
     * Keeps the LiveData of the latest build so its observer can be removed before the next sort
     * replaces it; otherwise an older build could still overwrite the adapter.
     */
    private var listLiveData: LiveData<ArrayList<BindViewDataHolder<Any, ViewDataBinding>>>? = null

    /**
     * Shows the three sorts in a drop-down list under filterToggle. While the popup is open, both
     * toggles ignore clicks and the arrow is turned 180 degrees. Picking an item sets sortLiveData
     * and dismisses the popup. cardContext must be an Activity, because the window is dimmed
     * through it.
     */
    var popFilter: () -> Unit = {
        binding.filterToggle.isClickable = false
        binding.arrowIcon.isClickable = false
        val sorts = arrayOf(Sort.RECOMMEND, Sort.DISTANCE, Sort.PRICE)
        with(RecyclerView(cardContext)) {
            layoutManager = LinearLayoutManager(context)
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(ResUtils.getDrawable(R.drawable.list_item_decoration_horizontal))
            addItemDecoration(divider)
            val window = PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val adapter = DataBindRecycleViewAdapter()
            // Each holder carries its Sort as data and passes itself to the item layout as the
            // click variable, so the layout can reach onItemClick.
            adapter.setItems(sorts.indices.map {
                val sort = sorts[it]
                val layoutResId = R.layout.chargingmap_filter_condition_item
                object : BindViewDataHolder<Any, ViewDataBinding>(sort, layoutResId) {
                    override fun onBindViewHolder(binding: ViewDataBinding, position: Int, data: Any) {
                        binding.setVariable(BR.click, this)
                    }
                    // Bound from the item layout: applies the chosen sort and closes the popup
                    fun onItemClick(view: View) {
                        this@HomeMoreRecommendCard.sortLiveData.value = sort
                        window.dismiss()
                    }
                }
            })
            this.adapter = adapter
            // Runs however the popup closes, and restores the arrow, the clickability and the full
            // window alpha.
            window.setOnDismissListener {
                binding.arrowIcon.rotation = 0f
                binding.filterToggle.isClickable = true
                binding.arrowIcon.isClickable = true
                (cardContext as Activity).window?.also {
                    val lp = it.attributes
                    lp.alpha = 1f
                    it.attributes = lp
                }
            }
            binding.arrowIcon.rotation = 180f
            window.isTouchable = true
            window.isFocusable = true
            window.isOutsideTouchable = false
            window.showAsDropDown(binding.filterToggle, 0, 0)
            // 设置弹窗外区域背景
            (cardContext as Activity).window?.also {
                val lp = it.attributes
                lp.alpha = .5f
                it.attributes = lp
            }
        }
    }

    /**
     * Sole adapter of recommendList; each sort rebuild replaces its items, and all highlight logic
     * reads its list.
     */
    val recommendadapter: DataBindRecycleViewAdapter by lazy {
        DataBindRecycleViewAdapter()
    }

    /**
     * The list's scroll listener calls this with true only while the first row is fully visible.
     */
    fun setSheetExpanded(enable: Boolean) {
        binding.moreRecommend.setTouchInterceptEnabled(enable)
    }

    /**
     * Wires the layout to this card, sets up the list and the sheet callback, and starts observing
     * sortLiveData. That observer first fires once the owner is at least started, and builds the
     * first list from whatever recallInfo holds at that time.
     */
    init {
        binding.click = this
        binding.lifecycleOwner = this.lifecycleOwner
        // Gives the sheet the list it resizes on state changes.
        binding.moreRecommend.recyclerView = binding.recommendList
        binding.recommendList.run {
            val layoutManager = LinearLayoutManager(cardContext)
            this.layoutManager = layoutManager
            adapter = recommendadapter
            val divider = DividerItemDecoration(cardContext, DividerItemDecoration.VERTICAL)
            divider.setDrawable(ResUtils.getDrawable(R.drawable.list_item_decoration_horizontal_margin25))
            addItemDecoration(divider)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Let the sheet take the touch only while the list is at its top
                    this@HomeMoreRecommendCard.setSheetExpanded(layoutManager.findFirstCompletelyVisibleItemPosition() == 0)
                }
            })
        }
        // Sizes the list to the sheet state. When expanded it takes the nested scroll view's
        // height, and when half expanded a fixed 270 dp; other states keep the current height.
        binding.moreRecommend.behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        val scrollViewHeight = binding.moreRecommend.nestedScrollView.height
                        val params = binding.moreRecommend.recyclerView?.layoutParams
                        params?.height = scrollViewHeight
                        binding.moreRecommend.recyclerView?.layoutParams = params
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        val params = binding.moreRecommend.recyclerView?.layoutParams
                        params?.height = ViewUtil.dpToPx(270F)
                        binding.moreRecommend.recyclerView?.layoutParams = params
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })
        // On each sort, filterToggle is checked unless the sort is RECOMMEND. The toggle shows the
        // sort's label, the sort is stored for tracking, and the list is rebuilt.
        sortLiveData.observe(this.lifecycleOwner) {
            binding.filterToggle.isChecked = it != Sort.RECOMMEND
            binding.filterToggle.text = it.sortText
            HomeTrackInfo.sortmodel = it
            bindDataBySort(it)
        }
        // Any scroll in the view tree runs the same exposure pass as checkItemsVisibility over the
        // rows that are laid out.
        binding.recommendList.viewTreeObserver.addOnScrollChangedListener {
            val adapter = binding.recommendList.adapter
            val layoutManager = binding.recommendList.layoutManager
            if (adapter != null && layoutManager != null && adapter is DataBindRecycleViewAdapter && layoutManager is LinearLayoutManager) {
                adapter.list.forEachIndexed { index, it ->
                    if (it is HomeRecommendResourceItemBindingViewDataHolder) {
                        val view = layoutManager.findViewByPosition(index)
                        if (view != null) {
                            // A row whose flag was false and is now visible schedules a report for
                            // 500 ms later. trackResourceExpo sends it only if the flag is still
                            // true then, so rows scrolled away within that time are not reported.
                            if ((it.data as HomeRecommendResourceItemBindingViewDataHolder.Data).selectable == false) {
                                if (isViewVisible(view)) {
                                    view.postDelayed({ trackResourceExpo(it, this) }, 500)
                                }
                            }
                            (it.data as HomeRecommendResourceItemBindingViewDataHolder.Data).selectable =
                                isViewVisible(view)
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns each resource into a row holder: copies its recommended flag and position into the
     * Data and wires its two clicks. Returns null for a null list. Elements must not be null,
     * because each one is forced with !!.
     */
    private fun createResourceHolders(list: List<RecommendResource?>?)
            : List<BindViewDataHolder<Any, ViewDataBinding>>? {

        return list?.map {
            val resource = it!!
            val data = resource.toRecommendResourceItemData(resource.indexInList)
            data.expanded = resource.isrecomd
            data.position = resource.indexInRecomdList
            data.navClick = { onScrollToResource(resource, true) }
            // A resource without a type gets no open action, and a missing id is passed on as "".
            data.resClick = { resource.type?.let { openResourcesCardClick(resource.id ?: "", it, resource) } }
            (HomeRecommendResourceItemBindingViewDataHolder(data) as BindViewDataHolder<Any, ViewDataBinding>)
        }
    }

    /**
     * Called on resume. For each resource row that is laid out, sets selectable to whether at
     * least half of it is on screen. Rows not laid out keep their previous flag.
     */
    private fun checkItemsVisibility() {
        val adapter = binding.recommendList.adapter
        val layoutManager = binding.recommendList.layoutManager

        // Check if the RecyclerView and its adapter are not null and layoutManager type is LinearLayoutManager
        if (adapter != null
            && layoutManager != null
            && adapter is DataBindRecycleViewAdapter
            && layoutManager is LinearLayoutManager
        ) {
            adapter.list.forEachIndexed { index, it ->
                if (it is HomeRecommendResourceItemBindingViewDataHolder) {
                    val view = layoutManager.findViewByPosition(index)
                    if (view != null) {
                        if ((it.data as HomeRecommendResourceItemBindingViewDataHolder.Data).selectable == false) {
                            if (isViewVisible(view)) {
                                view.postDelayed({ trackResourceExpo(it, this) }, 500)
                            }
                        }

                        (it.data as HomeRecommendResourceItemBindingViewDataHolder.Data).selectable = isViewVisible(view)
                    }
                }
            }
        }
    }

    /**
     * Integer division sets the threshold: for a 101 px tall row, 50 px visible is enough, and a
     * view with no visible part gives false.
     */
    fun isViewVisible(view: View): Boolean {
        val localVisibleRect = Rect()
        val visible = view.getGlobalVisibleRect(localVisibleRect)
        val height = localVisibleRect.height()
        return visible && height >= view.measuredHeight / 2
    }

    /**
     * Sends the exposure event only if the row is still selectable. The index is a prefix and the
     * row position joined by a dash, and the prefix is 1 only for a non-expanded row under
     * RECOMMEND. Since expanded copies isrecomd, under RECOMMEND the third unrecommended row gives
     * "1-2" and the first recommended row gives "0-0".
     */
    private fun trackResourceExpo(it: BindViewDataHolder<Any, ViewDataBinding>, cardView: HomeMoreRecommendCard) {
        val data = it.data as HomeRecommendResourceItemBindingViewDataHolder.Data

        if (data.selectable) {
            val index = ((if (!data.expanded && sortLiveData.value == Sort.RECOMMEND) "1"  else "0")+ "" +
                "-" + data.position)
            MapTrackEvent.sendResourceListResourceExpo(
                cardContext,
                PeappHomemapResPinExpo().initbyResExpo(data.tag, viewModel, index))
        }
    }

    private fun bindDataBySort(sort: Sort) {
        // Nulls and MERGED entries are dropped from both groups. Say there are 3 recommended and 2
        // unrecommended: the recommended get list indexes 0 to 2, and the unrecommended get list
        // indexes 3 and 4 with their own positions 0 and 1. The fields are written onto the
        // RecallInfo's resource objects.
        val d = flow {
            val recommend = recallInfo?.recallInfo?.recommendResources
                ?.filter { it != null && it.type != ResourceType.MERGED }
                ?.map { it!! }
                ?.mapIndexed { index, resource -> resource.indexInList = index
                    resource.isrecomd = true
                    resource.indexInRecomdList = index
                    resource
                } ?: listOf()
            var r1 = recommend
            var r2 = recallInfo?.recallInfo?.unRecommendResources
                ?.filter { it != null && it.type != ResourceType.MERGED }
                ?.map { it!! }
                ?.mapIndexed { index, resource -> resource.indexInList = recommend.size + index
                    resource.isrecomd = false
                    resource.indexInRecomdList = index
                    resource
                } ?: listOf()
            // DISTANCE and PRICE merge both groups into r1 and empty r2, so neither the notice row
            // nor a second group appears; RECOMMEND keeps the groups apart.
            when (sort) {
                Sort.DISTANCE -> {
                    ArrayList<RecommendResource>().apply {
                        addAll(recommend)
                        addAll(r2)
                    }.apply {
                        // Sorts nearest first; resources without a distance go last.
                        r1 = this.sortedWith(compareBy<RecommendResource, Double?>(nullsLast()) { it.distance?.toDouble() })
                    }
                    r2 = listOf()
                }
                Sort.PRICE -> {
                    ArrayList<RecommendResource>().apply {
                        addAll(recommend)
                        addAll(r2)
                    }.apply {
                        // Resources with a price come first, ordered by price and then by
                        // distance; among equal prices, a missing distance sorts before any
                        // distance.
                        r1 = this.sortedWith(
                            nullsLast(
                                compareBy<RecommendResource>(
                                    { it.Price == null },
                                    { it.Price },
                                    { it.distance?.toDouble() }
                                )
                            )
                        )
                    }
                    r2 = listOf()
                }
                else -> {}
            }
            val items = ArrayList<BindViewDataHolder<Any, ViewDataBinding>>()
            // Positions are renumbered in display order, so after a merged sort the tracked
            // position follows the new order.
            items += createResourceHolders(r1.mapIndexed { index, resource -> resource.indexInRecomdList = index; resource }) ?: listOf()
            // The notice row sits between the groups only when unrecommended resources remain.
            if (r2.isNotEmpty()) {
                items += buildUnRecommendDescHolder(recallInfo)
                items += createResourceHolders(r2) ?: listOf()
            }
            emit(items)
        }
        // Removes the observer of the previous build so that only the newest list can reach the
        // adapter.
        listLiveData?.removeObservers(lifecycleOwner)
        // The flow runs once this LiveData gets an active observer.
        val liveData: LiveData<ArrayList<BindViewDataHolder<Any, ViewDataBinding>>> = d.asLiveData(GlobalScope.coroutineContext)
        listLiveData = liveData
        // Fills the adapter first. If the recall asks to show this card, it then highlights the
        // requested id, or the first row when there is none. If the recall is already in this
        // card, it highlights the first row.
        liveData.observe(lifecycleOwner) {
            recommendadapter.setItems(it)
            if (recallInfo?.recallParam?.showMoreResourceCard == true) {
                if (recallInfo?.recallParam?.highLightResourceId?.isNullOrBlank() == false) {
                    highlightResource(recallInfo?.recallParam?.highLightResourceId)
                } else {
                    highlightFirstResource(false)
                }
            } else if (recallInfo?.recallParam?.isCurrentInMoreResourceCard == true) {
                highlightFirstResource(false)
            }
            val empty = recommendadapter.itemCount == 0 && recommendadapter.itemCount == 0
            // The empty panel shows only when the adapter has no rows at all.
            binding.emptyLayout.emptyContainer.visibility = if (empty) View.VISIBLE else View.GONE
            // Measured after layout as 45% of the root height minus 110 dp. A 2000 px root at
            // density 3 gives 900 minus 330, which is 570 px.
            binding.root.post {
                val h =
                    binding.root.height * 0.45 - DisplayUtil.dipToPx(
                        cardContext.resources,
                        110f
                    )
                binding.emptyLayout.emptyContainer.run {
                    val lp = layoutParams
                    lp.height = h.toInt()
                    layoutParams = lp
                }
            }
            updateEmptyView() // 数据更新后同步空态显示
        }
    }

    /**
     * Sends the list exposure event each time the card becomes visible.
     */
    override fun onVisibilityChanged(visibility: Boolean) {
        super.onVisibilityChanged(visibility)
        if (visibility) {
            TrackerEvent.sendEvent(TrackerEventItem("allResourceList_expo", "homepage"))
        }
    }

    /**
     * Clears every row's selectable flag, so the visibility pass on resume treats visible rows as
     * new and reports them again. Reports still waiting their 500 ms are skipped unless the flag
     * is set again before they run.
     */
    override fun onPauseEvent() {
        super.onPauseEvent()
        val adapter = binding.recommendList.adapter
        if (adapter != null && adapter is DataBindRecycleViewAdapter) {
            adapter.list.forEach {
                if (it is HomeRecommendResourceItemBindingViewDataHolder) {
                    val data = it.data
                    data.selectable = false
                }
            }
        }
    }

    /**
     * Refreshes the empty text and button, then reruns the visibility pass.
     */
    override fun onResumeEvent() {
        super.onResumeEvent()
        updateEmptyView()
        checkItemsVisibility()
    }

    /**
     * Toggles only the content layout; null and false both hide it.
     */
    fun setMoreCardVisible(visible: Boolean? = false): HomeMoreRecommendCard {
        val v = if (visible == true) View.VISIBLE else View.GONE
        binding.contentLayout.visibility = v
        return this
    }

    /**
     * Reports a scroll-down with the current filter value whenever the sheet settles.
     */
    override fun onStateSettled() {
        super.onStateSettled()
        MapTrackEvent.sendResourceListScrollDown(
            cardContext,
            PeappHomeResListCardEvent().initData(viewModel.filter.value))
    }

    /**
     * If the highlight target is in the list, passes its resource to the host with needHighlight
     * as the flag. It then marks and scrolls to that row.
     */
    override fun onCardShown() {
        val holder = recommendadapter.list?.firstOrNull {
            (it.data as? HomeRecommendResourceItemBindingViewDataHolder.Data)?.tag?.id == highlightResourceId
        }
        if (holder != null) {
            onScrollToResource(
                (holder.data as? HomeRecommendResourceItemBindingViewDataHolder.Data)?.tag,
                needHighlight
            )
        }
        scrollToHighlightResource()
    }

    override fun onCardExpanded() {
        super.onCardExpanded()
        HomeTrackInfo.listmode = HomeTrackInfo.ListModel.RECOMMEND

        MapTrackEvent.sendResourceListScrollUp(cardContext,
            PeappHomeResListCardEvent().initData(viewModel.filter.value))
    }

    override fun onCardSmall() {
        super.onCardSmall()
        HomeTrackInfo.listmode = HomeTrackInfo.ListModel.RECOMMEND
    }

    /**
     * Only hiding sets the tracked list mode back to HOME; the expanded, small and big states all
     * set RECOMMEND.
     */
    override fun onCardHidden() {
        super.onCardHidden()
        HomeTrackInfo.listmode = HomeTrackInfo.ListModel.HOME
    }

    override fun onCardBig() {
        super.onCardBig()
        HomeTrackInfo.listmode = HomeTrackInfo.ListModel.RECOMMEND
    }

    /**
     * sortText is shown as filterToggle's text when that sort is chosen.
     */
    enum class Sort(val sortText: String) {
        RECOMMEND("智能推荐"), DISTANCE("距离优先"), PRICE("价格优先")
    }

    /**
     * Clears only the rows' highlighted flags; highlightResourceId keeps its value, so a later
     * onCardShown marks that row again.
     */
    private fun clearHighlight() {
        recommendadapter.list.forEach {
            val data = it.data as? HomeRecommendResourceItemBindingViewDataHolder.Data ?: return@forEach
            data.highlighted = false
        }
    }

    /**
     * Does nothing when the id is null or not in the list. Otherwise it makes that row the only
     * highlighted one, redraws the whole list, and scrolls the row to the top edge.
     */
    private fun scrollToHighlightResource() {
        highlightResourceId?.let {
            val position = recommendadapter.list.indexOfFirst { holder ->
                val d = (holder.data as? HomeRecommendResourceItemBindingViewDataHolder.Data)?.tag
                d?.id == it
            }
            if (position != -1) {
                recommendadapter.list.forEach { holder ->
                    val d = (holder.data as? HomeRecommendResourceItemBindingViewDataHolder.Data) ?: return@forEach
                    d.highlighted = false
                }
                val dataHolder = recommendadapter.list[position]
                val data = (dataHolder.data as? HomeRecommendResourceItemBindingViewDataHolder.Data)
                data?.highlighted = true
                recommendadapter.notifyDataSetChanged()
                Log.e("ddddd", "recyclerview height: ${binding.recommendList.layoutParams.height}, ${binding.recommendList.height}")
                (binding.recommendList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    /**
     * Builds the notice row from the recall's unrecommended notice, which falls back to "" when
     * missing; binding sets no variables on it.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun buildUnRecommendDescHolder(info: RecallInfo?): BindViewDataHolder<Any, ViewDataBinding> {
        val notice = info?.recallInfo?.unRecommendResourceNotice ?: ""
        val resId = R.layout.home_unrecommend_resourcedes_item
        return object : BindViewDataHolder<String, ViewDataBinding>(notice, resId) {
            override fun onBindViewHolder(binding: ViewDataBinding, position: Int, data: String) {}
        } as BindViewDataHolder<Any, ViewDataBinding>
    }

    /**
     * Rebuilds the empty-state title and button from the current filter items; the distance falls
     * back to 0 when the recall has none. Each call installs a fresh listener on the button.
     */
    private fun updateEmptyView() {
        val hasFilter = !viewModel.resourceFilterItems.value.isNullOrEmpty()
        val distanceStr = formatDistanceWithUnits(recallInfo?.recallInfo?.recallDistance ?: 0)

        binding.checkedToggle.isChecked = hasFilter

        // 修改空态文案
        binding.emptyLayout.titleTextView.text = if (hasFilter) {
            "此附近${distanceStr}暂无结果，重置筛选条件试试吧"
        } else {
            "此附近${distanceStr}暂无结果"
        }

        // 根据筛选状态显示按钮
        binding.emptyLayout.emptyButton.visibility = if (hasFilter) View.VISIBLE else View.GONE

        // 防抖处理按钮点击
        binding.emptyLayout.emptyButton.setOnClickListener(NoDoubleClickListener.newInstance { view: View? ->
            binding.checkedToggle.isChecked = false
            // The host resets filters and recall; the empty view is then redrawn from the filter
            // items as they stand when that call returns.
            reSetFilterAndRecallClickClick.invoke()
            updateEmptyView()
        })
    }

    /**
     * Makes the first row's resource id the target, which becomes null when the first row is the
     * notice row. Scrolling and the host call happen only when that row's resource has an id.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun highlightFirstResource(zoomToUnselectedPin: Boolean) {
        highlightResourceId = recommendadapter.list.firstOrNull()?.let {
            (it.data as? HomeRecommendResourceItemBindingViewDataHolder.Data)?.tag
        }?.id
        val res = recommendadapter.list.firstOrNull()?.let {
            (it.data as? HomeRecommendResourceItemBindingViewDataHolder.Data)
        }
        if (res?.tag?.id != null) {
            scrollToHighlightResource()
            onScrollToResource(res.tag, zoomToUnselectedPin)
        }
    }

    /**
     * A null id is ignored and the previous target is kept.
     */
    fun highlightResource(resourceId: String?) {
        if (resourceId == null) {
            return
        }
        highlightResourceId = resourceId
        scrollToHighlightResource()
    }

    /**
     * The sort toggles open the popup, and checkedToggle opens the filters. The close icon resets
     * layouts and clears highlights before telling the host. moreText reaches route planning only
     * through runIfLoggedIn.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.filterToggle.id,
            binding.arrowIcon.id -> {
                popFilter.invoke()
            }
            binding.checkedToggle.id -> {
                filterClick.invoke("allResourceList")
            }
            binding.iconImage.id -> {
                resetLayouts()
                clearHighlight()
                closeClick.invoke()
            }
            binding.moreText.id -> runIfLoggedIn {
                goToRoutePlanningClick.invoke(recallInfo)
            }
        }
    }

    /**
     * Stores the recall and fills in the title and address. Setting RECOMMEND rebuilds the list
     * even when it is already the sort, once the owner is started.
     */
    fun bindRecallInfo(info: RecallInfo?): HomeMoreRecommendCard {
        this.recallInfo = info
        binding.titleTextView.text = "${recallInfo?.recallInfo?.poi ?: ""} 附近推荐"
        binding.subtitleText.text = recallInfo?.recallInfo?.recallAddress ?: ""
        sortLiveData.setValue(Sort.RECOMMEND)
        return this
    }

    fun setNeedHighlight(needHighlight: Boolean) {
        this@HomeMoreRecommendCard.needHighlight = needHighlight
    }
}
