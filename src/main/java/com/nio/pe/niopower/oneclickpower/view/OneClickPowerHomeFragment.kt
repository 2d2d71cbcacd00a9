/*
 * Runs the one-click power request screen: a map showing the user's car, pickers for car,
 * location, province and coupon, an agreement check and a call button that creates an order. Most
 * screen state lives in OneClickPowerHomeViewModel LiveData that the layout binds to. onCreateView
 * builds the binding and view model and then wires clicks and observers in initView, and
 * onViewCreated seeds position data from the arguments. Screens opened for a result report back
 * through onActivityResult, keyed by request code. A call goes through checkCallPower, an optional
 * agreement dialog, observeCallPower, an optional coupon use and an order lookup that opens either
 * payment or order detail, after which a scripted back click finishes the activity.
 */
package com.nio.pe.niopower.oneclickpower.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.florent37.viewtooltip.ViewTooltip
import com.jaychang.st.SimpleText
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.api.response.VehicleBrand
import com.nio.pe.niopower.common.flutter.PEFlutterModule
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.vehicle.view.CarLocationPopupWindow
import com.nio.pe.niopower.commonbusiness.vehicle.view.CarLocationViewGroup
import com.nio.pe.niopower.commonbusiness.vehicle.view.IOnClick
import com.nio.pe.niopower.commonbusiness.vehicle.view.MyCarListActivity
import com.nio.pe.niopower.commonbusiness.vehicle.view.VehicleSeriesActivity
import com.nio.pe.niopower.coremodel.NioPowerCollectDataModel
import com.nio.pe.niopower.coremodel.coupon.Coupon
import com.nio.pe.niopower.coremodel.location.NioPowerLocation
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.network.ValidationException
import com.nio.pe.niopower.coremodel.payment.PayType
import com.nio.pe.niopower.coremodel.staff.Staff
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.Province
import com.nio.pe.niopower.niopowerlibrary.UpperCaseTransform
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.helper.ViewTouchDelegateHelper
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomHintDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnCancelClickListener
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.niopowerlibrary.dialog.OnConfirmClickListener
import com.nio.pe.niopower.niopowerlibrary.keyboard.SoftKeyBroadManager
import com.nio.pe.niopower.niopowerlibrary.loading.NetworkStatus
import com.nio.pe.niopower.niopowerlibrary.util.CustomerServiceUtil
import com.nio.pe.niopower.oneclickpower.R
import com.nio.pe.niopower.oneclickpower.databinding.FragmentOneClickPowerHomeBinding
import com.nio.pe.niopower.oneclickpower.viewmodel.OneClickPowerHomeViewModel
import com.nio.pe.niopower.qos.TouchQos
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Registered with ARouter under this path, so other modules can build it by route without
 * referencing the class.
 */
@Route(path = "/oneclickpower/home_fragment")
class OneClickPowerHomeFragment : Fragment() {
    /**
     * Assigned first in onCreateView; every later view access goes through it, so nothing may
     * touch it before onCreateView runs.
     */
    private lateinit var binding: FragmentOneClickPowerHomeBinding
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives configuration
     * changes and is shared by all observers registered below.
     */
    private lateinit var viewModel: OneClickPowerHomeViewModel
    /**
     * Taken from binding.mapView in initView before initMapWindow runs; both the listeners and the
     * camera moves in loadInitialData and setLocation depend on it.
     */
    private lateinit var map: TencentMap
    /**
     * Created lazily by the first non-null powerLocation while a plate is known, then only moved;
     * null until then, so every use is null-safe.
     */
    private var carMarker: Marker? = null
    private lateinit var persistenceManager: PersistenceManager
    /**
     * Inflated once in initView and filled with one TextView per province; each popup created by
     * showCarLocationPopup wraps this same view group.
     */
    private lateinit var provinceWindowView: CarLocationViewGroup
    /**
     * Replaced on every showCarLocationPopup call; province item listeners dismiss whichever popup
     * is current.
     */
    private var popupWindow: CarLocationPopupWindow? = null
    /**
     * Watches the root view for the soft keyboard; the hidden callback restores the search text.
     */
    private lateinit var manager: SoftKeyBroadManager
    /**
     * Filled from the agreement dialog layout just before getAgreementSpan is called, because the
     * span's click handler is bound to this view.
     */
    private var tv_agreement: TextView? = null
    /**
     * Read when the agreement is confirmed; if checked, observeCallPower stores the agreement so
     * the dialog is skipped next time.
     */
    private var cb_no_alert_next_time: CheckBox? = null
    /**
     * The last tooltip shown from imageViewSix; kept so a second tap or a touch on viewSix can
     * close it.
     */
    private var tooltipView: ViewTooltip.TooltipView? = null
    /**
     * Results are told apart only by request code. These codes must stay distinct from each other
     * and from PEFlutterModule.requestCode.
     */
    private val requestCode = 113
    /**
     * Used for the position selection route; an OK result carrying a NioPowerLocation goes to
     * setLocation.
     */
    private val requestCodeLocation = 101
    /**
     * Shared by VehicleSeriesActivity and the vehicle selection route; an OK result is parsed as
     * the selected series model.
     */
    private var carSeriesRequestCode = 1000
    /**
     * Used when the car marker's info window opens MyCarListActivity; an OK result reloads the
     * selected car from VehicleManager.
     */
    private var carRequestCode = 1001
    /**
     * Staff markers drawn by showStaffMarkers; the entries already here are removed from the map
     * before the new list is drawn.
     */
    private val markers: MutableList<Marker?> = mutableListOf()
    /**
     * Start of the stay-time measurement reported by trackStayTime; set when the view is created
     * and reset by each powerLocation value.
     */
    private var startTime=0L
    /**
     * Exposed through getMessageLiveData and setMessageLiveData so another component can read or
     * replace it.
     */
    private var messageLiveData: MutableLiveData<String> = MutableLiveData()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Order matters: binding and viewModel must exist before initView, because initView registers
     * observers on viewModel and listeners on binding views.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_one_click_power_home, container, false)
        val data = NioPowerCollectDataModel(context, NioPowerCollectDataModel.PowerupPage,
            NioPowerCollectDataModel.TPYE_View,
            NioPowerCollectDataModel.PowerupPage
        )
        // Reports a page view each time the view is created, so returning from the back stack is
        // counted again.
        TrackerEvent.trackCustomKVEvent(context, "PowerupPage", data.property)
        viewModel = ViewModelProvider(this).get(OneClickPowerHomeViewModel::class.java)

        binding.viewModel = viewModel
        // Lets data-bound expressions in the layout observe viewModel LiveData for as long as this
        // fragment is alive.
        binding.lifecycleOwner = this

        persistenceManager = PersistenceManager(context)
        // First value of the stay timer; if powerLocation never emits, stay time runs from here.
        startTime = System.currentTimeMillis()

        initView()

        // When the keyboard closes, searchText is set back to lastSearchText, discarding
        // unconfirmed edits; loadInitialData sets both to the same value, so closing the keyboard
        // restores it.
        manager = SoftKeyBroadManager(binding.root)
        manager.addListener(object : SoftKeyBroadManager.SoftKeyboardStateListener {
            override fun onKeyboardShown(keyboardHeightInPx: Int) {
                Timber.d("keyboard opened")
            }

            override fun onKeyboardHidden() {
                Timber.d("keyboard closed")
                viewModel.searchText().value = viewModel.lastSearchText().value
            }
        })
        return binding.root
    }

    /**
     * Wires every click and observer on the screen, then the map's info window in initMapWindow,
     * which must come last because it uses map, which is assigned partway through.
     */
    private fun initView() {
        binding.viewSix.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Closes the tooltip only while it is attached; returning false lets the touch
                // continue to viewSix's normal handling.
                if(tooltipView!=null&&tooltipView?.parent!=null){
                    tooltipView?.close()
                }
                return false
            }
        })
        // Enlarges the checkbox's touchable area by 50 on each side without changing its drawn
        // size.
        ViewTouchDelegateHelper.expandTouchArea(binding.checkBox, 50, 50, 50, 50)
        binding.editTextTwo.transformationMethod = UpperCaseTransform()

        binding.imageViewFive.setOnClickListener {
            val activity = this.activity
            if (activity != null)
                CustomerServiceUtil.dialCustomerService(activity)
        }

        // A null status is ignored; LOADING sets the loading view to state 0 and any other status
        // sets it to state 2.
        viewModel.networkStatus().observe(viewLifecycleOwner, { networkStatus ->
            networkStatus?.run {
                if (this == NetworkStatus.LOADING) {
                    binding.nioPowerLoadingView.setStatus(0)
                } else {
                    binding.nioPowerLoadingView.setStatus(2)
                }
            }
        })

        // The row forwards its click to the checkbox only when agreementChecked is true; otherwise
        // it only shows a toast and the box is untouched.
        binding.linearLayoutTen.setOnClickListener {
            if (viewModel.agreementChecked().value == true)
                binding.checkBox.performClick()
            else
                ToastUtil.showToast(context, "指定位置充电车资源紧张")
        }
        binding.checkBox.setOnClickListener {
            if (viewModel.agreementChecked().value != true) {
                // CompoundButton toggles before calling this listener, so flipping it again undoes
                // the click. From unchecked, the click makes it checked and switchChecked true;
                // this line unchecks it and switchChecked returns to false.
                binding.checkBox.isChecked = !binding.checkBox.isChecked
                ToastUtil.showToast(context, "指定位置充电车资源紧张")
            }
        }

        // Copies every checked change, including the revert above, into switchChecked.
        binding.checkBox.setOnCheckedChangeListener { _buttonView, isChecked ->

            run{
                if (isChecked)
                    viewModel.switchChecked().value = true
                else{
                    viewModel.switchChecked().value = false
                }

            }

        }

        // True shows linearLayoutSeven and hides constraintLayoutOne; false does the reverse and
        // clears textViewFour unless a series was picked, which the shared isCarSelected flag
        // records.
        viewModel.agreementState().observe(viewLifecycleOwner, {
            if (it == true) {
                binding.constraintLayoutOne.visibility = View.GONE
                binding.linearLayoutSeven.visibility = View.VISIBLE
            } else {
                binding.constraintLayoutOne.visibility = View.VISIBLE
                binding.linearLayoutSeven.visibility = View.GONE
                if (!isCarSelected) {
                    binding.textViewFour.text = ""
                }
            }
        })

        // The observer does nothing; its only effect is to keep carInfoLiveData active while the
        // view exists.
        viewModel.carInfoLiveData().observe(
            viewLifecycleOwner,
            { }
        )

        viewModel.carInfo().observe(
            viewLifecycleOwner,
            { carInfo ->
                run {
                    carInfo?.also {
                        // Converts the car to a series model by a JSON round trip through Gson:
                        // fields whose JSON names match are copied, all others keep their
                        // defaults.
                        val model = PeContext.gson().fromJson(
                            PeContext.gson().toJson(carInfo),
                            VehicleBrand.Series.Model::class.java
                        )

                        viewModel.carSeries().value = model
                    }
                }
            }
        )

        val contentView =
            LayoutInflater.from(context).inflate(
                com.nio.pe.niopower.commonbusiness.R.layout.pop_car_location_selector,
                null
            )
        // The layout root must be a CarLocationViewGroup; the cast fails otherwise.
        this.provinceWindowView = contentView as CarLocationViewGroup
        val provinces =
            resources.getStringArray(com.nio.pe.niopower.commonbusiness.R.array.veh_location_list)
        // Each province string becomes a TextView whose tag holds the same string, so the click
        // handler maps the tag back through Province.fromDescription.
        for (province in provinces) {
            val view = LayoutInflater.from(context)
                .inflate(com.nio.pe.niopower.commonbusiness.R.layout.item_car_location, null)
            val tv = view as TextView
            tv.text = province
            tv.gravity = Gravity.CENTER
            tv.tag = province
            tv.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(v: View?) {
                    run {
                        viewModel.provinceSelected().value =
                            Province.fromDescription(v!!.tag as String)
                        popupWindow?.dismiss()
                    }
                }
            })
            provinceWindowView.addView(tv)
        }

        // The IOnClick given here does nothing; picking a province is handled by each item's own
        // listener.
        binding.linearLayoutFour.setOnClickListener {
            showCarLocationPopup(provinceWindowView, object : IOnClick {
                override fun onClick(position: Int) {
                }
            })
        }

        binding.relativeLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: android.view.View?) {
                try {
                    // A car with a model id but no plate opens VehicleSeriesActivity seeded with
                    // its current series; any other state, including no car, goes to the vehicle
                    // selection route. Both use carSeriesRequestCode.
                    if (viewModel.carInfo().value != null && !(viewModel.carInfo().value!!.modelId.isNullOrEmpty()) && (viewModel.carInfo().value!!.plateNumber.isNullOrEmpty())) {
                        val intent = Intent(context, VehicleSeriesActivity::class.java)

                        intent.putExtra(
                            "key_selected_vehicle_series",
                            viewModel.carInfo().value!!.modelSeries
                        )
                        this@OneClickPowerHomeFragment.startActivityForResult(intent, carSeriesRequestCode)

                        return
                    }
                    ARouter.getInstance().build("/commonbusiness/vehicle_selection")
                        .navigation(activity, carSeriesRequestCode)

                } catch (ex: Exception) {
                    // Any exception while building or starting the navigation is reported to
                    // TouchQos and the click does nothing.
                    TouchQos.reportThrowable("cat0", ex)
                }
            }
        })
        map = binding.mapView.map

        // The current coupon UUID, which may be null, is passed to the Flutter list. The choice
        // comes back under PEFlutterModule.requestCode.
        binding.linearLayoutThree.setOnClickListener {
            // Parameters are built in a LinkedHashMap so they keep insertion order; the cast to a
            // non-null value map is unchecked, so a null couponUuid is passed through as is.
            val module = PEFlutterModule.getCurrent()
            val activity = requireActivity()
            val params: MutableMap<String, Any?> = LinkedHashMap()
            params["scene"] = "oneKeyPower"
            params["coupon_biz_code"] = "pe_external"
            params["couponUuid"] = viewModel.coupon.value?.couponUUID
            module.open2(activity, "couponlist", params as Map<String, Any>)
        }

        // Registers a new bindCarResult observer on each click. Which observer is used depends on
        // the current car: a non-null model id, even an empty one, with no plate takes the first
        // branch.
        binding.linearLayoutNine.setOnClickListener {
            val data = NioPowerCollectDataModel(context, NioPowerCollectDataModel.PowerupPage,
                NioPowerCollectDataModel.TPYE_Action,
                NioPowerCollectDataModel.PowerupPage_AddCar_Click
            )
            TrackerEvent.trackCustomKVEvent(context, "PowerupPage_AddCar_Click", data.property)

            if (viewModel.carInfo().value != null && viewModel.carInfo().value!!.modelId != null && (viewModel.carInfo().value!!.plateNumber.isNullOrEmpty())) {
                viewModel.bindCarResult().observe(
                    viewLifecycleOwner,
                    {
                        it?.run {
                            // A null error means the bind succeeded. This branch resets the car in
                            // the view model before saving the result as the selected car.
                            if (it.first == null) {
                                viewModel.resetCar()
                                VehicleManager.saveSelectedCar(
                                    this@OneClickPowerHomeFragment.requireContext(),
                                    it.second as UserCarInfo
                                )
                                viewModel.carInfo().value = it.second

                                // bindCarInfo and carSeries are cleared after carInfo is set, so
                                // the carInfo observer's series conversion runs before carSeries
                                // is emptied.
                                viewModel.bindCarInfo().value = null
                                viewModel.carSeries().value = null

                                // Calls the fragment's hidden-change callback directly as if the
                                // screen had just been shown again.
                                onHiddenChanged(false)
                            } else {
                                // Only a ValidationException produces a toast; any other error is
                                // dropped without feedback.
                                when (it.first) {
                                    is ValidationException -> {
                                        ToastUtil.showToast(
                                            context,
                                            (it.first as ValidationException).errorMessage
                                        )
                                    }
                                }
                            }
                        }
                    })
            } else {
                viewModel.bindCarResult().observe(
                    viewLifecycleOwner,
                    {
                        it?.run {
                            // Unlike the first branch, this one also needs a non-null result and
                            // does not reset the car first.
                            if (it.first == null && it.second != null) {
                                VehicleManager.saveSelectedCar(
                                    this@OneClickPowerHomeFragment.requireContext(),
                                    it.second as UserCarInfo
                                )
                                viewModel.carInfo().value = it.second
                                viewModel.bindCarInfo().value = null
                                viewModel.carSeries().value = null

                                onHiddenChanged(false)
                            } else {
                                when (it.first) {
                                    is ValidationException -> {
                                        ToastUtil.showToast(
                                            context,
                                            (it.first as ValidationException).errorMessage
                                        )
                                    }
                                }
                            }
                        }
                    })
            }
        }
        binding.textViewTwo.setOnClickListener {
            val data = NioPowerCollectDataModel(context, NioPowerCollectDataModel.PowerupPage,
                NioPowerCollectDataModel.TPYE_Action,
                NioPowerCollectDataModel.PowerupPage_CallPower_Click
            )
            TrackerEvent.trackCustomKVEvent(context, "PowerupPage_CallPower_Click", data.property)

            // checkCallPower returns a pair: first tells whether the request can go ahead and
            // second holds the message shown when it cannot.
            val isPrepared = viewModel.checkCallPower()
            if (isPrepared.first!!) {
                // A stored agreement skips the dialog; otherwise the request waits for the user to
                // agree.
                if (persistenceManager.getAgreementStatus()) {
                    observeCallPower()
                } else {
                    val agreement_dialog_content_view = View.inflate(
                        context,
                        R.layout.oneclickpower_oneclickpower_service_agreement,
                        null
                    )

                    tv_agreement = agreement_dialog_content_view?.findViewById(R.id.description)
                    cb_no_alert_next_time =
                        agreement_dialog_content_view?.findViewById(R.id.cb_no_alert_next_time)
                    // tv_agreement was just assigned, so the span's click handler attaches to the
                    // dialog's description view.
                    tv_agreement?.setText(getAgreementSpan())

                    CustomHintDialog(requireContext())
                        .setTitleText("温馨提示")
                        .setCustomContent(agreement_dialog_content_view)
                        .setCancelButton("", false, object : OnCancelClickListener {
                            override fun onCancelClick() {

                            }
                        })
                        .setConfirmButton("同意", true,
                            object : OnConfirmClickListener {
                                override fun onConfirmClick() {
                                    // the agreement is only remembered when "don't remind me" is checked
                                    observeCallPower(cb_no_alert_next_time?.isChecked == true)
                                }
                            })
                        .show()
                }
            } else {
                ToastUtil.showToast(context, isPrepared.second)
            }
        }
        // Back action: clears the plate text when no car is saved, resets the shared series flag,
        // records stay time and finishes the activity. observeCallPower also clicks it one second
        // after navigating to an order.
        binding.imageViewFour.setOnClickListener {
            clearPlateIfNoCar()
            isCarSelected = false
            val data = NioPowerCollectDataModel(context, NioPowerCollectDataModel.PowerupPage,
                NioPowerCollectDataModel.TPYE_Action,
                NioPowerCollectDataModel.PowerupPage_Back_Click
            )
            TrackerEvent.trackCustomKVEvent(context, "PowerupPage_Back_Click", data.property)
            trackStayTime()
            activity?.finish()
        }

        // Each location value also logs a pay-page event.
        viewModel.powerLocation().observe(viewLifecycleOwner, {
            // Stay time is measured from the latest powerLocation emission (from when the view
            // opened until the first one), because every new value resets startTime.
            startTime=System.currentTimeMillis()
            val data = NioPowerCollectDataModel(context, NioPowerCollectDataModel.PowerupPage,
                NioPowerCollectDataModel.TPYE_Action,
                NioPowerCollectDataModel.PowerupPayPage
            )
            TrackerEvent.trackCustomKVEvent(context, "PowerupPayPage", data.property)


            try {
                // No position, or a car without a plate, hides the info window and leaves the
                // marker where it was.
                if (it == null || TextUtils.isEmpty(viewModel.carInfo().value?.plateNumber)) {
                    carMarker?.hideInfoWindow()
                    return@observe
                }

                if (carMarker == null) {
                    carMarker = MapUtil.createCurrentLocationMarker(context, map, it)
                } else {
                    // Later positions move the existing marker instead of adding another one.
                    carMarker!!.position = it
                }


                carMarker?.showInfoWindow()
            } catch (e: Exception) {
                // Map errors are reported to TouchQos under a category tag so the observer never
                // throws.
                TouchQos.reportThrowable("cat1", e)
            }
        })

        binding.linearLayoutSix.setOnClickListener {
            ARouter.getInstance().build("/niopowerlibrary/position_selection")
                .navigation(this.activity, requestCodeLocation)
        }

        // Tapping toggles the tooltip: close it while shown, otherwise build a new one above the
        // icon.
        binding.imageViewSix.setOnClickListener {
            if (tooltipView != null && tooltipView!!.isShown) {
                tooltipView!!.close()
            } else {
                tooltipView = ViewTooltip.on(it)
                    .position(ViewTooltip.Position.TOP)
                    .text("90kW超级充电宝，为你极速加电")
                    .textColor(Color.WHITE)
                    .color(Color.BLACK)
                    .corner(10)
                    .distanceWithView(0)
                    .show()
            }
        }

        initMapWindow()
    }

    /**
     * Observes the call result. An error with one particular result code shows only its message;
     * any other error shows a refresh dialog. On success the order is looked up to choose payment
     * or detail, using the coupon first when one is selected. carSelectedTemp decides whether the
     * agreement is stored once the order succeeds.
     */
    private fun observeCallPower(carSelectedTemp:Boolean= false) {
        viewModel.callPowerResult().observe(
            viewLifecycleOwner,
            {
                it?.run {
                    if (it.first != null) {
                        if (it.first?.result?.resultCode == "niopower_validation_error_abcdefg_hijkmnl_tyd") {
                            it.first?.result?.message?.let { message ->
                                ToastUtil.showToast(
                                    context,
                                    message
                                )
                            }
                            return@observe
                        }

                        // An empty server message falls back to a fixed text so the dialog always
                        // has content.
                        var errorMessage = it.first?.result?.message
                        if (TextUtils.isEmpty(errorMessage))
                            errorMessage = "请求出错"

                        CommonAlertDialog.Builder(requireContext())
                            .setContent(errorMessage!!)
                            .setSingleButton("刷新", object : OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    // The only button reloads view model data and leaves the user
                                    // on this screen to try again.
                                    viewModel.refresh()
                                }
                            })
                            .build()
                            .show()
                    } else {
                        // Captured before the coupon call, because the inner lambdas shadow it
                        // with their own results.
                        val orderId = it.second
                        // The coupon is used only when one is selected and its UUID is non-empty;
                        // otherwise the order is opened directly.
                        if (viewModel.coupon.value != null && ((!TextUtils.isEmpty(viewModel.coupon.value?.couponUUID)))) {
                            viewModel.useCoupon(
                                it.second!!,
                                viewModel.coupon.value?.couponUUID!!
                            ).observe(viewLifecycleOwner, {
                                // Coupon use failed: the order already exists, so after the user
                                // acknowledges, the flow still opens payment or detail for it.
                                if (it?.first != null) {
                                    var errorMessage =
                                        it?.first?.result?.message
                                    if (TextUtils.isEmpty(errorMessage))
                                        errorMessage = "使用卡券失败"

                                    CommonAlertDialog.Builder(requireContext())
                                        .setContent(errorMessage!!)
                                        .setSingleButton(
                                            "我知道了",
                                            object : OnClickListener {
                                                override fun onClick(dialog: DialogInterface, which: Int) {
                                                    if (orderId != null) {
                                                        viewModel.getOrder(orderId)
                                                            .observe(viewLifecycleOwner, {
                                                                // An order with unpaid payment info opens
                                                                // third-party payment; one with no payment info, or
                                                                // already paid, opens order detail.
                                                                if (it?.paymentInfo != null && it.paymentInfo.isNotPay()) {
                                                                    ARouter.getInstance()
                                                                        .build("/commonbusiness/pay_with_third_part_payment")
                                                                        .withString(
                                                                            "common_business_pay_business_type",
                                                                            PayType.ONE_CLICK_POWER_PAY.name
                                                                        )
                                                                        .withString(
                                                                            "orderId",
                                                                            orderId
                                                                        )
                                                                        .navigation()
                                                                } else {
                                                                    ARouter.getInstance()
                                                                        .build("/oneclickpower/order_detail")
                                                                        .withString(
                                                                            "orderId",
                                                                            orderId
                                                                        )
                                                                        .navigation()
                                                                }

                                                                // Waits one second on the main thread and then
                                                                // clicks back, so this screen finishes after the
                                                                // next screen opens; timer errors are ignored.
                                                                Observable.timer(
                                                                    1,
                                                                    TimeUnit.SECONDS
                                                                )
                                                                    .observeOn(
                                                                        AndroidSchedulers.mainThread()
                                                                    )
                                                                    .subscribe(
                                                                        {
                                                                            binding.imageViewFour.performClick()
                                                                        },
                                                                        {}
                                                                    )
                                                            })
                                                    }
                                                }
                                            })
                                        .build()
                                        .show()
                                } else {
                                    // The agreement is stored only on this success path; when
                                    // coupon use fails it is not stored.
                                    if (carSelectedTemp) {
                                        persistenceManager.saveAgreementStatus(true)
                                    }

                                    if (orderId != null) {
                                        viewModel.getOrder(orderId)
                                            .observe(viewLifecycleOwner, {
                                                if (it?.paymentInfo != null && it.paymentInfo.isNotPay()) {
                                                    ARouter.getInstance()
                                                        .build("/commonbusiness/pay_with_third_part_payment")
                                                        .withString(
                                                            "common_business_pay_business_type",
                                                            PayType.ONE_CLICK_POWER_PAY.name
                                                        )
                                                        .withString("orderId", orderId)
                                                        .navigation()
                                                } else {
                                                    ARouter.getInstance()
                                                        .build("/oneclickpower/order_detail")
                                                        .withString("orderId", orderId)
                                                        .navigation()
                                                }

                                                Observable.timer(1, TimeUnit.SECONDS)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(
                                                        {
                                                            binding.imageViewFour.performClick()
                                                        },
                                                        {}
                                                    )
                                            })
                                    }
                                }
                            })

                        } else {

                            // Without a coupon the agreement is stored before the order lookup,
                            // once the call itself has succeeded.
                            if (carSelectedTemp) {
                                persistenceManager.saveAgreementStatus(true)
                            }

                            if (orderId != null) {
                                viewModel.getOrder(orderId).observe(viewLifecycleOwner, {
                                    // The test is inverted compared with the coupon branches: only
                                    // payment info that exists and is paid opens detail, while
                                    // null payment info opens payment. For example, a null order
                                    // leads here to payment but to detail in the branches above.
                                    if (it?.paymentInfo != null && !it.paymentInfo.isNotPay()) {
                                        ARouter.getInstance()
                                            .build("/oneclickpower/order_detail")
                                            .withString("orderId", orderId)
                                            .navigation()
                                    } else {
                                        ARouter.getInstance()
                                            .build("/commonbusiness/pay_with_third_part_payment")
                                            .withString(
                                                "common_business_pay_business_type",
                                                PayType.ONE_CLICK_POWER_PAY.name
                                            )
                                            .withString("orderId", orderId)
                                            .navigation()
                                    }

                                    Observable.timer(1, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            {
                                                binding.imageViewFour.performClick()
                                            },
                                            {}
                                        )
                                })
                            }

                        }
                    }
                }
            }
        )
    }

    /**
     * Removes every marker drawn earlier, then draws one per staff member; POWER_MOBILE and
     * CHARGER get their own marker styles and any other type gets none.
     */
    private fun showStaffMarkers(staffList: List<Staff>) {
        if (markers.size > 0) {
            for (marker in markers) {
                marker?.remove()
            }
        }
        for (staff in staffList) {
            val latLng = LatLng(staff.latitude, staff.longitude)
            when (staff.type) {
                Staff.Type.POWER_MOBILE -> markers.add(MapUtil.createPowerMobileMarker(context, map, latLng))
                Staff.Type.CHARGER -> markers.add(MapUtil.createChargerMarker(context, map, latLng))
                else -> {
                }
            }
        }
    }

    /**
     * Sets up the car marker's info window, its click, visibility tied to carInfo, and map click
     * and marker click handling.
     */
    private fun initMapWindow() {
        val infoWindowAdapter = object : TencentMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker?): View? {
                // Only the car marker, and only while a car is known, gets the custom plate number
                // view; every other case returns null.
                if (carMarker != null && marker == carMarker) {
                    if (viewModel.carInfo().value != null) {
                        val dialog = View.inflate(context, R.layout.niopower_car_plate_number_view, null)

                        val textView = dialog.findViewById<TextView>(R.id.tv_plate_number)
                        textView.setText(viewModel.carInfo().value?.plateNumber)

                        return dialog
                    }
                }

                return null
            }

            override fun getInfoContents(marker: Marker?): View? {
                return null
            }

        }

        map.setInfoWindowAdapter(infoWindowAdapter)
        map.setOnInfoWindowClickListener(object : TencentMap.OnInfoWindowClickListener {
            override fun onInfoWindowClickLocation(x: Int, y: Int, width: Int, height: Int) {
            }

            // Clicking the info window opens the car list in select mode; the chosen car comes
            // back under carRequestCode.
            override fun onInfoWindowClick(marker: Marker?) {
                val intent = Intent(context, MyCarListActivity::class.java)
                intent.putExtra("KEY_OPERATION", "key_operation_select")
                startActivityForResult(intent,carRequestCode)
            }
        })

        viewModel.carInfo().observe(viewLifecycleOwner, {
            // A car without a plate hides the marker; otherwise it is shown again with a rebuilt
            // info window.
            if (it == null || TextUtils.isEmpty(it.plateNumber)) {
                carMarker?.isVisible = false
                return@observe
            } else {
                carMarker?.isVisible = true
            }

            carMarker?.refreshInfoWindow()
            carMarker?.showInfoWindow()
            // The high z-index draws the car marker above markers that have a lower z-index, such
            // as staff markers.
            carMarker?.zIndex = 9999
        })

        map.setOnMarkerClickListener(object : TencentMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker?): Boolean {
                // Returning true consumes every marker click, so the map's default marker click
                // handling never runs.
                return true
            }
        })
        // Tapping the map closes the keyboard, which also triggers the restore of the search text.
        map.setOnMapClickListener {
            activity?.apply {
                hideKeyboard(this)
            }
        }
    }

    /**
     * Does nothing when no view has focus; otherwise hides the keyboard using the focused view's
     * window token.
     */
    fun hideKeyboard(activity: Activity) {
        if (activity.currentFocus != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding, map and viewLifecycleOwner are ready for
        // loadInitialData.
        loadInitialData()
    }

    /**
     * Clears location, POI, position, search text and coupon, then refreshes. If arguments exist
     * they must contain a position LatLng (the non-null assertion throws otherwise); the camera
     * moves there at the given zoom, and a POI lookup fills poi and locationName.
     */
    private fun loadInitialData() {
        viewModel.apply {
            locationName().value = null
            poi().value=null
            position().value = null
            searchText().value = null
            coupon.value = null
            refresh()
        }

        val bundle = arguments
        if (bundle != null) {
            val location = bundle.getParcelable<LatLng>("position")!!
            // Both current and last search text are set to the same value, so closing the keyboard
            // restores it.
            viewModel.searchText().value = "20"
            viewModel.lastSearchText().value = "20"
            // Puts the cursor after any text already bound into the field.
            if (!TextUtils.isEmpty(binding.editTextOne.text))
                binding.editTextOne.setSelection(binding.editTextOne.text.length)

            val update =
                CameraUpdateFactory.newLatLngZoom(location, bundle.getFloat("zoom"))
            map.moveCamera(update)
            viewModel.position().value = location

            // Shifts the camera by 150dp vertically after centering, so the chosen point sits away
            // from the middle of the screen.
            val padding = CameraUpdateFactory.scrollBy(0f, -ViewUtil.dpToPx(context, 150f))
            map.animateCamera(padding)

            viewModel.queryPoi(location.latitude, location.longitude).observe(
                viewLifecycleOwner, {
                    viewModel.poi().value = it
                    viewModel.locationName().value = it?.poi
                }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are handled; cancelled or failed results leave all state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCodeLocation) {
                val location = data?.getSerializableExtra("location") as NioPowerLocation?
                location?.run {
                    setLocation(this)
                }
            } else if (requestCode == PEFlutterModule.requestCode) {
                // The Flutter result map's "data" entry is a JSON string parsed into a Coupon; a
                // missing map or entry gives null, and Gson returns null for a null string, so the
                // coupon is cleared.
                viewModel.coupon.value = PeContext.gson().fromJson(
                    ((data?.getSerializableExtra(PEFlutterModule.tag) as? MutableMap<String, String>)?.get("data")),
                    Coupon::class.java
                )
            } else if (requestCode == carSeriesRequestCode) {
                // The extra holds a JSON series model despite the variable's name; parsing it sets
                // carSeries, and the shared flag keeps agreementState from clearing textViewFour.
                val year = data?.getStringExtra("key_selected_vehicle")
                viewModel.carSeries().value = PeContext.gson().fromJson(
                    year,
                    VehicleBrand.Series.Model::class.java
                )

               isCarSelected=true
            } else if (requestCode == carRequestCode) {
               // The car list stores its choice in VehicleManager, so the car is read back from
               // there and the info window is rebuilt with the new plate.
               var userCarInfo = VehicleManager.getSelectedCar(requireContext())
               viewModel.carInfo().value =userCarInfo
               refreshCarMarkerInfo()
            }
        }
    }

    /**
     * Empties the plate text only when VehicleManager holds no selected car; a missing context
     * skips the check and any error is reported to TouchQos.
     */
    fun clearPlateIfNoCar() {
        try {
            if (context != null) {
                if (VehicleManager.getSelectedCar(context!!) == null) {
                    binding.textViewFour.text = ""
                }
            }
        } catch (ex: Exception) {
            TouchQos.reportThrowable("cat2", ex)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each fragment lifecycle callback forwards to the map view so its rendering follows the
        // fragment.
        binding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()

        // Reloads view model data each time the screen returns to the foreground.
        viewModel.refresh()

    }

    override fun onStart() {
        context;
        super.onStart()
        binding.mapView.onStart()
    }


    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    /**
     * Stores the picked location as position, name and POI, then centers at a fixed zoom of 14 and
     * applies the same 150dp offset as loadInitialData.
     */
    private fun setLocation(location: NioPowerLocation) {
        val latLng = location.toLatLng()
        viewModel.position().value = latLng
        viewModel.locationName().value = location?.name
        viewModel.poi().value=location.toPOI()

        var update = CameraUpdateFactory.newLatLngZoom(latLng, 14f)
        val padding = CameraUpdateFactory.scrollBy(0f, -ViewUtil.dpToPx(context, 150f))
        map.moveCamera(update)
        map.animateCamera(padding)
    }

    /**
     * Changes the host window's alpha; any error is printed and ignored. The popup dismiss
     * listener uses it to restore full opacity with 1.0.
     */
    private fun setWindowAlpha(alpha: Float) {
        try {
            activity?.apply {
                val lp = window.attributes
                lp.alpha = alpha
                window.attributes = lp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun showCarLocationPopup(view: View, click: IOnClick) {
        // A new popup wraps the shared provinceWindowView each time and replaces the stored
        // reference.
        this.popupWindow = CarLocationPopupWindow(requireContext(), view, click)
        popupWindow!!.showAtLocation(binding.constraintLayoutFour, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        popupWindow!!.setOnDismissListener(object :PopupWindow.OnDismissListener{
            override fun onDismiss() {
                setWindowAlpha(1.0f)
            }

        })
    }

    /**
     * Rebuilds the car marker's info window from the current carInfo; does nothing before the
     * marker exists.
     */
    private fun refreshCarMarkerInfo() {
        carMarker?.refreshInfoWindow()
    }

    /**
     * Companion state is static, so it is shared by every instance and outlives a single fragment.
     */
    companion object {
        @JvmStatic
        fun newInstance() = OneClickPowerHomeFragment()

        /**
         * Set when a series is picked and cleared by the back action; agreementState checks it
         * before clearing the plate text.
         */
        private var isCarSelected = false

        fun isCarSelected(): Boolean {
            return isCarSelected
        }

        fun setCarSelected(isCarSelected: Boolean) {
            this.isCarSelected = isCarSelected
        }

        /**
         * Shared like isCarSelected. The main screen clears it on every tab change.
         */
        private var needRefresh = false

        /**
         * Only sets the flag; the shown code never reads it.
         */
        fun setNeedRefresh(needRefresh: Boolean) {
            this.needRefresh = needRefresh
        }
    }
    /**
     * Builds the agreement sentence with the title from H5Link, or a default when absent; the
     * bracketed title is colored, bold and clickable. A click opens the link's URL with
     * ACTION_VIEW and does nothing when the URL is null.
     */
    fun getAgreementSpan(): SimpleText {
        val serviceAgreement = H5Link.getServiceAgreement()
        val text = SimpleText.from(
            "呼叫一键加电服务前，请同意" +
                    "《" + (serviceAgreement?.second ?: "单次一键加电服务规则") + "》"
        )
            .all(
                "《" + (serviceAgreement?.second
                    ?: "单次一键加电服务规则") + "》"
            )
            .textColor(R.color.niopower)
            .bold()
            .onClick(tv_agreement) { _, _, _ ->
                val url = serviceAgreement?.first
                if (url != null) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        return text
    }

    /**
     * Getter and setter let callers share or replace the message LiveData; replacing it does not
     * move observers already attached to the old one.
     */
    fun getMessageLiveData(): MutableLiveData<String> {
        return messageLiveData
    }

    fun setMessageLiveData(messageLiveData: MutableLiveData<String>) {
        this.messageLiveData = messageLiveData
    }

    /**
     * Stay time is whole seconds by integer division: 12,345 ms since startTime gives 12. It is
     * wrapped as JSON under OTHER_PARA_KEY before sending.
     */
    fun trackStayTime(){
        var staytime= (System.currentTimeMillis()-startTime)/1000
        val eventTracker= HashMap<String, String>()
        val extraMapL = HashMap<String, Any>()
        extraMapL[TrackerEvent.STAY_TIME_KEY] =staytime
        eventTracker[TrackerEvent.OTHER_PARA_KEY] = PeContext.gson().toJson(extraMapL)
        TrackerEvent.PowerupPayPageDuration(requireContext(),eventTracker)
    }
}
