/*
 * Shows the resource filter screen opened from the home page and returns the user's choice to the
 * caller as an activity result. onCreate reads any earlier filter data, selected history and
 * default list from the intent. It then binds the layout and wires the navigation bar, the loading
 * view and the confirm listener, and requests the filter config for the map page. The config
 * callback or its error path fills filterViewData and builds the filter groups, falling back to
 * the intent's data when the request yields nothing usable. On confirm, the selection is saved or
 * cleared, tracked, and sent back with KEY_RESULT_CODE before the activity finishes.
 */
package cn.com.evsano.chargingmap.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import cn.com.evsano.chargingmap.data.MapResourceFilterViewDataFactory
import cn.com.evsano.chargingmap.data.MapresourceFilterViewData
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ActivityMapResourceFilterBinding
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.coremodel.ext.toChineseString
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.kts.exts.global.getStringExtraSafely
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView

class MapResourceFilterActivityForHomePage : TransBaseActivity() {
    companion object {
        const val KEY_FILTER_PAGE = "key_filter_page"
        const val KEY_FILTER_PAGE_MAP = "key_filter_page_map"
        const val KEY_REQUEST_CODE = 121
        const val KEY_RESULT_CODE = 122
        const val KEY_SP_FILTER = "key_sp_filter_config"
        const val KEY_SP_FILTER_DATA = "key_sp_filter_data"
        const val KEY_SP_FILTER_HISTORY = "key_sp_filter_history"
        const val KEY_INTENT_FILTER_DATA = "key_intent_filter_data"
        const val KEY_INTENT_FILTER_DATA_HISTORY = "key_intent_filter_data_history"
        const val KEY_INTENT_FILTER_DATA_DEFAULT = "key_intent_filter_data_default"
        const val CODE_WAY_REQUEST = 123
        const val KEY_INTENT_EVENT_PAGER = "eventPager"
    }

    private lateinit var binding: ActivityMapResourceFilterBinding
    private val viewDataFactory = MapResourceFilterViewDataFactory()
    private var filterViewData: MapresourceFilterViewData? = null
    private var selectedHistory: List<MapResourceFilterAdapter.ResourceFilterItemData>? = null
    private var defaultFilterData = ArrayList<String>()
    /**
     * Never reassigned in this class, so the config request in initData always runs.
     */
    private var filterPage = KEY_FILTER_PAGE_MAP
    private var loadingView: ChargingMapLoadingView? = null
    private var navigationBar: CommonNavigationBarView? = null

    /**
     * Returns true as soon as any entry is PS, CS_AC or CS_DC, while a null or empty list gives
     * false. For example, [X, CS_DC] returns true on its second item.
     */
    private fun containsSwapOrChargeType(chargeTypes: ArrayList<String>?): Boolean {
        if (!chargeTypes.isNullOrEmpty()) {
            for (type in chargeTypes) {
                when (type) {
                    "PS", "CS_AC", "CS_DC" -> return true
                }
            }
        }
        return false
    }

    private fun initData() {
        // Restores the remembered save-history checkbox state before any groups are built.
        binding.resourceFilterView.setSaveHistoryFlag(
            MapResourceFilterViewDataFactory.getSaveHistoryFlag(this)
        )

        viewDataFactory.mListener = (object :
            MapResourceFilterViewDataFactory.OnMapResourceFilterConfigRequestListener {
            override fun onGetMapResourceFilterConfig(datas: MutableList<MapresourceFilterViewData>) {
                // An empty list, or a first entry with no filters, is treated as a failure. The
                // error path then decides between the intent's data and the retry state.
                if (datas.size == 0 || datas[0].filter.size == 0) {
                    onGetMapResourceFilterConfigError()
                    return
                }

                loadingView?.setVisibility(View.GONE)
                // Only the first entry is used. It replaces any data from the intent and is handed
                // to the factory to store locally.
                filterViewData = datas[0]
                binding.resourceFilterView.buildFilterGroups(datas[0], selectedHistory)
                MapResourceFilterViewDataFactory.saveFilterViewData2Local(
                    filterViewData!!,
                    this@MapResourceFilterActivityForHomePage
                )
            }

            override fun onGetMapResourceFilterConfigError() {
                // With no usable data from the intent, the loading view is set to state 1 and
                // stays visible for a retry. Otherwise the intent's data is shown instead.
                if (filterViewData == null || filterViewData!!.filter.size == 0) {
                    loadingView?.setState(1)
                    return
                }

                binding.resourceFilterView.buildFilterGroups(filterViewData!!, selectedHistory)
                loadingView?.setVisibility(View.GONE)
            }

            override fun onPrePayOption(datas: MutableList<MapresourceFilterViewData>) {
            }
        })

        if (filterPage == KEY_FILTER_PAGE_MAP) {
            viewDataFactory.requestMapResourceFilterConfig("around")
        }
    }

    private fun initView() {
        navigationBar = findViewById(R.id.header)
        navigationBar?.setBackListener(object : NoDoubleClickListener() {
            // Leaves through onBackPressed without calling setResult, then applies the popup exit
            // animation.
            override fun onViewClick(v: View?) {
                onBackPressed()
                overridePendingTransition(
                    R.anim.activity_popup_silent,
                    R.anim.activity_popup_enter_out
                )
            }
        })

        navigationBar?.setTitle("筛选")
        // Clears the shared route-planning flag each time this view is set up.
        MapResourceFilterViewDataFactory.Constants.isRoutePlanning = false

        navigationBar?.setOptText("重置")
        navigationBar?.setOptTextListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // Reset only clears the on-screen selection. Nothing is saved or returned until
                // confirm is pressed.
                binding.resourceFilterView.resetSelection()
            }
        })

        navigationBar?.setOptTextEnable(true)
        navigationBar?.setOptTextVisibility(true)
        navigationBar?.setBackIcon(R.drawable.niopower_close)

        loadingView = findViewById(R.id.map_resource_filter_loading_view)
        // Starts in state 0 while the request from initData is pending. Retry reissues the same
        // "around" request and returns the view to state 0.
        loadingView?.setState(0)
        loadingView?.setRetryListener(object : ChargingMapLoadingView.OnRetryListener {
            override fun retry() {
                viewDataFactory.requestMapResourceFilterConfig("around")
                loadingView?.setState(0)
            }
        })

        binding.resourceFilterView.setConfirmListener(object :
            MapResourceFilterView.OnFilterConfirmListener {
            override fun onConfirm() {
                // The result carries the view's current data, which overwrites any fetched or
                // intent copy held in the field.
                filterViewData = binding.resourceFilterView.resourceFilterData
                val isSaveHistory = binding.resourceFilterView.isSaveHistorySelected()
                val selectedList = binding.resourceFilterView.selectedFilterData

                // When the remember option is off, the stored history is removed, so the next
                // launch cannot restore it.
                if (isSaveHistory) {
                    MapResourceFilterViewDataFactory.saveFilterSelectedHistory(
                        selectedList,
                        this@MapResourceFilterActivityForHomePage
                    )
                } else {
                    MapResourceFilterViewDataFactory.removeFilterSelectedHistory(this@MapResourceFilterActivityForHomePage)
                }

                MapResourceFilterViewDataFactory.saveSaveHistoryFlag(
                    isSaveHistory,
                    this@MapResourceFilterActivityForHomePage
                )
                // Of the parameters built from the selection, only the "filter" entry is used, and
                // it goes to the tracking call. A null map sends null.
                val hashMap =
                    MapResourceFilterViewDataFactory.getFoundResourceFilterParameters(ArrayList(selectedList))
                MapTrackEvent.sendFilterPageSearchClick(
                    this@MapResourceFilterActivityForHomePage,
                    hashMap?.get("filter")
                )

                val intent = Intent().apply {
                    putExtra(KEY_INTENT_FILTER_DATA, filterViewData)
                    // The selection is copied into a new ArrayList before being put in the result.
                    putExtra(KEY_INTENT_FILTER_DATA_HISTORY, ArrayList(selectedList))
                }
                setResult(KEY_RESULT_CODE, intent)
                val pager = this@MapResourceFilterActivityForHomePage.intent
                    .getStringExtraSafely(KEY_INTENT_EVENT_PAGER)
                // The confirm event is tracked only when the launcher passed a page name under
                // eventPager.
                if (pager != null) {
                    val item = TrackerEventItem(
                        "resourceFilterConfirm_click",
                        pager
                    )
                    item.set("rememberMyChoice", isSaveHistory.toChineseString)
                    TrackerEvent.sendEvent(item)
                }

                finish()
            }
        })
    }

    private fun parseIntent() {
        // Each extra is optional, and a missing one leaves its default: null data, null history or
        // an empty default list. The history uses a safe cast that gives null on another type. The
        // filter data cast throws ClassCastException on another type.
        val filterDataObj = intent.getSerializableExtra(KEY_INTENT_FILTER_DATA)
        val historyDataObj = intent.getSerializableExtra(KEY_INTENT_FILTER_DATA_HISTORY)
        val defaultFilterObj = intent.getSerializableExtra(KEY_INTENT_FILTER_DATA_DEFAULT)
        if (filterDataObj != null) {
            filterViewData = filterDataObj as MapresourceFilterViewData
        }
        if (historyDataObj != null) {
            selectedHistory = historyDataObj as? ArrayList<MapResourceFilterAdapter.ResourceFilterItemData>
        }
        if (defaultFilterObj != null) {
            defaultFilterData = defaultFilterObj as ArrayList<String>
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // parseIntent runs first so that filterViewData and selectedHistory are set before
        // initData's callbacks can use them. The binding must exist before initView and initData
        // touch the filter view.
        parseIntent()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map_resource_filter)
        initView()
        initData()
    }
}
