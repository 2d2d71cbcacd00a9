/*
 * Runs the prepay screen, where the user picks a charge amount and a payment channel. onCreate
 * finds the views and copies the group, resource and charge-type extras into fields and the view
 * model. It then sets the filter-config listener, the rule texts and any preset amount, and
 * observes the view model before starting the three requests. Each filter-config callback builds
 * amountFilter and binds it to configView with getGroupId(), then hides the loading view.
 * onActivityResult turns the results of the payment flows into this screen's own result codes, and
 * onResume/onPause track how long the page stays visible.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.PEChargingPayManagerKt
import cn.com.evsano.chargingmap.data.MapResourceFilterData
import cn.com.evsano.chargingmap.data.MapResourceFilterItemData
import cn.com.evsano.chargingmap.data.MapResourceFilterViewDataFactory
import cn.com.evsano.chargingmap.data.MapresourceFilterViewData
import cn.com.evsano.chargingmap.ui.ChargingMapLoadingView
import cn.com.evsano.chargingmap.viewmodel.PrePayViewModel
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ActivityChargingPrepayBinding
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView

class PrePayActivityKt : TransBaseActivity() {
    /**
     * The getters expose the private keys and codes, so callers can build the launching Intent and
     * read this screen's result with the same values.
     */
    companion object {
        private const val REQUEST_CODE_CHARGE = 223
        /**
         * onActivityResult sets RESULT_CODE_PAID when a payment succeeds and RESULT_CODE_CANCELLED
         * for any other result.
         */
        private const val RESULT_CODE_CANCELLED = 224
        private const val RESULT_CODE_RETRY = 226
        private const val RESULT_CODE_PAID = 225

        /**
         * Only when this extra equals SGC_VALUE does setupRuleTexts show the extra sgc rule line.
         */
        private const val KEY_TYPE = "type"
        private const val SGC_VALUE = "sgc"
        private const val KEY_RESOURCE_ID = "resourceId"
        private const val KEY_RESOURCE_TYPE = "resourceType"
        private const val KEY_GROUP_ID = "groupId"
        private const val KEY_AMOUNT = "amount"

        fun getGroupIdKey(): String {
            return KEY_GROUP_ID
        }

        fun getAmountKey(): String {
            return KEY_AMOUNT
        }

        fun getResourceIdKey(): String {
            return KEY_RESOURCE_ID
        }

        fun getResourceTypeKey(): String {
            return KEY_RESOURCE_TYPE
        }

        fun getSgcValue(): String {
            return SGC_VALUE
        }

        fun getTypeKey(): String {
            return KEY_TYPE
        }

        fun getRequestCodeCharge(): Int {
            return REQUEST_CODE_CHARGE
        }

        fun getResultCodeCancelled(): Int {
            return RESULT_CODE_CANCELLED
        }

        fun getResultCodeRetry(): Int {
            return RESULT_CODE_RETRY
        }

        fun getResultCodePaid(): Int {
            return RESULT_CODE_PAID
        }
    }


    private var loadingView: ChargingMapLoadingView? = null

    private var filterViewDataFactory: MapResourceFilterViewDataFactory? = null

    /**
     * applyFilterConfig always leaves this non-null, ending with a "custom" option; the listener
     * callbacks rely on that when they use amountFilter!!.
     */
    private var amountFilter: MapResourceFilterData? = null

    /**
     * Stays null when the config has no "payment" entry or its first filter can't be cast.
     */
    private var paymentFilter: MapResourceFilterData? = null

    private var configView: PrePayConfigViewKt? = null

    private var navigationBar: CommonNavigationBarView? = null

    private var sgcRuleDesc: TextView? = null
    private var ruleDesc1: TextView? = null
    private var ruleDesc2: TextView? = null

    private lateinit var binding: ActivityChargingPrepayBinding
    private lateinit var viewModel: PrePayViewModel

    /**
     * Reset in onResume and read in onPause, so each visible stretch is measured on its own.
     */
    private var startTime: Long = 0
    /**
     * Both stay empty unless paserData finds a non-empty extra for them.
     */
    private var groupId = ""
    private var resourceId = ""


    /**
     * A null or empty list gives the default filter. Otherwise every entry is scanned. An "amount"
     * entry takes its first filter and adds a custom option; a later duplicate overwrites it and
     * adds its own custom item.
     */
    private fun applyFilterConfig(list: List<MapresourceFilterViewData>?) {
        if (list == null || list.isEmpty()) {
            setDefaultAmountFilter()
        } else {
            for (viewData in list) {
                if (viewData.code == "amount") {
                    // An empty filter list or an element of another type throws here, and the
                    // catch falls back to the default filter.
                    try {
                        //获取配置filterData
                        amountFilter = viewData.filter[0] as MapResourceFilterData
                        //添加自定义金额
                        val customAmountFilter = MapResourceFilterItemData()
                        customAmountFilter.tagId = "custom"
                        customAmountFilter.tagName = "自定义金额"
                        // If filterOptions is null the safe call adds nothing, and the custom
                        // option is missing.
                        amountFilter?.filterOptions?.add(customAmountFilter)
                    } catch (e: Exception) {
                        setDefaultAmountFilter()
                    }
                }
                if (viewData.code == "payment") {
                    try {
                        // A failed payment cast is ignored, so paymentFilter keeps whatever value
                        // it already had.
                        paymentFilter = viewData.filter[0] as MapResourceFilterData
                    } catch (e: Exception) {

                    }
                }
            }
            // Covers a non-empty config that has no "amount" entry at all.
            if (amountFilter == null) {
                setDefaultAmountFilter()
            }
        }
    }

    //优先使用groupId
    private fun getGroupId(): String {
        // isBlank also treats a whitespace-only groupId as missing; for example groupId "" and
        // resourceId "R1" returns "R1".
        return if (!groupId.isBlank()) {
            groupId
        } else {
            resourceId
        }
    }


    /**
     * Builds a fresh filter whose only option is the custom amount, replacing any earlier
     * amountFilter.
     */
    private fun setDefaultAmountFilter() {
        amountFilter = MapResourceFilterData()
        amountFilter?.filterName = "充值金额"
        //添加自定义金额
        val customAmountFilter = MapResourceFilterItemData()
        customAmountFilter.tagId = "custom"
        customAmountFilter.tagName = "自定义金额"
        amountFilter?.filterOptions?.add(customAmountFilter)
    }


    private fun onBackButtonClicked(view: View?) {
        TrackerEvent.ChangeScanPrePayPagePrechaegeBackClick(this@PrePayActivityKt)
        finish()
    }


    /**
     * The observers are tied to this activity's lifecycle, and each update goes straight to
     * configView.
     */
    private fun initData() {
        viewModel.payChannelsLiveData.observe(this) { dataSource ->
            configView?.setPrepayOption(dataSource)
        }
        viewModel.productsLiveData.observe(this) { dataSource ->
            configView?.setPayProduct(dataSource)
        }
    }

    /**
     * The filter config arrives through the listener set in iniListener, while channels and
     * products arrive through the LiveData observed in initData.
     */
    private fun requestData() {
        filterViewDataFactory?.requestMapResourceFilterConfig("")
        viewModel.loadPayChannels()
        viewModel.loadProducts()
    }

    private fun setupRuleTexts() {
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the dot
        // would have zero size; the !! throws if the drawable can't be loaded.
        val dotDrawable = ContextCompat.getDrawable(this, R.drawable.nio_dot)!!.also {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        }
        // For any other type value, or no extra, sgcRuleDesc keeps the visibility set in the
        // layout.
        if (intent.getStringExtra(KEY_TYPE) != null) {
            if (intent.getStringExtra(KEY_TYPE) == SGC_VALUE) {
                sgcRuleDesc!!.let {
                    it.visibility = View.VISIBLE
                    it.text = ResUtils.getString(R.string.sgc_pre_desc)
                    it.setCompoundDrawables(dotDrawable, null, null, null)
                    // compoundDrawablePadding is in pixels, not dp.
                    it.compoundDrawablePadding = 4
                }
            }
        }
        ruleDesc1!!.let {
            it.text = ResUtils.getString(R.string.rule_desc1)
            it.setCompoundDrawables(dotDrawable, null, null, null)
            it.compoundDrawablePadding = 4
        }
        ruleDesc2!!.let {
            it.text = ResUtils.getString(R.string.rule_desc2)
            it.setCompoundDrawables(dotDrawable, null, null, null)
            it.compoundDrawablePadding = 4
        }
    }

    /**
     * Integer division drops the fraction, so 12,900 ms is reported as 12. The seconds are wrapped
     * as JSON under STAY_TIME_KEY, and that JSON string is sent under OTHER_PARA_KEY.
     */
    fun TrackerEventChangeScanDuration() {
        val duration: Long = (System.currentTimeMillis() - startTime) / 1000
        val trackerEventParams = HashMap<String, String>()
        val durationMap = HashMap<String, Long>()
        durationMap[TrackerEvent.STAY_TIME_KEY] = duration
        val param = PeContext.getGson().toJson(durationMap)
        trackerEventParams[TrackerEvent.OTHER_PARA_KEY] = param
        TrackerEvent.ChangeScanPrePayPageDuration(
            this@PrePayActivityKt, trackerEventParams
        )
    }

    /**
     * All three callbacks do the same thing; the error path passes null, so the user still gets
     * the default custom-amount filter and the loading view is hidden.
     */
    fun iniListener() {
        navigationBar?.setBackListener { view: View? -> onBackButtonClicked(view) }
        filterViewDataFactory?.mListener = (object : MapResourceFilterViewDataFactory.OnMapResourceFilterConfigRequestListener {
                override fun onGetMapResourceFilterConfig(datas: MutableList<MapresourceFilterViewData>) {
                    applyFilterConfig(datas)
                    configView?.bindFilterData(amountFilter!!, getGroupId())
                    loadingView?.visibility = View.GONE
                }

                override fun onGetMapResourceFilterConfigError() {
                    applyFilterConfig(null)
                    configView?.bindFilterData(amountFilter!!, getGroupId())
                    loadingView?.visibility = View.GONE
                }

                override fun onPrePayOption(datas: MutableList<MapresourceFilterViewData>) {
                    applyFilterConfig(datas)
                    configView?.bindFilterData(amountFilter!!, getGroupId())
                    loadingView?.visibility = View.GONE
                }
            })
    }


    /**
     * Two payment flows are handled: request 1003 counts as paid only on result code 2, and the
     * pay manager's request code counts as paid only on RESULT_OK. Only a payment closes the
     * screen; a failure or cancel sets CANCELLED but keeps it open, and other request codes are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1003) {
            if (resultCode == 2) {
                setResult(RESULT_CODE_PAID)
                finish()
            } else {
                setResult(RESULT_CODE_CANCELLED)
            }
        } else if (requestCode == PEChargingPayManagerKt.getRequestCode()) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_CODE_PAID)
                finish()
            } else {
                setResult(RESULT_CODE_CANCELLED)
            }
        }
    }

    override fun onBackPressed() {
        // Back leaves the screen only when hideCustomInputView() returns false; a true result
        // keeps the activity open.
        if (!configView!!.hideCustomInputView()) {
            super.onBackPressed()
        }
    }

    /**
     * The order below matters: the views and extras are set up before the listener, observers and
     * requests that use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_charging_prepay)
        viewModel = ViewModelProvider(this).get(PrePayViewModel::class.java)
        binding.lifecycleOwner = this

        configView = findViewById(R.id.filter_container)
        loadingView = findViewById(R.id.map_resource_filter_loading_view)
        loadingView?.setState(0)
        loadingView?.visibility = View.VISIBLE

        navigationBar = findViewById(R.id.header)
        navigationBar?.setLineVisibility(false)
        // Hands the activity to configView as its host.
        configView?.setHost((this))


        TrackerEvent.ChangeScanPrepayPageView(this@PrePayActivityKt)

        filterViewDataFactory = MapResourceFilterViewDataFactory()

        sgcRuleDesc = findViewById(R.id.sgc_prepay_rule_desc)
        ruleDesc1 = findViewById(R.id.prepay_rule_desc1)
        ruleDesc2 = findViewById(R.id.prepay_rule_desc2)

        // Runs before requestData, so the view model fields and groupId are set before loading
        // starts and before the filter callback reads getGroupId().
        paserData()

        // Assigned before requestData starts the config request, so the reply finds mListener
        // already set.
        iniListener()

        setupRuleTexts()

        // Must come after configView is found, or the preset amount is dropped by the safe call.
        setPayAmout()

        // The observers are registered before requestData starts the loads, so they are in place
        // when the results come back.
        initData()
        requestData()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the startTime set in onResume.
        TrackerEventChangeScanDuration()
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }


    /**
     * Each extra is copied only when it is present and non-empty; otherwise the field and the view
     * model keep their earlier values. resourceId also becomes the view model's selectedChannelId.
     */
    fun paserData() {
        if (intent != null && intent.getStringExtra(KEY_GROUP_ID) != null) {
            val groupIdValue = intent.getStringExtra(KEY_GROUP_ID)
            if (!groupIdValue.isNullOrEmpty()) {
                groupId = intent.getStringExtra(KEY_GROUP_ID) ?: ""
                viewModel.groupId = groupId
            }
        }

        if (intent != null && intent.getStringExtra(KEY_RESOURCE_ID) != null) {
            val resourceIdValue = intent.getStringExtra(KEY_RESOURCE_ID)
            if (!resourceIdValue.isNullOrEmpty()) {
                resourceId = intent.getStringExtra(KEY_RESOURCE_ID) ?: ""
                viewModel.selectedChannelId = resourceId
            }
        }

        if (intent != null && intent.getStringExtra(KEY_RESOURCE_TYPE) != null) {
            val resourceType = intent.getStringExtra(KEY_RESOURCE_TYPE)
            if (!resourceType.isNullOrEmpty()) {
                viewModel.chargeType = intent.getStringExtra(KEY_RESOURCE_TYPE) ?: ""
            }
        }
    }

    fun setPayAmout() {
        try {
            // The default of -1 marks a missing extra, and only positive values are applied; for
            // example, amount 50 calls setPayAmout(50), while 0 is ignored. Any exception is
            // swallowed.
            if (intent.getIntExtra(KEY_AMOUNT, -1) > 0) {
                val amount = intent.getIntExtra(KEY_AMOUNT, 0)

                configView?.setPayAmout(amount)
            }
        } catch (e: Exception) {

        }
    }

}
