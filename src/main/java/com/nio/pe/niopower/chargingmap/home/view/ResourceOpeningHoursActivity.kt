/*
 * Shows a list of opening-hour entries passed in through an intent extra. Callers go through
 * start, which stores the list as a Serializable under the shared key. onCreate then calls
 * parseData before initView, and that order matters because initView only sets an adapter when the
 * list was read. If the extra is missing or of another type, the list stays null and the list view
 * shows no rows.
 */
package com.nio.pe.niopower.chargingmap.home.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.evsano.chargingpile.data.model.ResourceOpeningHour
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapResourceOpeningHoursActivityBinding
import com.nio.pe.niopower.chargingmap.home.view.adapter.ResourceOpeningHoursAdapter
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import java.io.Serializable

class ResourceOpeningHoursActivity : TransBaseActivity() {

    /**
     * Null until parseData succeeds; it stays null if the extra is absent or the cast fails.
     */
    private var hoursDetails: List<ResourceOpeningHour.HoursDetail>? = null
    private lateinit var binding: ChargingmapResourceOpeningHoursActivityBinding
    private lateinit var adapter: ResourceOpeningHoursAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseData()
        initView()
    }

    fun parseData() {
        try {
            // A missing extra makes this non-null cast throw, and the empty catch absorbs that and
            // any other exception, leaving hoursDetails null.
            hoursDetails = intent.getSerializableExtra(getExtraKey()) as List<ResourceOpeningHour.HoursDetail>

        } catch (e: Exception) {

        }
    }

    fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.chargingmap_resource_opening_hours_activity)
        binding.lifecycleOwner = this
        binding.navigationBar.setLineVisibility(false)
        binding.navigationBar.setBackListener {
            onBackPressed()
        }
        binding.hoursList.layoutManager = LinearLayoutManager(this)
        binding.hoursList.isNestedScrollingEnabled = false
        // When the list is null, the lateinit adapter is never assigned, so any later read of it
        // would throw.
        hoursDetails?.let {
            adapter = ResourceOpeningHoursAdapter(it, R.layout.chargingmap_resource_opening_hours_adapter_view)
            binding.hoursList.adapter = adapter
        }
    }

    companion object {

        private const val extraKey = "openinghours_data"

        fun start(context: Context, data: List<ResourceOpeningHour.HoursDetail>?) {
            // Null or empty lists launch nothing, so the activity is only opened with at least one
            // entry.
            if (!data.isNullOrEmpty()) {
                val intent = Intent(context, ResourceOpeningHoursActivity::class.java)
                val bundle = Bundle()
                // The runtime list must implement Serializable, otherwise this cast throws before
                // anything is started.
                bundle.putSerializable(getExtraKey(), data as Serializable)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }

        /**
         * The same key is used for writing in start and for reading in parseData.
         */
        fun getExtraKey(): String {
            return extraKey
        }

    }
}
