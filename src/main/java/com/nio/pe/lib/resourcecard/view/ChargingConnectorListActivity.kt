/*
 * Shows the charging connectors of one station group, loaded through a view model, and lets the
 * user narrow the list with DC, AC, idle and parking-lock toggles. start puts the group id and two
 * initial filter flags into the intent. onCreated wires the views, then the loadingState observer,
 * then initData, which reads those extras, fetches the list and, on success, binds it and applies
 * the requested filters. connectorListData keeps the last fetched result, and onFilterChange
 * filters from it rather than from the adapter, so a filter can be turned off again.
 * Pull-to-refresh and the retry button fetch again; taps open connector details, and taps and
 * filter toggles send analytics events.
 */
package com.nio.pe.lib.resourcecard.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.nio.lego.widget.core.base.BaseActivity
import com.nio.pe.lib.base.context.PeCommon
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.lib.resource.card.R
import com.nio.pe.lib.resource.card.databinding.PeResourcecardChargingConnectorListActivityBinding
import com.nio.pe.lib.resourcecard.model.ChargeConnectorInfoDetail
import com.nio.pe.lib.resourcecard.viewmodel.ChargingConnectorListViewModel

open class ChargingConnectorListActivity : BaseActivity<PeResourcecardChargingConnectorListActivityBinding>() {
    companion object {
        const val CHARGER_STATION_GROUPID = "groupid"
        const val KEKY_FILTER_FREE = "key_filter_free"
        const val KEKY_FILTER_PARKINGLOCK = "key_filter_parkinglock"

        const val EVENT_FILTER = "gunList_Filter"
        const val EVENT_FILTER_DC = "DC"
        const val EVENT_FILTER_AC = "AC"
        const val EVENT_FILTER_IDLE = "idle"
        const val EVENT_FILTER_LOCK = "lock"

        const val EVENT_VIEW_DETAIL = "gunList_viewDetail"

        @JvmStatic
        fun start(context: Context?, group_id: String, free: Boolean = false, parkinglock: Boolean = false) {
            if (context == null) {
                return
            }
            val intent = Intent(context, ChargingConnectorListActivity::class.java).apply {
                putExtra(CHARGER_STATION_GROUPID, group_id)
                putExtra(KEKY_FILTER_FREE, free)
                putExtra(KEKY_FILTER_PARKINGLOCK, parkinglock)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: ChargingConnectorListViewModel
    var groupid: String? = null
    /**
     * Runs when the customer-service icon is tapped outside the CN packages; while it is null,
     * that tap does nothing.
     */
    var retryAction: (() -> Unit)? = null
    /**
     * Set by updateData on every non-null result. onFilterChange filters its connectorList, so
     * filtering before the first success gives an empty list.
     */
    private var connectorListData: ChargingConnectorListViewModel.CharingConnectorListData? = null

    override fun onCreated(savedInstanceState: Bundle?) {
        v.lifecycleOwner = this
        // The view model must exist before initObserver and initData use it. initView runs first
        // so listeners and the layout manager are in place before any data is bound.
        viewModel = ViewModelProvider(this).get(ChargingConnectorListViewModel.getImplementationClass())
        initView()
        initObserver()
        initData()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): PeResourcecardChargingConnectorListActivityBinding {
        return PeResourcecardChargingConnectorListActivityBinding.inflate(inflater)
    }

    private fun initData() {
        groupid = intent.getStringExtra(CHARGER_STATION_GROUPID)
        val filterFree = intent.getBooleanExtra(KEKY_FILTER_FREE, false)
        val filterParkingLock = intent.getBooleanExtra(KEKY_FILTER_PARKINGLOCK, false)
        // A missing or blank group id closes the screen before any request is made, which is why
        // groupid!! below cannot throw.
        if (groupid.isNullOrBlank()) {
            finish()
            return
        }
        val liveData = viewModel.getChargingGuns(groupid!!)
        liveData.observeResponse(this, object : LiveDataListener<PEResponse<ChargingConnectorListViewModel.CharingConnectorListData>> {
            override fun loading() {
                v.svContent.visibility = View.GONE
                showPageLoading()
            }

            override fun success(resp: PEResponse<ChargingConnectorListViewModel.CharingConnectorListData>) {
                // Setting loadingState to false makes the observer restore the normal title bar
                // and hide the failure page. fail sets it to true to show that page instead.
                viewModel.loadingState.value = false
                v.svContent.visibility = View.VISIBLE
                dismissPageLoading()
                updateData(resp.data)

                // The extras only ever select toggles, never clear them. onFilterChange then
                // replaces the unfiltered adapter that updateData just bound. Because the retry
                // button calls initData again, the flags are reapplied after every successful
                // retry.
                if (filterFree || filterParkingLock) {
                    if (filterFree) v.free.isSelected = true
                    if (filterParkingLock) v.parkinglock.isSelected = true
                    onFilterChange()
                }
            }

            override fun fail(resp: PEResponse<ChargingConnectorListViewModel.CharingConnectorListData>) {
                viewModel.loadingState.value = true
                dismissPageLoading()
            }
        })
    }

    private fun initObserver() {
        viewModel.loadingState.observe(this) { loading: Boolean ->
            if (loading) {
                v.failPageStatusView.visibility = View.VISIBLE
                v.lgTitleBar.setMode(0)
                v.swipeRefresh.isEnabled = false
                v.lgTitleBar.setTitle("")
                v.lgTitleBar.clearMenu()
            } else {
                v.swipeRefresh.isEnabled = true
                v.lgTitleBar.setMode(3)
                v.lgTitleBar.setTitle(getString(R.string.pe_resourcecard_connector_list_title))
                v.failPageStatusView.visibility = View.GONE
                // Clearing first means each success leaves exactly one icon, even though initView
                // has already added one.
                v.lgTitleBar.clearMenu()
                if (PeContext.isCnAnyPackage()) {
                    v.lgTitleBar.addIconMenuItem(R.drawable.lg_widget_core_icon_phone_m) { dialCustomerService(this@ChargingConnectorListActivity) }
                } else {
                    v.lgTitleBar.addIconMenuItem(R.drawable.pe_resourcecard_call_customer_service) { retryAction?.invoke() }
                }
            }
        }
    }

    private fun updateData(data: ChargingConnectorListViewModel.CharingConnectorListData?) {
        // A null result leaves the previous connectorListData, list and labels unchanged.
        if (data == null) {
            return
        }
        val allSoonReadyConnectorNumberValue = data?.allSoonReadyConnectorNumber
        this@ChargingConnectorListActivity.connectorListData = data
        v.dcInfo.visibility= if(data?.dcDescVisible == true)  View.VISIBLE else View.GONE
        v.dcInfo.setContent(data?.dcDesc)
        v.acInfo.visibility=if(data?.acDescVisible == true)  View.VISIBLE else View.GONE
        v.acInfo.setContent(data?.acDesc)
        v.free.setContent(getString(R.string.pe_resourcecard_connector_filter_free))
        v.parkinglock.setContent(getString(R.string.pe_resourcecard_connector_filter_parkinglock))
        // After a load, the label shows the server text allSoonReadyConnectorNumber.
        // onFilterChange later replaces it with its own count of soon-available items in the
        // filtered list.
        v.chargingInfoConnectorStatus.visibility = if (allSoonReadyConnectorNumberValue.isNullOrBlank()) View.GONE else View.VISIBLE
        v.chargingInfoConnectorStatus.text=data?.allSoonReadyConnectorNumber
        val connectorListValue = data.connectorList
        // A new adapter is built on each bind. Item taps reach onConnectorItemClick through the
        // function reference.
        val adapter = ChargingConnectorAdapter(itemClickListener = ::onConnectorItemClick)
        v.connectorItemAdapter.adapter = adapter
        adapter.setItems(connectorListValue)
        // The page status view is shown when connectorList is null or empty.
        updateEmptyState(!connectorListValue.isNullOrEmpty())
    }

    private fun dialCustomerService(activity: Activity) {
        activity.startActivity(
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-00000000"))
        )
    }

    private fun initView() {
        if (PeContext.isCnAnyPackage()) {
            v.lgTitleBar.addIconMenuItem(R.drawable.lg_widget_core_icon_phone_m) { dialCustomerService(this@ChargingConnectorListActivity) }
        } else {
            v.lgTitleBar.addIconMenuItem(R.drawable.pe_resourcecard_call_customer_service) { retryAction?.invoke() }
        }
        v.lgTitleBar.setNavigationOnClickListener {
            onBackPressed()
        }

        v.dcInfo.onSelectedChange = {
            trackFilterEvent(groupid, EVENT_FILTER_DC)
            onFilterChange()
        }
        v.acInfo.onSelectedChange = {
            trackFilterEvent(groupid, EVENT_FILTER_AC)
            onFilterChange()
        }
        v.free.onSelectedChange = {
            trackFilterEvent(groupid, EVENT_FILTER_IDLE)
            onFilterChange()
        }
        v.parkinglock.onSelectedChange = {
            trackFilterEvent(groupid, EVENT_FILTER_LOCK)
            onFilterChange()
        }

        v.connectorItemAdapter.layoutManager = LinearLayoutManager(this)

        v.failPageStatusView.tvSubOperation.setOnClickListener(object : NoDoubleClickListener() {
            // Retrying reruns all of initData, which reads the intent extras again and observes a
            // newly requested LiveData.
            override fun onViewClick(v: View?) {
                initData()
            }
        })

        v.swipeRefresh.setOnRefreshListener {
            // The current idle and parking-lock selections are passed in, so the refresh callback
            // can reapply them to the reloaded list.
            reloadWithFilters(
                filterFree = v.free.isSelected,
                filterParkingLock = v.parkinglock.isSelected
            )
        }
    }

    private fun onConnectorItemClick(data: ChargingConnectorAdapter.Data?) {
        data?: return
        // Items without origData, or whose origData is not a ConnectorInfo, are ignored and send
        // no tracking event.
        val origData = data.origData ?: return
        when (origData) {
            is ChargeConnectorInfoDetail.ConnectorInfo -> {
                val spotId = origData.spotId
                val connectorId = origData.connectorId
                if (PeContext.isCnAnyPackage()) {
                    val uriBuild = Uri.parse("nio://public_spots").buildUpon()
                    uriBuild.appendQueryParameter("SpotId", spotId)
                    uriBuild.appendQueryParameter("ConnectorId", connectorId)
                    uriBuild.appendQueryParameter("noformScan", "true")
                    val url = uriBuild.build().toString()
                    PeCommon.getImpl().handleDeepLink(this, url)
                } else if (PeContext.isNioPowerPackage()) {
                    val uriBuild = Uri.parse("niopower://public_spots").buildUpon()
                    uriBuild.appendQueryParameter("SpotId", spotId)
                    uriBuild.appendQueryParameter("ConnectorId", connectorId)
                    val url = uriBuild.build()
                    startActivity(Intent(Intent.ACTION_VIEW, url))
                }

                trackViewDetailEvent(groupid, connectorId)
            }
            else -> {
                return
            }
        }

    }

    private fun onFilterChange() {
        val filterDC = v.dcInfo.isSelected
        val filterAC = v.acInfo.isSelected
        val filterFree = v.free.isSelected
        val filterParking = v.parkinglock.isSelected

        // Example: with connectors [DC idle locked, DC busy, AC idle], selecting DC and idle
        // leaves the first one only. Selecting both DC and AC keeps all three, and idle then
        // leaves two.
        var resultList = mutableListOf<ChargingConnectorAdapter.Data>()

        // Exactly one of DC/AC selected narrows by type; both or neither shows every connector
        if (!(filterDC && filterAC) && (filterDC || filterAC)) {
            if (filterDC) {
                resultList.addAll(connectorListData?.connectorList?.filter { it.isDc() } ?: mutableListOf())
            }
            if (filterAC) {
                resultList.addAll(connectorListData?.connectorList?.filter { it.isAc() } ?: mutableListOf())
            }
        } else {
            resultList.addAll(connectorListData?.connectorList ?: mutableListOf())
        }

        // Idle and parking-lock filters narrow whatever the type step produced, so all selected
        // conditions must hold together.
        if (filterFree) {
            resultList = resultList.filter {
                it.isFree()
            }.toMutableList()
        }

        if (filterParking) {
            resultList = resultList.filter {
                it.hasParkingLock
            }.toMutableList()
        }

        val adapter = ChargingConnectorAdapter(itemClickListener = ::onConnectorItemClick)
        v.connectorItemAdapter.adapter = adapter
        adapter.setItems(resultList)
        // Two soon-available items in the result set the label to "2". A count of zero hides the
        // label.
        val size = if (resultList.isEmpty()) 0 else resultList.filter { it.isSoonAvailable }.size
        v.chargingInfoConnectorStatus.visibility = if (size != 0)  View.VISIBLE  else  View.GONE
        v.chargingInfoConnectorStatus.text=size.toString()

        updateEmptyState(resultList.isNotEmpty())
    }

    private fun reloadWithFilters(filterFree: Boolean, filterParkingLock: Boolean) {
        // Nothing is requested while groupid is null.
        groupid?.let { id ->
            viewModel.getChargingGuns(id).observeResponse(this, object : LiveDataListener<PEResponse<ChargingConnectorListViewModel.CharingConnectorListData>> {
                override fun loading() {
                    // keep existing UI
                }

                override fun success(resp: PEResponse<ChargingConnectorListViewModel.CharingConnectorListData>) {
                    v.swipeRefresh.isRefreshing = false
                    updateData(resp.data)
                    // Free and parking-lock selections from the moment of the pull, and any DC or AC
                    // selection, are reapplied on top of the fresh, unfiltered list that updateData just bound.
                    if (filterFree || filterParkingLock || v.dcInfo.isSelected || v.acInfo.isSelected) {
                        if (filterFree) v.free.isSelected = true
                        if (filterParkingLock) v.parkinglock.isSelected = true
                        onFilterChange()
                    }
                }

                override fun fail(resp: PEResponse<ChargingConnectorListViewModel.CharingConnectorListData>) {
                    // A failed refresh only stops the spinner. The previous list stays, and
                    // loadingState is not changed, so the failure page does not appear.
                    v.swipeRefresh.isRefreshing = false
                }
            })
        }
    }

    private fun sendEvent(key: String, params: MutableMap<String, String>) {
        PeCommon.getImpl().sendAppEvent(key, params)
    }

    private fun trackFilterEvent(groupid: String?, tag: String?) {
        // Nothing is sent when the group id is blank or the tag is null. Otherwise the group id
        // goes under resourceid and the filter tag under gunListFilter.
        if (groupid.isNullOrBlank()) return
        tag ?: return
        val params = mutableMapOf<String, String>()
        params["resourceid"] = groupid
        params["gunListFilter"] = tag
        sendEvent(EVENT_FILTER, params)
    }

    private fun trackViewDetailEvent(groupid: String?, gunId: String?) {
        // Follows the same rules as trackFilterEvent, with the connector id sent under gunid.
        if (groupid.isNullOrBlank()) return
        gunId ?: return
        val params = mutableMapOf<String, String>()
        params["resourceid"] = groupid
        params["gunid"] = gunId
        sendEvent(EVENT_VIEW_DETAIL, params)
    }

    private fun updateEmptyState(hasData: Boolean?) {
        // A null or false value shows the page status view; only true hides it.
        v.pageStatusView.visibility = if (hasData == true) View.GONE else View.VISIBLE
    }
}
