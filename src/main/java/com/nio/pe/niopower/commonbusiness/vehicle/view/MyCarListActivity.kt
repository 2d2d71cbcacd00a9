/*
 * Shows the signed-in user's cars in a pull-to-refresh list, or an empty state that can offer
 * adding a car from the latest charging-card VIN. onCreate checks login, binds the layout and view
 * model, reads the operation extra, builds the views and starts a load. Each load goes
 * requestCarList → view model → onCarListLoaded, which stores the list in userCars, switches
 * views, broadcasts the badge flag and syncs the selected vehicle in VehicleManager. Editor
 * results that are not cancelled trigger a reload, and back returns the adapter's items once data
 * has loaded.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.api.response.UserCarInfoResponseData
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityMyCarListBinding
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.vehicle.adapter.UserCarListAdapter
import com.nio.pe.niopower.commonbusiness.vehicle.viewmodel.MyCarListViewModel
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.LocalGloalBroadcastManager
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView
import io.reactivex.disposables.Disposable

@Route(path = "/commonbusiness/my_vehicle_list")
class MyCarListActivity : TransBaseActivity() {

    /**
     * Last non-null response; addVinCard, getCardOptions and the add-VIN click read the car name
     * and VIN from it.
     */
    private var userCarInfoResponse: UserCarInfoResponseData? = null
    private var carListAdapter: UserCarListAdapter? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var carRecyclerView: RecyclerView? = null
    private var navigationBar: CommonNavigationBarView? = null
    /**
     * Becomes true on the first non-null response and stays true; onBackPressed sets a result only
     * after that.
     */
    private var dataLoaded = false
    private lateinit var viewModel: MyCarListViewModel
    private lateinit var binding: CommonbusinessActivityMyCarListBinding
    /**
     * Replaced with each response's resultList; its size picks the empty or list view, drives
     * syncDefaultVehicle and sets the "first_" extra for the editor.
     */
    private var userCars: List<UserCarInfo> = ArrayList()

    private var operation = KEY_OPERATION_SELECT

    private val disposable: Disposable? = null

    companion object {
        const val KEY_ALL_USER_CAR = "key_all_user_car"

        /**
         * Used by the navigation-bar add action and startEditCarInfo; onActivityResult reloads on
         * any result other than RESULT_CANCELED.
         */
        const val REQUEST_CODE_EDIT_CAR_INFO = 886
        const val KEY_USER_CAR_INFO = "key_user_car_info"
        const val KEY_OPERATION = "KEY_OPERATION"
        const val KEY_OPERATION_SELECT = "key_operation_select"
        const val KEY_OPERATION_EDIT = "key_operation_edit"

        /**
         * Returns null when the intent is null or the KEY_USER_CAR_INFO extra is missing or blank;
         * otherwise parses the JSON with Gson.
         */
        fun parseUserCarInfo(intent: Intent?): UserCarInfo? {
            val userCarInfoJson = intent?.getStringExtra(KEY_USER_CAR_INFO)
            return if (userCarInfoJson.isNullOrBlank()) {
                null
            } else GsonCore.fromJson(userCarInfoJson, UserCarInfo::class.java)
        }

        /**
         * After back, the caller's result can carry the list under KEY_ALL_USER_CAR.
         */
        fun startMyCarList(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, MyCarListActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

    }


    /**
     * Compares modelId only, so any car of the same model counts as a match; null input gives
     * false.
     */
    private fun containsCarModel(carModels: UserCarInfo?): Boolean {
        if (carModels == null) {
            return false
        }
        for (car in userCars) {
            if (carModels.modelId == car.modelId) {
                return true
            }
        }
        return false
    }


    /**
     * Pull-to-refresh path: startRefresh shows the spinner and loads with open = true.
     */
    private fun onRefresh(activity: MyCarListActivity) {
        activity.startRefresh()
    }

    /**
     * Passes open = false, so coming back from the editor with still no cars does not open the
     * editor again.
     */
    private fun reloadCars() {
        requestCarList(false)
    }


    private fun initData() {
        // Any non-empty KEY_OPERATION value selects edit mode; a missing or empty extra leaves
        // select mode.
        val operation1 = intent.getStringExtra(KEY_OPERATION)
        operation1?.apply {
            operation =
                if (TextUtils.isEmpty(operation1)) KEY_OPERATION_SELECT else KEY_OPERATION_EDIT

        }
    }


    private fun initView() {
        carRecyclerView = findViewById(R.id.car_list)
        refreshLayout = findViewById(R.id.refresh)
        navigationBar = findViewById(R.id.navigation_bar)

        navigationBar?.apply {
            setOptText("添加");
            setOptTextVisibility(true)
        }

        refreshLayout?.apply {
            setColorSchemeColors(getResources().getColor(R.color.public_nio))
        }

        // The !! needs car_list in the layout, so this must run after setContentView.
        carListAdapter = UserCarListAdapter(this, carRecyclerView!!)
        // Uses binding, so binding must already be set, as onCreate does before calling initView.
        initOnClickView()
    }


    /**
     * open tells onCarListLoaded whether an empty result may open the editor; the loading
     * indicator shown here is hidden there.
     */
    private fun requestCarList(open: Boolean) {
        showFragmentLoading()
        viewModel.getUserCarInfo()
            .observe(this) { data: UserCarInfoResponseData? ->
                onCarListLoaded(this, open, data)
            }
    }

    /**
     * On null data, only the loading indicator and refresh spinner stop; userCars, the views and
     * dataLoaded keep their earlier state.
     */
    private fun onCarListLoaded(
        activity: MyCarListActivity,
        open: Boolean,
        data: UserCarInfoResponseData?
    ) {
        activity.hideFragmentLoading()
        activity.refreshLayout?.isRefreshing = false
        if (data != null) {
            activity.dataLoaded = true
            activity.userCarInfoResponse = data
            // Must be set before the view switch and syncDefaultVehicle, which both read userCars.
            activity.userCars = data.resultList
            activity.notifyBadgeCar(data.hasLatestChargingCarVinInfo())

            val userCars: List<UserCarInfo> = activity.userCars
            if (userCars.size == 0) {
                activity.showNoCarView(data)
            } else {
                activity.showCardView()
            }
            activity.syncDefaultVehicle()

            // Only offer to add a car when there is no charging-card VIN to bind instead
            if (activity.userCarInfoResponse.isEmptyObject() || activity.userCarInfoResponse != null && !activity.userCarInfoResponse!!.hasLatestChargingCarVinInfo()) {
                // openEditCarActivity further requires an empty list and open = true.
                activity.openEditCarActivity(open)
            }

        }
    }

    private fun startEditCarInfo() {
        val intent = Intent(this, EditCarInfoActivity::class.java)
        intent.putExtra("first_", userCars.size == 0)
        startActivityForResult(intent, MyCarListActivity.REQUEST_CODE_EDIT_CAR_INFO)
    }

    private fun loadData() {
        requestCarList(true)
    }


    /**
     * Keeps VehicleManager's selected car in the list. No cars clears it, and one car becomes
     * selected. With several cars, the stored car stays unless its modelId is gone: stored A with
     * list [B, C] saves B.
     */
    private fun syncDefaultVehicle() {
        if (userCars.size == 0) {
            VehicleManager.removeCar(this)
        } else if (userCars.size == 1) {
            VehicleManager.saveSelectedCar(this, userCars.get(0))
        } else if (userCars.size > 1) {
            val vehicle = VehicleManager.getSelectedCar(this)
            if (!containsCarModel(vehicle)) {
                VehicleManager.saveSelectedCar(this, userCars.get(0))
            }
        }

    }

    fun addVehicle(view: View) {

        val intent = Intent(this, EditCarInfoActivity::class.java)
        intent.putExtra("first_", userCars.size == 0)
        // Request code 101 is also handled in onActivityResult, so a non-cancelled result reloads
        // the list.
        startActivityForResult(intent, 101)

    }

    /**
     * Opens the editor in "ADDVIN" mode with the chosen model id, the latest charging-card VIN
     * (empty if absent) and a fallback car name.
     */
    fun addVinCard(cardOption: CardOption) {
        val carModelId = cardOption.modelId
        val vin = userCarInfoResponse?.latestChargingCarVinInfo?.latestChargingCardModel?.vin ?: ""
        val carName = userCarInfoResponse?.getCarName() ?: "当前车辆"
        val intent = Intent(this, EditCarInfoActivity::class.java)
        intent.putExtra("operator", "ADDVIN");
        intent.putExtra("info_vehicle_model_id", carModelId)
        intent.putExtra("info_vehicle_vin", vin)
        intent.putExtra("info_vehicle_type", carName)
        startActivityForResult(intent, 101)
    }

    /**
     * Never returns null. The first option always has an empty modelId and the car name and is
     * unselected; each brand model adds one more, so two models give three options.
     */
    fun getCardOptions(): MutableList<CardOption>? {
        val carName = userCarInfoResponse?.getCarName() ?: "蔚来车辆"
        val options = mutableListOf(CardOption("", carName, false))
        val brand = userCarInfoResponse?.latestChargingCarVinInfo?.chargingCardModelBrands
        brand?.getModles()?.let {
            val optionList = it.map { charging ->
                CardOption(charging.modelId, charging.model)
            }
            options.addAll(optionList)
        }
        return options
    }

    fun initOnClickView() {

        navigationBar?.setOptTextListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                val intent = Intent(this@MyCarListActivity, EditCarInfoActivity::class.java)
                intent.putExtra("first_", userCars.size == 0)
                startActivityForResult(
                    intent,
                    REQUEST_CODE_EDIT_CAR_INFO
                )
            }
        })

        navigationBar?.setBackListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                onBackPressed()
            }

        })
        // onRefresh → startRefresh → loadData, the same path as the first load.
        refreshLayout?.setOnRefreshListener { onRefresh(this) }
        binding.addVinCarLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                val options = getCardOptions()
                // Skips the dialog and tracking event when there are no options.
                if (options.isEmptyObject()) {
                    return
                }
                val activity = this@MyCarListActivity

                val carType = activity.userCarInfoResponse?.getCarName() ?: ""
                TrackerEvent.carListAddVinCarEvent(activity, carType)

                var carAddDialog = CarAddBottomFragmentDialog.newInstance()
                carAddDialog.withOptions(options!!)
                // Choosing an option in the bottom dialog leads into addVinCard and then the
                // editor.
                carAddDialog.withOnOptionSelected {
                    activity.addVinCard(it)
                }
                carAddDialog.show(supportFragmentManager, CarAddBottomFragmentDialog.getTag())
            }
        })
    }

    fun notifyBadgeCar(value: Boolean) {
        // Broadcasts whether the response has latest charging-card VIN info, on the add-car badge
        // action.
        LocalGloalBroadcastManager.getInstance().sendBooleanBroadcast(
            LocalGloalBroadcastManager.getAddCarBadgeAction(),
            LocalGloalBroadcastManager.getAddCardBadgeValueAction(),
            value
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        // Both editor request codes reload with open = false on any result but RESULT_CANCELED.
        if (requestCode == REQUEST_CODE_EDIT_CAR_INFO && resultCode != RESULT_CANCELED) {
            reloadCars()
        }
        if (requestCode == 101 && resultCode != RESULT_CANCELED) {
            reloadCars()
        }
    }


    /**
     * Before the first successful load, back finishes with no result set. After it, the adapter's
     * items are copied into an ArrayList under KEY_ALL_USER_CAR with RESULT_OK; null items set no
     * result.
     */
    override fun onBackPressed() {
        if (dataLoaded) {
            val items = carListAdapter?.getItems()

            items?.let {
                val userCars = ArrayList<UserCarInfo>(it)
                val intent = Intent()
                intent.putExtra(KEY_ALL_USER_CAR, userCars)
                setResult(Activity.RESULT_OK, intent)
            }
            super.onBackPressed()
        } else {
            super.onBackPressed()

        }

    }


    private fun startRefresh() {
        refreshLayout?.setRefreshing(true)
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When not logged in, it shows a toast and finishes before binding and viewModel are
        // assigned, so nothing that uses them may run in that case.
        if (PeAccountManager.isLogin2()) {
            binding = DataBindingUtil.setContentView(
                this,
                R.layout.commonbusiness_activity_my_car_list
            )
            this.viewModel = ViewModelProvider(this).get(
                MyCarListViewModel::class.java
            )
            this.binding.lifecycleOwner = this


            // Order matters: initData sets the mode, initView needs binding, and loadData needs
            // viewModel and the loading views.
            initData()
            initView()
            loadData()

        } else {
            ToastUtil.showToast("请登录后重新尝试")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()

    }

    fun openEditCarActivity(open: Boolean) {
        // Both conditions hold only for an empty list on a load started with open = true.
        if (this.userCars.size == 0 && open) {
            startEditCarInfo()
        }
    }

    /**
     * Shows the list, hides the empty state and the add-VIN entry, and restores the add action.
     */
    fun showCardView() {
        findViewById<View>(R.id.cl_no_car).setVisibility(View.GONE)
        findViewById<View>(R.id.refresh).setVisibility(View.VISIBLE)
        binding.addVinCarDescText.setVisibility(View.GONE)
        binding.addVinCarLayout.setVisibility(View.GONE)
        navigationBar?.setOptTextVisibility(true)
        carListAdapter?.setData(userCars)
    }

    fun showNoCarView(data: UserCarInfoResponseData) {
        findViewById<View>(R.id.cl_no_car).setVisibility(View.VISIBLE)
        findViewById<View>(R.id.refresh).setVisibility(View.GONE)
        navigationBar?.setOptTextVisibility(false)
        // The add-VIN text and entry show only when the response has latest charging-card VIN
        // info.
        binding.addVinCarDescText.setVisibility(if (data.hasLatestChargingCarVinInfo()) View.VISIBLE else View.GONE)
        binding.addVinCarLayout.setVisibility(if (data.hasLatestChargingCarVinInfo()) View.VISIBLE else View.GONE)
        binding.addCarVinNameText.setText(data.getCarName())
    }

}
