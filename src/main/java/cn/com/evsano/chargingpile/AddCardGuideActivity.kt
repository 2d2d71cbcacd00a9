/*
 * Shows a three-column grid of vehicle series from the view model, with a trailing "more" entry,
 * and lets the user skip or pick a vehicle. Picking "more" opens vehicle selection, and any other
 * entry opens the series screen, both for a result. A returned model is added to the user's cars
 * through the view model. The observer on cardAddedLiveData then reloads the car list, stores the
 * selected car, sets the result and closes the screen. Each exit path runs through backLogin,
 * which saves the guide version key before finishing.
 */
package cn.com.evsano.chargingpile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.evsano.chargingpile.utils.LocationUtils
import cn.com.evsano.chargingpile.viewmodel.AddCardGuideActivityModel
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ActivityChargingMapAddCardGuideBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.AppInfoUtils
import com.nio.pe.niopower.api.response.VehicleBrand
import com.nio.pe.niopower.api.response.VehicleSeries
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.vehicle.adapter.CardGuideListAdapter
import com.nio.pe.niopower.commonbusiness.vehicle.view.VehicleSeriesActivity
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.qos.TouchQos

@Route(path = "/chargingmap/charging_pile_crad_guide")
class AddCardGuideActivity : TransBaseActivity() {

    private lateinit var binding: ActivityChargingMapAddCardGuideBinding
    private lateinit var viewModel :AddCardGuideActivityModel
    private lateinit var adapter : CardGuideListAdapter
    companion object {
        var skipText = "跳过"
        var layoutId = R.layout.activity_charging_map_add_card_guide
        var vehicleSelectRequestCode = 1001
        var guideRequestCode = 0x379
    }

    fun backLogin() {
        storeGuideVersionInfo()
        finish()
    }

    /**
     * 获取埋点gps点
     */
    val trackerEventGps: String
        get() {
            // Starts empty and stays empty when location updates cannot start or any lookup
            // throws, so trackers get either "lat,lng" or an empty string.
            var latitude = ""
            try {
                if (LocationUtils.obtain(this).startLocationUpdates()) {
                    val latitude1 = LocationUtils.obtain(this).lastLocation.latitude
                    val longitude = LocationUtils.obtain(this).lastLocation.longitude
                    val sb = StringBuilder()
                    sb.append(latitude1).append(",").append(longitude)
                    latitude = sb.toString()
                }
            } catch (e: java.lang.Exception) {
            }
            return latitude
        }

    fun initData(){
        viewModel.fetchVehicleSeries()
    }

    fun initMVVMObserveData(){
        viewModel.vehicleSeriesData.observe(this) {
            binding.loadingView.setStatus(2)
            // The "more" sentinel is always appended last, even for a null or empty series list,
            // so the grid is never empty and the user can still reach full vehicle selection.
            if (null == it || it.vehicleSeriesList.isNullOrEmpty()){
                val list = mutableListOf(VehicleSeries.Vehicle("","","","more"))
                adapter.setNewData(list)
            }else{
                val vehicle = VehicleSeries.Vehicle("","","","more")
                val list = it.vehicleSeriesList + vehicle
                adapter.setNewData(list)
            }
        }

        viewModel.cardAddedLiveData.observe(
            this
        ) { isAdd ->
            showFragmentLoading()
            // Runs after every add attempt. The result carries isAdd whether or not the car list
            // came back.
            viewModel.getUserCars().observe(this){
                hideFragmentLoading()
                // A null or empty car list clears the stored car. Otherwise the first car becomes
                // the selected one.
                if (null != it && !it.isNullOrEmpty()){
                    setMyCayListPersistenceData(it)
                }else {
                    VehicleManager.removeCar(this)
                }
                val intent = Intent()
                intent.putExtra("addCardStatus", isAdd);
                setResult(Activity.RESULT_OK, intent)
                backLogin()
            }
        }
    }

    fun initMVVMView(){
        // These fields must be assigned here, before initMVVMObserveData and initMVVMView's
        // listeners use binding, viewModel and adapter.
        binding = DataBindingUtil.setContentView(this,layoutId)
        viewModel = ViewModelProvider(this)[AddCardGuideActivityModel::class.java]
        binding.lifecycleOwner = this
        binding.navigationBar.setOptText(skipText)
        binding.navigationBar.setOptTextVisibility(true)
        binding.navigationBar.setBackIconVisibility(false)
        binding.navigationBar.setOptTextListener {
            TrackerEvent.homepageAddCarSkipClick(this, trackerEventGps)
            backLogin()
        }
        binding.loadingView.setStatus(0)
        binding.guideList.layoutManager = GridLayoutManager(this,3)
        // The adapter starts with no data. The vehicleSeriesData observer fills it.
        adapter = CardGuideListAdapter(R.layout.card_guide_list_item,null)
        binding.guideList.adapter = adapter
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            try {
                val vehicle = adapter.getItem(position) as VehicleSeries.Vehicle
                TrackerEvent.homepageAddCarRecommendedCarClick(
                    this@AddCardGuideActivity,
                    trackerEventGps
                )
                // Entries with type "more" use vehicleSelectRequestCode, and all others use 0x376.
                // onActivityResult accepts both codes.
                if (!vehicle.type.isNullOrEmpty() && vehicle.type == "more") {
                    ARouter.getInstance()
                        .build("/commonbusiness/vehicle_selection")
                        .navigation(this@AddCardGuideActivity, vehicleSelectRequestCode)
                } else {
                    val intent = Intent(this@AddCardGuideActivity, VehicleSeriesActivity::class.java)
                    intent.putExtra(
                        "key_selected_vehicle_series",
                        vehicle.modelSeries
                    )
                    startActivityForResult(intent, 0x376);
                }
            }catch (e: Exception){
                // A failed cast or navigation is reported and swallowed, so a bad item click
                // leaves the screen open.
                TouchQos.reportThrowable("cat160", e)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The else binds to the inner if. A non-OK result does nothing and the screen stays open.
        // An OK result with any other request code closes the screen.
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == vehicleSelectRequestCode || requestCode == 0x376){
                try {
                    // Missing data or unparsable JSON falls into the catch, which reports it and
                    // closes the screen. On success, closing waits for the cardAddedLiveData
                    // observer.
                    val selectedVehicleJson = data!!.getStringExtra("key_selected_vehicle")
                    val model = PeContext.gson.fromJson(selectedVehicleJson, VehicleBrand.Series.Model::class.java)
                    viewModel.addUserCar(model.modelId, null)
                }catch (e: Exception){
                    TouchQos.reportThrowable("cat161", e)
                    backLogin()
                }
            }else
                backLogin()
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so the guide version key is also saved when
        // leaving by back.
        backLogin()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initMVVMView()
        initMVVMObserveData()
        initData()
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
    }

    public override fun onStart() {
        super.onStart()
    }

    /**
     * Sizes 1 and above both store only cards[0]. Size 0 clears the stored car.
     */
    fun setMyCayListPersistenceData(cards : List<UserCarInfo>){
        if (cards.size == 0)
            VehicleManager.removeCar(this)
        else if (cards.size == 1)
            VehicleManager.saveSelectedCar(this,cards[0])
        else if (cards.size > 1)
            VehicleManager.saveSelectedCar(this,cards[0])
    }

    /**
     * Stores the user's mobile, an underscore and the app version name under
     * storeCardGuideVersion. Any failure reading these is reported and ignored, so backLogin still
     * finishes.
     */
    fun storeGuideVersionInfo(){
        try {
            val versionName = AppInfoUtils.getVersionName()
            val userMobile = AccountManager.getInstance().getUserInfo().mobile
            val manager = PersistenceManager(this)
            manager.storeCardGuideVersion = "${userMobile}_$versionName"
        }catch (e: Exception){
            TouchQos.reportThrowable("cat162", e)
        }
    }
}
