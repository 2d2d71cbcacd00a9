/*
 * Shows a fee-details screen for a resource, built entirely from intent extras. The companion's
 * startActivity packs the charging-fee list, seat-fee list, their description lines and a default
 * tab into a Bundle as Serializable values. onCreate reads them back with parseData, then builds
 * the views in initView. Charging fees go through ResourceFeeAdapter. Seat fees are turned into
 * preformatted SeatFeeData rows for the inline adapter. A second tab appears only when seat fees
 * are non-empty, and showFeeTab toggles which of the two sections is visible.
 */
package cn.com.evsano.chargingmap.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.evsano.chargingmap.adapter.ResourceFeeAdapter
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapResourceFeeActivityBinding
import cn.com.evsano.map.databinding.ChargingmapResourceSeatFeeItemViewBinding

import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.niopower.coremodel.chargingmap.ResourceFee
import com.nio.pe.niopower.niopowerlibrary.AssetUtil
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

import java.io.Serializable

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class ResourceFeeActivity : TransBaseActivity() {

    private lateinit var binding: ChargingmapResourceFeeActivityBinding
    private lateinit var feeAdapter: ResourceFeeAdapter
    /**
     * Null until parseData fills it, and stays null when the extra is missing or is not a List.
     */
    private var resourceFees: List<ResourceFee.FeeDetail>? = null
    private var resourceFeeDescs: List<String>? = null
    private var seatFees: List<ResourceFee.FeeDetail>? = null
    private var seatFeeDescs: List<String>? = null
    /**
     * Taken from the intent and clamped in initView to a tab that actually exists.
     */
    private var selectedTab = TAB_CHARGING_FEE
    /**
     * Binds one preformatted row per item; a null item leaves all three texts empty.
     */
    private val seatFeeAdapter = object : BaseAdapter<SeatFeeData, ChargingmapResourceSeatFeeItemViewBinding>() {

        override fun bindItem(holder: BaseViewHolder<ChargingmapResourceSeatFeeItemViewBinding>, position: Int, item: SeatFeeData?) {
            holder.bind.run {
                timeText.text = item?.time
                feeText.text = item?.fee
                feeUnitText.text = item?.feeUnit
            }
        }

        override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ChargingmapResourceSeatFeeItemViewBinding {
            return ChargingmapResourceSeatFeeItemViewBinding.inflate(layoutInflater, parent, false)
        }
    }

    companion object {
        const val TAB_CHARGING_FEE = 0
        const val TAB_SEAT_FEE = 1

        private const val RESOURCE_FEE_DATA_KEY = "resourcefee_data"
        private const val RESOURCE_FEE_DESC_KEY = "resourcefee_desc"
        private const val SEAT_FEE_DATA_KEY = "seatfee_data"
        private const val SEAT_FEE_DESC_KEY = "seatfee_desc"
        private const val DEFAULT_TAB_KEY = "default_tab"

        fun getResourceFeeDataKey() = RESOURCE_FEE_DATA_KEY

        fun getResourceFeeDescKey() = RESOURCE_FEE_DESC_KEY

        fun getSeatFeeDataKey() = SEAT_FEE_DATA_KEY

        fun getSeatFeeDescKey() = SEAT_FEE_DESC_KEY

        fun getDefaultTabKey() = DEFAULT_TAB_KEY

        fun getSeatFeeTab() = TAB_SEAT_FEE

        @JvmStatic
        @JvmOverloads
        fun startActivity(
            context: Context,
            resourceFee: List<ResourceFee.FeeDetail>?,
            resourceFeeDescs: List<String>?,
            seatFees: List<ResourceFee.FeeDetail>?,
            seatFeeDescs: List<String>?,
            defaultTab: Int = TAB_CHARGING_FEE
        ) {
            // Without charging fees the screen is never opened, even if seat fees are present.
            if (resourceFee.isNullOrEmpty()) return
            val intent = Intent(context, ResourceFeeActivity::class.java)
            val bundle = Bundle().apply {
                // A list whose runtime type is not Serializable becomes a null extra here, so the
                // screen later treats it as absent.
                putSerializable(getResourceFeeDataKey(), resourceFee as? Serializable)
                putSerializable(getResourceFeeDescKey(), resourceFeeDescs as? Serializable)
                putSerializable(getSeatFeeDataKey(), seatFees as? Serializable)
                putSerializable(getSeatFeeDescKey(), seatFeeDescs as? Serializable)
                putInt(getDefaultTabKey(), defaultTab)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which reads every field parseData sets.
        parseData()
        initView()
    }

    private fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.chargingmap_resource_fee_activity)
        binding.lifecycleOwner = this
        binding.headerTitleBar.setNavigationOnClickListener { onBackPressed() }
        binding.feeList.layoutManager = LinearLayoutManager(this)
        binding.feeList.isNestedScrollingEnabled = false
        resourceFees?.let {
            // The third argument is true only when there is at least one description line.
            feeAdapter = ResourceFeeAdapter(it, R.layout.chargingmap_resource_fee_adapter_view, !resourceFeeDescs.isNullOrEmpty())
            binding.feeList.adapter = feeAdapter
        }
        resourceFeeDescs?.let {
            binding.privateChargeStationDesc.text = it.joinToString("\n")
        }
        binding.occupationFeeList.layoutManager = LinearLayoutManager(this)
        binding.occupationFeeList.isNestedScrollingEnabled = false
        if (seatFees != null) {
            binding.occupationFeeList.adapter = seatFeeAdapter
            seatFeeAdapter.setItems(buildSeatFeeData(seatFees!!))
        }
        seatFeeDescs?.let {
            binding.seatFeeDesc.text = it.joinToString("\n")
        }
        // For example, an empty or null seat-fee list gives one tab, so only the charging section
        // is reachable.
        val tabCount = if (seatFees.isNullOrEmpty()) 1 else 2
        binding.tabLayout.setMultiTabEmpty(tabCount, {
            when (it) {
                TAB_CHARGING_FEE -> "充电价格"
                TAB_SEAT_FEE -> "超时占用费"
                else -> ""
            }
        })
        binding.tabLayout.setTabClickListener { showFeeTab(it) }
        // For example, defaultTab 1 with no seat fees gives tabCount 1; since 1 > 0, it falls back
        // to the charging tab.
        if (selectedTab > tabCount - 1 || selectedTab < 0) {
            selectedTab = TAB_CHARGING_FEE
        }
        binding.tabLayout.selectTab(selectedTab)
    }

    private fun parseData() {
        try {
            // Unchecked casts. A wrong element type is not caught here, and any exception is
            // swallowed, leaving the fields null and selectedTab at its default.
            resourceFees = intent.getSerializableExtra(RESOURCE_FEE_DATA_KEY) as? List<ResourceFee.FeeDetail>
            resourceFeeDescs = intent.getSerializableExtra(RESOURCE_FEE_DESC_KEY) as? List<String>
            seatFees = intent.getSerializableExtra(SEAT_FEE_DATA_KEY) as? List<ResourceFee.FeeDetail>
            seatFeeDescs = intent.getSerializableExtra(SEAT_FEE_DESC_KEY) as? List<String>
            // getIntExtra returns TAB_CHARGING_FEE when the key is absent.
            intent?.getIntExtra(DEFAULT_TAB_KEY, TAB_CHARGING_FEE)?.let {
                selectedTab = it
            }
        } catch (e: Exception) {

        }
    }

    private fun buildSeatFeeData(feeDetails: List<ResourceFee.FeeDetail>): List<SeatFeeData> {
        return feeDetails.map {
            val fee = it.currentFee
            val feeText = AssetUtil.formatDecimal(fee)
            // A null fee shows "--". Otherwise the formatted value gets a "¥" prefix, and the unit
            // is prefixed with "/", e.g. unit "h" becomes "/h".
            return@map SeatFeeData(it.timePeriod, if (fee == null) "--" else "¥${feeText}", "/${it.feeUnit}")
        }
    }

    private fun showFeeTab(position: Int) {
        // Index 0 shows charging fees; every other index shows the occupation section.
        if (position == 0) {
            binding.chargingFee.visibility = View.VISIBLE
            binding.occupationFee.visibility = View.GONE
        } else {
            binding.chargingFee.visibility = View.GONE
            binding.occupationFee.visibility = View.VISIBLE
        }
    }

    /**
     * Display-ready strings for one seat-fee row, produced by buildSeatFeeData.
     */
    data class SeatFeeData(val time: String?, val fee: String?, val feeUnit: String?)
}
