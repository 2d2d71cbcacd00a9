/*
 * Shows the charging-map resource filter screen in either a map mode or a route mode, chosen by an
 * intent extra. onCreate reads the intent (page mode, locally cached config, history and default
 * selections), inflates the binding, wires the navigation bar, loading view and filter view, then
 * requests the remote filter config. A successful response replaces the cached config, builds the
 * filter groups and is saved locally. A failed or empty response falls back to the cached config,
 * or leaves the loading view in its retry state. Confirming returns the filter view's history in
 * the result intent and finishes the activity.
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
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView

/**
 * filterPage must be settled before initView and initData run, since both branch on it; onCreate
 * therefore calls parseIntent first.
 */
class MapResourceFilterActivityKt : TransBaseActivity() {
    private var navigationBar: CommonNavigationBarView? = null
    /**
     * Starts as the locally cached config from parseIntent, is replaced by the remote config on
     * success, and serves as the fallback in the error handler.
     */
    private var filterData: MapresourceFilterViewData? = null
    private var filterView: MapResourceFilterView? = null
    // 网络加载失败时，显示loadingView并提供重试功能
    private var loadingView: ChargingMapLoadingView? = null
    // DataBinding
    private lateinit var binding: ActivityMapResourceFilterBinding
    // 显示哪个页面的配置数据（默认地图筛选页面）
    private var filterPage: String = KEY_FILTER_PAGE_MAP
    // 历史的筛选节点集合
    private var historyItems: ArrayList<MapResourceFilterAdapter.ResourceFilterItemData>? = ArrayList()
    // 默认的筛后节点集合（一般在路径规划页面显示时使用）
    private var defaultItems: ArrayList<MapResourceFilterAdapter.ResourceFilterItemData>? = ArrayList()
    // data factory初始化
    private val viewDataFactory = MapResourceFilterViewDataFactory()

    /**
     * 列表中是否包含 PS、CS_AC 或 CS_DC 类型
     */
    private fun containsChargeType(items: java.util.ArrayList<String>?): Boolean {
        // A null or empty list yields false without scanning.
        if (items == null || items.isEmpty()) {
            return false
        }
        // Returns at the first matching entry, e.g. ["X", "CS_DC"] returns true on the second
        // item; entries that never match fall through to false.
        for (item in items) {
            when (item) {
                "PS" -> return true
                "CS_AC" -> return true
                "CS_DC" -> return true
            }
        }
        return false
    }

    /**
     * 筛选接口请求与解析
     */
    private fun initData() {
        // 筛选配置数据
        viewDataFactory.mListener = object :
            MapResourceFilterViewDataFactory.OnMapResourceFilterConfigRequestListener {
            // An empty list, or a first element with a null or empty filter, is treated as a
            // failure and handed to the error handler; only dates[0] is ever used.
            override fun onGetMapResourceFilterConfig(dates: MutableList<MapresourceFilterViewData>) {
                // 数据为空时按失败处理
                if (dates.isEmpty() || dates[0].filter.isNullOrEmpty()) {
                    onGetMapResourceFilterConfigError()
                    return
                }
                loadingView?.visibility = View.GONE
                // 保存远端数据
                filterData = dates[0]
                // 路径规划时，预填默认值
                if (filterPage == KEY_FILTER_PAGE_WAY) {
                    // Default selections are applied only in route mode, and are passed to the
                    // view before the groups are built.
                    filterView?.setResourceFilterDefaultSelection(defaultItems)
                }
                filterView?.buildFilterGroups(dates[0], historyItems)
                // 本地缓存
                MapResourceFilterViewDataFactory.saveFilterViewData2Local(filterData!!, this@MapResourceFilterActivityKt)
            }

            override fun onGetMapResourceFilterConfigError() {
                // With no usable cached config, the loading view stays up in state 1; otherwise
                // the cached config is rendered with the history and the loading view is hidden.
                if (filterData == null || filterData!!.filter.isNullOrEmpty()) {
                    loadingView?.setState(1)
                    return
                }
                filterView?.buildFilterGroups(filterData!!, historyItems)
                loadingView?.visibility = View.GONE
            }

            override fun onPrePayOption(datas: MutableList<MapresourceFilterViewData>) {

            }

        }
        // The map page requests "around"; any other filterPage value requests "way".
        if (filterPage == KEY_FILTER_PAGE_MAP)
            viewDataFactory.requestMapResourceFilterConfig("around")
        else
           viewDataFactory.requestMapResourceFilterConfig("way")
    }

    private fun initView() {
        // 1.标题设置
        navigationBar = findViewById(R.id.header)
        navigationBar?.setBackListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                onBackPressed()
                // 退出动画
                overridePendingTransition(R.anim.activity_popup_silent,
                    R.anim.activity_popup_enter_out)
            }
        })
        // Map mode is titled "筛选", route mode "路线筛选".
        navigationBar?.setTitle(if (filterPage == KEY_FILTER_PAGE_MAP) "筛选" else "路线筛选")
        // 多页面显示逻辑区分标记
        if (filterPage == KEY_FILTER_PAGE_MAP) MapResourceFilterViewDataFactory.Constants.isRoutePlanning = false
        else MapResourceFilterViewDataFactory.Constants.isRoutePlanning = true
        // 明确区分筛后列表节点效果，路线规划筛后可重置
        if (filterPage == KEY_FILTER_PAGE_WAY)
            // Only route mode gets the "重置" action, which clears the filter view's selection.
            navigationBar?.run {
                setOptText("重置")
                setOptTextListener(object : NoDoubleClickListener() {
                    override fun onViewClick(v: View?) {
                        filterView?.resetSelection()
                    }
                })
                setOptTextEnable(true)
                setOptTextVisibility(true)
            }
        navigationBar?.setBackIcon(R.drawable.niopower_close)


        // 2.加载页面事件处理（异常时，用户可重试）
        loadingView = findViewById<ChargingMapLoadingView>(R.id.map_resource_filter_loading_view)
        // State 0 is shown while a request is pending; retry re-sends the same mode's request and
        // returns to state 0.
        loadingView?.setState(0)
        loadingView?.setRetryListener(object : ChargingMapLoadingView.OnRetryListener {
            override fun retry() {
                viewDataFactory.requestMapResourceFilterConfig(
                    if (filterPage == KEY_FILTER_PAGE_MAP) "around" else "way")
                loadingView?.setState(0)
            }

        })

        // 3.筛选主页面
        filterView = binding.resourceFilterView
        // 3.1确认按钮设置（返回已选数据）
        filterView?.setConfirmListener(object :
            MapResourceFilterView.OnFilterConfirmListener {
            override fun onConfirm() {
                // filterData is refreshed from the view, but only mFilterHistory is put in the
                // result intent returned with KEY_RESULT_CODE.
                filterData = filterView?.resourceFilterData
                val intent = Intent()
                intent.putExtra(KEY_INTENT_FILTER_DATA_HISTORY, filterView!!.mFilterHistory)
                setResult(KEY_RESULT_CODE, intent)
                finish()
            }
        })
    }

    private fun parseIntent() {
        // A missing extra keeps the default map page.
        intent.getStringExtra(KEY_FILTER_PAGE)?.apply {
            filterPage = this
        }
        // 初始化缓存数据
        val cacheData = MapResourceFilterViewDataFactory.getLocalFilterViewData(this)
        val list = intent.getSerializableExtra(KEY_INTENT_FILTER_DATA_HISTORY)
        val defaultList = intent.getSerializableExtra(KEY_INTENT_FILTER_DATA_DEFAULT)
        cacheData?.apply { filterData = this }
        // The safe cast makes historyItems null, not empty, when the extra is not an ArrayList;
        // the same holds for defaultItems below.
        list?.apply { historyItems = list as? ArrayList<MapResourceFilterAdapter.ResourceFilterItemData> }
        defaultList?.apply { defaultItems = defaultList as? ArrayList<MapResourceFilterAdapter.ResourceFilterItemData> }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 参数获取
        parseIntent()
        // The binding must exist before initView, which reads binding.resourceFilterView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map_resource_filter)

        initView()
        initData()
    }

    /**
     * Intent keys and codes are shared with the screens that start this activity; KEY_REQUEST_CODE
     * is 0x79 (121) and KEY_RESULT_CODE is 0x7a (122).
     */
    companion object {
        const val KEY_FILTER_PAGE       = "key_filter_page"
        const val KEY_FILTER_PAGE_MAP   = "key_filter_page_map"
        const val KEY_FILTER_PAGE_WAY   = "key_filter_page_way"
        const val KEY_INTENT_FILTER_DATA= "key_intent_filter_data"
        const val KEY_INTENT_FILTER_DATA_HISTORY= "key_intent_filter_data_history"
        const val KEY_INTENT_FILTER_DATA_DEFAULT= "key_intent_filter_data_default"
        const val KEY_REQUEST_CODE      = 0x79
        const val KEY_RESULT_CODE       = 0x7a
        const val CODE_WAY_REQUEST      = 0x7b
        const val KEY_SP_FILTER         = "key_sp_filter_config"
        const val KEY_SP_FILTER_DATA    = "key_sp_filter_data"
        const val KEY_SP_FILTER_HISTORY = "key_sp_filter_history"
        const val KEY_SP_SAVE_HISTORY_FLAG = "key_sp_save_history_flag"
    }

}
