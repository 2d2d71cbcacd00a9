/*
 * Shows the series of one vehicle brand, filled from either of two sources. One is a series list
 * passed as a Serializable extra, shown at once. The other is a series name, used to fetch models
 * from VehicleRepository and observed with this activity as lifecycle owner. Fetched series are
 * converted to VehicleBrand.Series by a Gson round trip before reaching the adapter. onCreate
 * reads extras, builds views, then loads, so loadData sees both fields and an adapter.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view

import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.api.response.SeriesModelsResponse
import com.nio.pe.niopower.api.response.VehicleBrand
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.vehicle.adapter.VehicleBrandListAdapter
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView
import com.nio.pe.niopower.repository.VehicleRepository

class VehicleSeriesActivity : TransBaseActivity() {

    private lateinit var layout: LinearLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var navigationBar: CommonNavigationBarView

    private var adapter: VehicleBrandListAdapter? = null
    /**
     * This is set from the KEY_SELECTED_VEHICLE extra and shown directly without a fetch.
     */
    private var selectedVehicles: ArrayList<VehicleBrand.Series>? = null
    /**
     * This is set from the KEY_SELECTED_VEHICLE_SERIES extra, and it serves both as the id passed
     * to getSeriesModels and as the adapter's selectedSeries.
     */
    private var seriesName : String? = null

    private fun initData() {
        // A missing extra leaves its field null. If the list cast throws, the exception is
        // swallowed, so the field stays null and loadData treats that source as absent.
        try {
            if (intent.getSerializableExtra(VehicleBrandListActivity.KEY_SELECTED_VEHICLE) != null) {
                selectedVehicles = intent.getSerializableExtra(VehicleBrandListActivity.KEY_SELECTED_VEHICLE)
                        as ArrayList<VehicleBrand.Series>
            }

            if (intent.getSerializableExtra(VehicleBrandListActivity.KEY_SELECTED_VEHICLE_SERIES) != null) {
                seriesName = intent.getStringExtra(VehicleBrandListActivity.KEY_SELECTED_VEHICLE_SERIES)
            }
        } catch (e: Exception) {
        }
    }

    private fun initView() {
        recyclerView = findViewById(R.id.recycler)
        navigationBar = findViewById(R.id.navigation_bar)
        navigationBar.setLineVisibility(false)
        navigationBar.setTitle("选择车型")
        navigationBar.setBackListener() {
            onBackPressed()
        }

        adapter = VehicleBrandListAdapter(this, recyclerView)
        recyclerView.addItemDecoration(BrandListDivider(this));

        navigationBar.setBackListener() {
            onBackPressed()
        }
    }

    /**
     * Serializes the response series to JSON and parses that JSON as VehicleBrand.Series, so only
     * fields whose JSON names match carry over. A null input becomes the JSON text null and parses
     * back to null.
     */
    private fun parseSeriesList(data : java.util.ArrayList<SeriesModelsResponse.SeriesVehicle.Series>?)
    : java.util.ArrayList<VehicleBrand.Series>? {
        try {
            val gson = PeContext.gson()
            val s = gson.toJson(data)
            val seriesList = gson.fromJson<ArrayList<VehicleBrand.Series>>(
                    s, object : TypeToken<ArrayList<VehicleBrand.Series>>() {}.type)
            return seriesList
        } catch (e : Exception) {
            // If conversion fails, the screen closes and the method returns null.
            finish()
        }

        return null
    }

    private fun loadData() {
        // This branch applies when neither source is usable, for example an empty list together
        // with a null or empty name.
        if ((selectedVehicles == null || selectedVehicles!!.isEmpty()) &&
                ( seriesName.isNullOrEmpty())) {
            finish()
        }

        selectedVehicles?.let {
            adapter?.setData(it)
        }


        // If both extras are present, the passed list shows first and is replaced once the fetch
        // succeeds.
        seriesName?.let { id ->

            var vehicleReponsitory = VehicleRepository()
                vehicleReponsitory.getSeriesModels(id, true).observe(this, { data ->
                    if (data == null || data.brandList.isNullOrEmpty() || data.brandList.size <= 0) {
                        ToastUtil.showToast(this, "找不到匹配的车型")
                        return@observe
                    }
                    // Only the first returned brand's series are used.
                    val brand = data.brandList[0]
                    var series : ArrayList<VehicleBrand.Series>? = parseSeriesList(brand.modelSeries)

                    // A null from parseSeriesList, or an empty list, lands here as well.
                    if (series.isNullOrEmpty() || series.size <= 0) {
                        ToastUtil.showToast(this, "找不到匹配的车型")
                        return@observe
                    }

                    // selectedSeries is set before setData so the new rows are bound with the
                    // requested series known.
                    adapter?.selectedSeries = id
                    adapter?.setData(series!!)
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_series_list)

        // The order matters: initData fills the fields that loadData checks, and initView creates
        // the adapter that loadData fills.
        initData()
        initView()
        loadData()
    }
}
