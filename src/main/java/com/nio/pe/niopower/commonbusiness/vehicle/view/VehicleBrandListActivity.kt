/*
 * Lets the user pick a vehicle brand from an indexed list, then hands the chosen brand's series
 * list to VehicleSeriesActivity and waits for its result. onCreate builds the views and adapter
 * before asking the presenter for brands, so showBrandList always finds an adapter to fill. When
 * the series screen returns RESULT_OK for CODE_GO_SERIES, its result Intent is passed unchanged to
 * this screen's caller and this screen closes.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.niopower.api.response.VehicleBrand
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.vehicle.adapter.VehicleBrandAdapter
import com.nio.pe.niopower.commonbusiness.vehicle.api.data.FirstCharData
import com.nio.pe.niopower.commonbusiness.vehicle.presenter.VehicleBrandPresenter
import com.nio.pe.niopower.commonbusiness.vehicle.presenter.impl.VehicleBrandPresenterImpl
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView
import me.yokeyword.indexablerv.IndexableAdapter
import me.yokeyword.indexablerv.IndexableLayout

@Route(path = "/commonbusiness/vehicle_selection")
class VehicleBrandListActivity : TransBaseActivity(), VehicleBrandPresenter.View {

    /**
     * KEY_SELECTED_VEHICLE carries a serializable series list, and KEY_SELECTED_VEHICLE_SERIES a
     * series name string; VehicleSeriesActivity reads both keys.
     */
    companion object {
        const val KEY_SELECTED_VEHICLE = "key_selected_vehicle"
        const val KEY_SELECTED_VEHICLE_SERIES = "key_selected_vehicle_series"
        const val CODE_GO_SERIES = 886
        const val CODE_GET_CAR_TYPE = 18866
        const val CODE_GO_GUID_SERIES = 887
    }

    /**
     * The presenter receives this activity as its View, so its results come back through the
     * showBrandList and noData overrides below.
     */
    private val presenter : VehicleBrandPresenter = VehicleBrandPresenterImpl(this)
    private lateinit var recyclerView: IndexableLayout
    /**
     * This stays null until initView runs, and the safe calls in showBrandList rely on that.
     */
    private var adapter: VehicleBrandAdapter? = null
    private lateinit var navigationBar: CommonNavigationBarView

    private fun initData() {

    }

    private fun initView() {
        recyclerView = findViewById(R.id.recycler)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        navigationBar = findViewById(R.id.navigation_bar)
        navigationBar.setLineVisibility(false)
        navigationBar.setTitle("选择车型")
        navigationBar.setBackListener {
            onBackPressed()
        }

        adapter = VehicleBrandAdapter(this)
        recyclerView.setAdapter(adapter)
        // The divider goes on the inner RecyclerView that IndexableLayout wraps, not on the layout
        // itself.
        recyclerView.recyclerView.addItemDecoration(BrandListDivider(this))
    }

    private fun loadData() {
        presenter.loadBrandList()
    }

    override fun noData() {
    }

    /**
     * Each call replaces the adapter's data and sets the click listener again. A click passes only
     * the tapped brand's modelSeries onward, so the positions are ignored.
     */
    override fun showBrandList(brands: MutableList<VehicleBrand>) {
        adapter?.setDatas(brands)

        adapter?.setOnItemContentClickListener(IndexableAdapter.OnItemContentClickListener {
            v: View?, originalPosition: Int, currentPosition: Int, brand: VehicleBrand ->
            openSeriesList(brand.modelSeries)
        })

    }

    /**
     * The ArrayList is sent as a Serializable extra, and the request code CODE_GO_SERIES is what
     * onActivityResult checks before forwarding the result.
     */
    private fun openSeriesList(series: java.util.ArrayList<VehicleBrand.Series>) {
        val intent = Intent(this, VehicleSeriesActivity::class.java)
        intent.putExtra(KEY_SELECTED_VEHICLE, series)
        startActivityForResult(intent, CODE_GO_SERIES)
    }

    /**
     * This is a linear scan comparing each item's ch with firstChar. For example, "B" against
     * items A and B returns true, and any empty list returns false.
     */
    private fun containsFirstChar(firstChar: String, list: ArrayList<FirstCharData>): Boolean {
        if (list.size == 0) {
            return false
        }
        for (item in list) {
            if (firstChar == item.ch) {
                return true
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both conditions must hold; a cancelled series screen or another request code leaves this
        // list open.
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_GO_SERIES) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_brand_list)

        // initView must run before loadData so the adapter exists when brands arrive.
        initData()
        initView()
        loadData()
    }

}
