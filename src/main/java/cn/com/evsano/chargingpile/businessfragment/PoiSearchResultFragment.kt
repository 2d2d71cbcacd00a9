/*
 * Drives the search screen of the charging map, which has a default panel (local history, hot
 * keywords, favourites, hot topics), an empty-state view and a tabbed result panel. State comes
 * from the activity-scoped PoiSearchResultViewModel: `uiState` picks which of the three panels is
 * visible, `searchType` picks which default sections are bound, and `suggestData` rebuilds the
 * result tabs and pager pages. Every result page and row is a BindViewDataHolder that carries its
 * own data and layout, so adapters only receive holder lists. The tab strip and the ViewPager2 are
 * kept in step in both directions by the listeners from `initTabs`. Members that read `binding`
 * are valid only while the fragment has a view.
 */
package cn.com.evsano.chargingpile.businessfragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import base.BindViewDataHolder
import base.DataBindPartRecycleViewAdapter
import base.DataBindRecycleViewAdapter
import base.LoadMoreDataBindRecycleViewAdapter
import cn.com.evsano.chargingpile.ui.DividerItemDecorationNoLast
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingPilePoiSearchAlltyepItemBinding
import cn.com.evsano.map.databinding.ChargingPilePoiSearchFragmentBinding
import cn.com.evsano.map.databinding.ChargingPileSearchViewpagerItemBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayout
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.niopower.chargingmap.routeplan.PoiSearchResultViewModel
import com.nio.pe.niopower.coremodel.PowerCollectionDataModel
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchType
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSuggestData
import com.nio.pe.niopower.niopowerlibrary.base.fragment.BaseBindingFragment
import com.nio.pe.niopower.utils.SpacesItemDecoration
import com.nio.pe.niopower.viewmodel.TopicViewModel

class PoiSearchResultFragment : BaseBindingFragment<ChargingPilePoiSearchFragmentBinding>() {

    companion object {
        /**
         * Plain string constants kept on the companion; `currentDestination` starts out as
         * `destinationType`.
         */
        val resourceType = "resource"
        val destinationType = "destination"

        /**
         * Takes no arguments, so each new fragment starts with default field values and reads all
         * search state from the shared view model.
         */
        fun newInstance(): PoiSearchResultFragment {
            return PoiSearchResultFragment()
        }
    }

    /**
     * Like the other lazy values, it is computed on first read and then kept for the fragment's
     * whole life, including across view recreation. It needs the fragment to be attached, because
     * `resources` and `requireContext()` throw otherwise.
     */
    val keyColor: Int by lazy {
        resources.getColor(R.color.niopower)
    }

    /**
     * Horizontal padding of 25dp, converted to pixels and applied to each result page's inner
     * list.
     */
    val padding: Int by lazy {
        DisplayUtil.dpToPx(requireContext(), 25f)
    }

    val recycleSpace: Int by lazy {
        DisplayUtil.dpToPx(requireContext(), 2f)
    }

    /**
     * Holds the layout instance that the cached adapter was built from; the getter below compares
     * against it by reference.
     */
    private var historyCardLayout: Any? = null
    /**
     * Only one adapter is cached at a time, and it is replaced as soon as the layout instance
     * changes.
     */
    private var historyCardAdapterCache: PoiSearchHistoryCardAdapter? = null

    /**
     * Captures the history card layout from the current binding, and is rebuilt when the view is
     * recreated, so it must not be touched before the view is created.
     */
    private val historyCardAdapter: PoiSearchHistoryCardAdapter
        get() {
            val layout = binding.defaultLayout.cardHistoryLayout
            val cached = historyCardAdapterCache
            // Reference equality (`===`) is used on purpose: after the view is recreated a new
            // layout object exists, so the old adapter, still tied to the old views, is not
            // reused.
            if (cached != null && historyCardLayout === layout) return cached
            return PoiSearchHistoryCardAdapter(layout, context, viewModel).also {
                historyCardLayout = layout
                historyCardAdapterCache = it
            }
        }

    /**
     * Scoped to the host activity rather than the fragment, so this fragment shares one instance
     * with whatever else obtains it from the same activity. The cast throws if the host is not a
     * FragmentActivity, and `context` must be non-null when this is first read.
     */
    val viewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(PoiSearchResultViewModel::class.java)
    }

    /**
     * Throws if read while no view exists. Each read returns the binding of the current view.
     */
    val binding: ChargingPilePoiSearchFragmentBinding
        get() = getViewBinding()!! as ChargingPilePoiSearchFragmentBinding

    var currentDestination: String = destinationType

    /**
     * One decoration instance is shared by the collection list, every result page list and every
     * section list of the summary page. Each of them adds it only when it has no decoration yet.
     */
    val itemDecoration: DividerItemDecorationNoLast by lazy {
        DividerItemDecorationNoLast(context, RecyclerView.VERTICAL).apply {
            setDrawable(ResUtils.getDrawable(R.drawable.list_item_decoration_horizontal))
        }
    }

    /**
     * Fragment-scoped, unlike `viewModel`, so hot-topic data is not shared with the activity.
     */
    val topicViewModel: TopicViewModel by viewModels()

    /**
     * Maps each search item to a resource-style row holder; a null list yields null, which
     * `setItems` then receives.
     */
    private fun buildResourcesAdapterList(list: List<PoiSearchItemData>?): List<BindViewDataHolder<Any, ViewDataBinding>>? {
        return list?.map {
            (ResourceItemHolder(
                it,
                this@PoiSearchResultFragment,
                R.layout.charging_pile_poi_search_poi_item
            ) as BindViewDataHolder<Any, ViewDataBinding>)
        }
    }

    /**
     * Fills the hot keyword chips for the given search type. The list is replaced when the config
     * LiveData emits, but visibility is also set right away from whatever adapter is already
     * attached.
     */
    private fun bindHotKey(type: PoiSearchType?) {
        // 5dp in pixels; the chip decoration uses twice and three times this value, i.e. 10dp and
        // 15dp worth of pixels.
        val space = DisplayUtil.dipToPx(resources, 5f).toInt()
        type?.let {
            // Each emission installs a brand-new adapter in a flex-row layout, so the chips wrap
            // onto as many lines as needed.
            viewModel.getConfigDictionary(type).observe(viewLifecycleOwner) {
                binding.defaultLayout.hotSearchGroup.visibility = if (it.isEmptyObject()) View.GONE else View.VISIBLE
                binding.defaultLayout.hotSearchRecyclerView.apply {
                    layoutManager = FlexboxLayoutManager(this@PoiSearchResultFragment.context, FlexDirection.ROW)
                    // Keeps the decoration from piling up, since this observer and `bindHotKey`
                    // itself can run many times on the same RecyclerView.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(SpacesItemDecoration(0, 0, space * 2, space * 3, 0))
                    }
                }.adapter =
                    DataBindRecycleViewAdapter().apply { setItems(it?.map { HotKeyItemHolder(it, this@PoiSearchResultFragment, R.layout.charging_pile_poi_hotsearch_item) }) }
            }
        }
        ((binding.defaultLayout.hotSearchRecyclerView.adapter?.itemCount ?: 0) > 0).let {
            // Runs synchronously, before any observer fires. On a first bind no adapter exists
            // yet, so the group stays hidden until data arrives; on a rebind the previous chips
            // stay visible in the meantime.
            binding.defaultLayout.hotSearchGroup.visibility = if (it) View.VISIBLE else View.GONE
        }
        // A null type never registers an observer, so this forces the group hidden regardless of
        // any leftover adapter.
        if (type == null) {
            binding.defaultLayout.hotSearchGroup.visibility = View.GONE
        }
    }

    /**
     * Delegates to the history card adapter; the callback receives the history data and hides the
     * history group when it is empty.
     */
    private fun bindLocalHistory(type: PoiSearchType) {
        historyCardAdapter.BindHistorycardData(type, true) {
            binding.defaultLayout.historyGroup.visibility =
                if (it.isEmptyObject()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Only `home_page` calls this. It shows the user's favourite charging resources under the
     * default panel.
     */
    private fun bindUserCollection(type: PoiSearchType) {
        // Visibility starts from the adapter already in place, so a rebind keeps the old list
        // shown while the request runs.
        binding.defaultLayout.collectionGroup.visibility =
            if ((binding.defaultLayout.collectionRecyclerView.adapter?.itemCount ?: 0) > 0) View.VISIBLE else View.GONE
        // When `PeAccountManager.isLogin2()` is false, no request is made and the group keeps the
        // visibility set just above.
        if (PeAccountManager.isLogin2()) {
            // Requested with arguments 0 and 10; every emission updates visibility and replaces
            // the list contents.
            viewModel.getUserCollectedPower(0, 10).observe(viewLifecycleOwner) { model ->
                model?.collections.let {
                    binding.defaultLayout.collectionGroup.visibility =
                        if (it.isEmptyObject()) View.GONE else View.VISIBLE
                    // The layout manager and decoration are set only once, so repeated emissions
                    // reuse the same RecyclerView setup.
                    var adapter = binding.defaultLayout.collectionRecyclerView.apply {
                        if (null == layoutManager) {
                            layoutManager =
                                LinearLayoutManager(this@PoiSearchResultFragment.context, RecyclerView.VERTICAL, false)
                        }
                        if (itemDecorationCount == 0) {
                            addItemDecoration(itemDecoration)
                        }
                    }.adapter
                    // The part adapter and its footers are created only on the first emission for
                    // this RecyclerView. The "更多收藏" load-more footer therefore depends on
                    // `hasNext` from that first response only.
                    if (adapter == null) {
                        val partAdapter =
                            DataBindPartRecycleViewAdapter(requireContext(), 4)
                        adapter = partAdapter
                        if (model?.hasNext == true) {
                            partAdapter.addLoadMoreFooter("更多收藏") {
                                LoadMoreClickHandler(this@PoiSearchResultFragment, partAdapter).invoke(it)
                            }
                        }
                        // Adds a toggle footer labelled "收起" / "显示更多"; the part adapter is built
                        // with 4 as its second argument.
                        partAdapter.addFooter(
                            true,
                            "收起",
                            "显示更多"
                        )
                        binding.defaultLayout.collectionRecyclerView.adapter = adapter
                    }
                    // The `when` keeps the data update limited to the part adapter type; any other
                    // adapter type found on the view is left unchanged.
                    when (adapter) {
                        is DataBindPartRecycleViewAdapter -> {
                            adapter.setNewData(buildCollectViewList(it))
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the pager page for the "地点" tab. A null list becomes an empty list, so the page still
     * binds and shows no rows.
     */
    private fun buildPoiAdapterData(list: List<PoiSearchItemData>?): BindViewDataHolder<Any, ViewDataBinding> {
        return object : BindViewDataHolder<Any, ViewDataBinding>(
            list ?: emptyList<PoiSearchItemData>(),
            R.layout.charging_pile_search_viewpager_item
        ) {
            /**
             * Runs every time the page is bound, and each time creates a new layout manager and a
             * new inner adapter from the holder's list.
             */
            override fun onBindViewHolder(binding: ViewDataBinding, position: Int, data: Any) {
                with(binding as ChargingPileSearchViewpagerItemBinding) {
                    (data as List<PoiSearchItemData>).let {
                        recyclerView.apply {

                            setBackgroundColor(Color.WHITE)
                            layoutManager =
                                LinearLayoutManager(
                                    this@PoiSearchResultFragment.context,
                                    RecyclerView.VERTICAL,
                                    false
                                )
                            // Horizontal padding only; the white background hides the panel behind
                            // the page.
                            setPadding(padding, 0, padding, 0)
                            if (itemDecorationCount == 0) {
                                addItemDecoration(itemDecoration)
                            }
                        }.adapter =
                            DataBindRecycleViewAdapter().apply {
                                setItems(
                                    buildPoiAdapterList(it)
                                )
                            }
                    }
                }
            }
        }
    }

    /**
     * Same mapping as `buildResourcesAdapterList`, but to PoiItemHolder, so place rows and
     * resource rows can react differently while sharing one row layout.
     */
    private fun buildPoiAdapterList(list: List<PoiSearchItemData>?): List<BindViewDataHolder<Any, ViewDataBinding>>? {
        return list?.map {
            (PoiItemHolder(
                it,
                this@PoiSearchResultFragment,
                R.layout.charging_pile_poi_search_poi_item
            ) as BindViewDataHolder<Any, ViewDataBinding>)
        }
    }

    /**
     * Same page structure as `buildPoiAdapterData`; only the row holders differ, coming from
     * `buildResourcesAdapterList`.
     */
    private fun buildResourcesAdapterData(list: List<PoiSearchItemData>?): BindViewDataHolder<Any, ViewDataBinding> {
        return object : BindViewDataHolder<Any, ViewDataBinding>(
            list ?: emptyList<PoiSearchItemData>(),
            R.layout.charging_pile_search_viewpager_item
        ) {
            override fun onBindViewHolder(binding: ViewDataBinding, position: Int, data: Any) {
                with(binding as ChargingPileSearchViewpagerItemBinding) {
                    (data as List<PoiSearchItemData>).let {
                        recyclerView.apply {

                            setBackgroundColor(Color.WHITE)
                            layoutManager =
                                LinearLayoutManager(
                                    this@PoiSearchResultFragment.context,
                                    RecyclerView.VERTICAL,
                                    false
                                )
                            setPadding(padding, 0, padding, 0)
                            if (itemDecorationCount == 0) {
                                addItemDecoration(itemDecoration)
                            }
                        }.adapter =
                            DataBindRecycleViewAdapter().apply {
                                setItems(
                                    buildResourcesAdapterList(it)
                                )
                            }
                    }
                }
            }
        }
    }

    /**
     * Unlike the place and resource pages, the adapter here is built immediately, with load-more
     * enabled, and passed to UserAdapterDataHolder together with the first batch of user rows.
     */
    private fun buildUserAdapterData(list: List<PoiSuggestData.User>?): BindViewDataHolder<Any, ViewDataBinding> {
        val adapter = createLoadMoreAdapter()
        adapter.setNewData(buildUserAdapterList(list ?: emptyList()))
        return (UserAdapterDataHolder(
            adapter,
            this@PoiSearchResultFragment,
            R.layout.charging_pile_search_viewpager_item
        ) as BindViewDataHolder<Any, ViewDataBinding>)
    }

    /**
     * Public, returning one user row holder per user, or null for a null list.
     */
    fun buildUserAdapterList(list: List<PoiSuggestData.User>?): List<BindViewDataHolder<Any, ViewDataBinding>>? {
        return list?.map {
            (UserItemHolder(
                it,
                this@PoiSearchResultFragment,
                R.layout.charging_pile_poi_search_user_item
            ) as BindViewDataHolder<Any, ViewDataBinding>)
        }
    }

    /**
     * Wraps the whole suggestion result in AllAdapterDataHolder to form the "全部" summary page.
     */
    private fun buildAllAdapterData(suggestData: PoiSuggestData): BindViewDataHolder<Any, ViewDataBinding> {
        return (AllAdapterDataHolder(
            suggestData,
            this@PoiSearchResultFragment,
            R.layout.charging_pile_search_viewpager_item
        ) as BindViewDataHolder<Any, ViewDataBinding>)
    }

    /**
     * Builds the sections of the "全部" page in a fixed order: places, resources, posts, users,
     * skipping empty categories. Each section's "more" link jumps to the tab of the same title, so
     * the strings passed to `selectByname` must match the titles used in `bindResultData`. If no
     * tab has that title the click does nothing.
     */
    fun buildAllAdapterList(suggestData: PoiSuggestData): List<BindViewDataHolder<Any, ViewDataBinding>> {
        // Switches to the tab whose title matches the clicked section
        val selectByname =
            { name: String ->
                val index =
                    binding.resultLayout.tabLayout.titles?.indexOf(name) ?: -1
                if (index >= 0) {
                    binding.resultLayout.tabLayout.setSelectTabView(index)
                }
            }
        return ArrayList<BindViewDataHolder<Any, ViewDataBinding>>().apply {
            if (!suggestData.pois.isEmptyObject()) {
                suggestData.pois?.let {
                    add(object : BindViewDataHolder<Any, ViewDataBinding>(
                        it,
                        R.layout.charging_pile_poi_search_alltyep_item
                    ) {
                        override fun onBindViewHolder(
                            binding: ViewDataBinding,
                            position: Int,
                            data: Any
                        ) {
                            with(binding as ChargingPilePoiSearchAlltyepItemBinding) {
                                (data as List<PoiSearchItemData>).let {
                                    // The title shows the full count while the list below is cut
                                    // to four rows; with 7 places the title reads "地点 (7)" and
                                    // rows 0 to 3 are shown.
                                    titleView.text = "地点 (${it.size})"
                                    moreView.setOnClickListener {
                                        selectByname("地点")
                                    }
                                    recyclerView.apply {
                                        if (itemDecorationCount == 0) {
                                            addItemDecoration(itemDecoration)
                                        }
                                        layoutManager =
                                            LinearLayoutManager(
                                                this@PoiSearchResultFragment.context,
                                                RecyclerView.VERTICAL,
                                                false
                                            )
                                    }.adapter =
                                        DataBindRecycleViewAdapter().apply {
                                            // `filterIndexed` keeps indexes 0 to 3, so a list of
                                            // three stays whole and a list of ten is cut to four.
                                            setItems(
                                                buildPoiAdapterList(it)?.filterIndexed { index, _ -> index < 4 }
                                            )
                                        }
                                }
                            }
                        }
                    })
                }
            }
            if (!suggestData.resources.isEmptyObject()) {
                suggestData.resources?.let {
                    add(object : BindViewDataHolder<Any, ViewDataBinding>(
                        it,
                        R.layout.charging_pile_poi_search_alltyep_item
                    ) {
                        override fun onBindViewHolder(
                            binding: ViewDataBinding,
                            position: Int,
                            data: Any
                        ) {
                            with(binding as ChargingPilePoiSearchAlltyepItemBinding) {
                                (data as List<PoiSearchItemData>).let {
                                    // The count here also covers the whole list; the link below
                                    // targets the "资源" tab, not this label text.
                                    titleView.text =
                                        "资源  (${it.size})"
                                    moreView.setOnClickListener {
                                        selectByname("资源")
                                    }
                                    recyclerView.apply {
                                        if (itemDecorationCount == 0) {
                                            addItemDecoration(itemDecoration)
                                        }
                                        layoutManager =
                                            LinearLayoutManager(
                                                this@PoiSearchResultFragment.context,
                                                RecyclerView.VERTICAL,
                                                false
                                            )
                                    }.adapter =
                                        DataBindRecycleViewAdapter().apply {
                                            setItems(
                                                buildResourcesAdapterList(
                                                    it
                                                )?.filterIndexed { index, _ -> index < 4 }
                                            )
                                        }
                                }
                            }
                        }
                    })
                }
            }

            // Posts and users are left out during location selection, matching the same rule in
            // `bindResultData`, so the summary never links to a tab that does not exist.
            if (!suggestData.posts.isEmptyObject() && viewModel.searchType.value != PoiSearchType.location_select) {
                add(
                    PostsAdapterListHolder(
                        suggestData,
                        this@PoiSearchResultFragment,
                        selectByname,
                        (suggestData.posts ?: emptyList()).toMutableList(),
                        R.layout.charging_pile_poi_search_alltyep_item
                    ) as BindViewDataHolder<Any, ViewDataBinding>
                )
            }
            if (!suggestData.users.isEmptyObject() && viewModel.searchType.value != PoiSearchType.location_select) {
                add(
                    UsersAdapterListHolder(
                        suggestData,
                        this@PoiSearchResultFragment,
                        selectByname,
                        (suggestData.users ?: emptyList()).toMutableList(),
                        R.layout.charging_pile_poi_search_alltyep_item
                    ) as BindViewDataHolder<Any, ViewDataBinding>
                )
            }
        }
    }

    /**
     * Rebuilds the whole result panel on every `suggestData` emission. A new pager adapter is
     * installed, and one tab plus one page is added per non-empty category. Tab index and page
     * index stay equal because both lists are appended in step. Example: places and posts with a
     * `home_page` search give ["地点", "社区"]; since there are more than one, "全部" is put in front,
     * giving ["全部", "地点", "社区"] and three pages. Places alone give one tab and no summary page.
     */
    private fun bindResultData(data: PoiSuggestData?) {
        val viewPageAdapter =
            lazy { DataBindRecycleViewAdapter() }
        // The lazy adapter is read right away, so it is simply one fresh adapter that is attached
        // before its items are set at the end.
        binding.resultLayout.viewPager.adapter = viewPageAdapter.getPagerAdapter()
        val tabTitles = ArrayList<String>()
        val adapterList = ArrayList<BindViewDataHolder<Any, ViewDataBinding>>()
        // `data?.pois` is null when `data` is null; the result then rests on how `isEmptyObject`
        // handles null.
        if (!data?.pois.isEmptyObject()) {
            tabTitles.add("地点")
            adapterList.add(buildPoiAdapterData(data?.pois))
        }
        if (!data?.resources.isEmptyObject()) {
            tabTitles.add("资源")
            adapterList.add(buildResourcesAdapterData(data?.resources))
        }
        if (!data?.posts.isEmptyObject() && viewModel.searchType.value != PoiSearchType.location_select) {
            tabTitles.add("社区")
            adapterList.add(buildPostsAdapterData(data?.posts))
        }
        if (!data?.users.isEmptyObject() && viewModel.searchType.value != PoiSearchType.location_select) {
            tabTitles.add("用户")
            adapterList.add(buildUserAdapterData(data?.users))
        }
        // The `data != null` check is needed because `buildAllAdapterData` takes a non-null
        // suggestion.
        if (tabTitles.size > 1 && data != null) {
            tabTitles.add(0, "全部")
            adapterList.add(0, buildAllAdapterData(data))
        }
        // Old tabs must be cleared first, or titles from the previous search would stay and shift
        // every index out of line with the pages.
        binding.resultLayout.tabLayout.clearTabs()
        tabTitles.forEach {
            binding.resultLayout.tabLayout.addTab(it, "")
        }
        // Pages are set only after all tabs exist, so the pager and the tab strip end up with the
        // same count.
        viewPageAdapter.getPagerAdapter().setItems(adapterList)

        // Selects the first tab, which is "全部" whenever it exists; the tab listener from
        // `initTabs` then moves the pager to that page.
        if (tabTitles.size > 0) {
            binding.resultLayout.tabLayout.setSelectTabView(0)
        }
    }

    private fun Lazy<DataBindRecycleViewAdapter>.getPagerAdapter(): DataBindRecycleViewAdapter {
        return this.value
    }

    /**
     * Each call makes a separate adapter with its own PoiSearchLoadMoreView, so the user and post
     * pages never share load-more state.
     */
    private fun createLoadMoreAdapter(): LoadMoreDataBindRecycleViewAdapter {
        return LoadMoreDataBindRecycleViewAdapter()
            .also {
                it.setLoadMoreView(PoiSearchLoadMoreView())
                it.setEnableLoadMore(true)
            }
    }

    /**
     * Turns favourite items into row holders using the same row layout as place results; null in
     * gives null out.
     */
    fun buildCollectViewList(list: List<PowerCollectionDataModel.PowerCollectionItem>?): List<BindViewDataHolder<Any, ViewDataBinding>>? {
        return list?.map {
            (CollectItemHolder(
                it,
                this@PoiSearchResultFragment,
                R.layout.charging_pile_poi_search_poi_item
            ) as BindViewDataHolder<Any, ViewDataBinding>)
        }
    }

    /**
     * Mirrors `buildUserAdapterData`: a load-more adapter preloaded with post rows is handed to
     * PostsAdapterDataHolder.
     */
    private fun buildPostsAdapterData(list: List<PoiSuggestData.Posts>?): BindViewDataHolder<Any, ViewDataBinding> {
        val adapter = createLoadMoreAdapter()
        adapter.setNewData(buildPostsAdapterList(list ?: emptyList()))
        return (PostsAdapterDataHolder(
            adapter,
            this@PoiSearchResultFragment,
            R.layout.charging_pile_search_viewpager_item
        ) as BindViewDataHolder<Any, ViewDataBinding>)
    }

    /**
     * Public, returning one PostsItemHolder per post, or null for a null list.
     */
    fun buildPostsAdapterList(list: List<PoiSuggestData.Posts>?): List<BindViewDataHolder<Any, ViewDataBinding>>? {
        return list?.map {
            PostsItemHolder(
                it,
                this@PoiSearchResultFragment,
                R.layout.charging_pile_poi_search_post_item
            ) as BindViewDataHolder<Any, ViewDataBinding>
        }
    }

    /**
     * Uses `attachToParent = false` because the fragment framework adds the returned root view to
     * the container itself.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ChargingPilePoiSearchFragmentBinding {
        return ChargingPilePoiSearchFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Observers are tied to `viewLifecycleOwner`, so they stop when the view is destroyed and are
     * registered again for a new view. LiveData delivers values only once that owner is started,
     * which is after this method returns, so `initTabs` has already hooked up its listeners by the
     * time `bindResultData` first selects a tab.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Exactly one of the three panels is shown per state, except `SEARCHLOADING`, which hides
        // all of them. Any other state, including the initial one, falls back to the default
        // panel.
        viewModel.uiState.observe(viewLifecycleOwner) {
            when (it) {
                PoiSearchResultViewModel.Uitype.EMPTY_RESULT -> {
                    binding.defaultScrollView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                    binding.resultView.visibility = View.GONE
                }
                PoiSearchResultViewModel.Uitype.RESULT_SUCCESS -> {
                    binding.defaultScrollView.visibility = View.GONE
                    binding.emptyView.visibility = View.GONE
                    binding.resultView.visibility = View.VISIBLE
                }
                PoiSearchResultViewModel.Uitype.SEARCHLOADING -> {
                    binding.defaultScrollView.visibility = View.GONE
                    binding.emptyView.visibility = View.GONE
                    binding.resultView.visibility = View.GONE
                }
                else -> {
                    binding.defaultScrollView.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                    binding.resultView.visibility = View.GONE
                }
            }
        }
        // Runs before the search-type observer, but the topic section does not depend on the
        // search type and is filled for every type.
        initTopicGroup()
        viewModel.suggestData.observe(viewLifecycleOwner) {
            bindResultData(it)
        }

        // Null types are ignored. `home_page` binds history, hot keys and favourites; `route_plan`
        // and `forum` skip favourites. Any other type binds nothing, so those sections keep their
        // previous visibility.
        viewModel.searchType.observe(viewLifecycleOwner) {
            it?.let {
                when (it) {
                    PoiSearchType.home_page -> {
                        bindLocalHistory(it)
                        bindHotKey(it)
                        bindUserCollection(it)
                    }
                    PoiSearchType.route_plan, PoiSearchType.forum -> {
                        bindLocalHistory(it)
                        bindHotKey(it)
                    }
                    else -> {
                    }
                }
            }
        }
        initTabs()
    }

    /**
     * Keeps the tab strip and pager in step: selecting a tab scrolls the pager smoothly, and
     * swiping the pager selects the matching tab. A null tab falls back to page 0.
     */
    private fun initTabs() {
        binding.resultLayout.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.resultLayout.viewPager.setCurrentItem(tab?.position ?: 0, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })
        binding.resultLayout.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.resultLayout.tabLayout.setSelectTabView(position)

            }
        })
    }

    /**
     * The adapter is attached before the observer is registered, so the cast inside the observer
     * finds a PoiSearchTopicAdapter. The load is started last, once the observer is attached.
     */
    private fun initTopicGroup() {
        binding.defaultLayout.topicRecyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = PoiSearchTopicAdapter()
        }
        // `listData` carries a pair; only its second element is used, both to hide the topic group
        // when empty and to refill the list.
        topicViewModel.listData.observe(viewLifecycleOwner) {
            binding.defaultLayout.topicGroup.visibility =
                if (it.second.isEmptyObject()) View.GONE else View.VISIBLE
            (binding.defaultLayout.topicRecyclerView.adapter as? PoiSearchTopicAdapter)?.updateData(it.second)
        }
        topicViewModel.getHotTopic()
    }
}
