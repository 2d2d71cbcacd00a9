/*
 * Shows one one-click power order: a Tencent map with charger, vehicle and staff ("fellow")
 * markers, a list of service progress steps, and actions to call the staff member or customer
 * service. onCreate injects orderId, binds the layout to OrderDetailViewModel and registers
 * observers. It then reassigns viewModel.orderId at start, on retry and on every polling tick, and
 * the screen reacts only to the view model's order and stepInfo LiveData. Each order update either
 * hands off to the pay screen or redraws the markers, split by ended versus active status, and
 * refreshes the step list. That list shows the latest four steps unless collapseClick has set
 * expanded. The activity forwards each lifecycle callback to the map view.
 */
package com.nio.pe.niopower.oneclickpower.view

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.evsano.common.base.utils.PollingRequest
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceProgress
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView
import com.nio.pe.niopower.niopowerlibrary.util.CustomerServiceUtil
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.nio.pe.niopower.oneclickpower.R
import com.nio.pe.niopower.oneclickpower.databinding.NiopowerActivityOrderDetailBinding
import com.nio.pe.niopower.oneclickpower.view.adapter.OrderProgressAdapter
import com.nio.pe.niopower.oneclickpower.viewmodel.OrderDetailViewModel
import com.nio.pe.niopower.utils.Router
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import pub.devrel.easypermissions.EasyPermissions
import java.util.ArrayList

/**
 * Other screens open this page through this ARouter path and pass the order id as the "orderId"
 * string extra.
 */
@Route(path = "/oneclickpower/order_detail")
class OrderDetailActivity : TransBaseActivity() {

    /**
     * All four are assigned in onCreate or initView; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: NiopowerActivityOrderDetailBinding
    private lateinit var viewModel: OrderDetailViewModel
    private lateinit var map: TencentMap
    private lateinit var progressAdapter: OrderProgressAdapter

    /**
     * These are live map markers, and null means the marker is not on the map. The marker-drawing
     * methods remove, recreate or move them, and the camera fitting afterwards reads the positions
     * of whichever markers remain.
     */
    private var chargerMarker: Marker? = null
    private var vehicleMarker: Marker? = null
    private var fellowMarker: Marker? = null

    /**
     * True when the progress list shows every step; false trims it to the latest four. Only
     * collapseClick changes it.
     */
    private var expanded = false

    /**
     * Set by ARouter.inject from the intent extra and left null when the caller passed none.
     */
    @Autowired(name = "orderId")
    @JvmField
    var orderId: String? = null

    /**
     * The toggle label from the last collapseClick, kept so its arrow icon can be swapped.
     */
    private var toggleView: TextView? = null

    /**
     * Handed to OrderProgressAdapter once at creation; this class never adds to it afterwards.
     */
    private val steps = ArrayList<ServiceProgress.ServiceStep>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the last step of onCreate, which reads orderId.
        ARouter.getInstance().inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.niopower_activity_order_detail)
        viewModel = ViewModelProvider(this).get(OrderDetailViewModel::class.java)
        binding.viewModel = viewModel
        binding.setLifecycleOwner(this)
        binding.navigationBar.setBackListener(this::onBackClick)
        binding.navigationBar.setTitle("订单详情")
        // map has to be assigned before initView, which configures its info windows and listeners.
        map = binding.mapView.map
        initView()
        // Runs last so that the observers registered in initView are already in place for the
        // first order result.
        viewModel.orderId.value = orderId
    }

    private fun initView() {
        binding.avatarView.setDefaultAvatar(R.drawable.niopower_staff_default_avatar)
        // Starts at status 0; onOrderChanged later sets 1 for a null order and 2 once data
        // arrives.
        binding.loadingView.setStatus(0)
        binding.loadingView.setRetryListener(object : NioPowerLoadingView.OnRetryListener {
            override fun retry() {
                // Retry just reassigns the same id, the same step that onCreate and each polling
                // tick perform.
                viewModel.orderId.value = orderId
            }
        })
        //分发触摸事件，因为地图内会拖动地图改变位置，所以不能拦截地图的触摸事件
        binding.mapView.getChildAt(0).setOnTouchListener(this::handleMapTouch)

        // The navigation bar's extra icon opens callCustomerService.
        binding.navigationBar.setOptIcon(R.drawable.niopower_call_customer_service)
        binding.navigationBar.setOptIconVisibility(true)
        binding.navigationBar.setOptIconListener(this::callCustomerService)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        progressAdapter = OrderProgressAdapter(steps);
        binding.recyclerView.adapter = progressAdapter

        // Info windows are built from the marker's tag. AddressMarkData fills the title and
        // address layout, and FellowMarkData fills the title, distance and time layout. Any other
        // tag, including none, returns null from getInfoWindow.
        map.setInfoWindowAdapter(object : TencentMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker?): View? {
                if (marker?.tag is AddressMarkData) {
                    val view = View.inflate(
                        this@OrderDetailActivity,
                        R.layout.niopower_map_info_window_address_view,
                        null
                    )
                    val tag = marker.tag as AddressMarkData
                    view.findViewById<TextView>(R.id.tv_title).text = tag.title
                    view.findViewById<TextView>(R.id.tv_address).text = tag.address
                    return view
                } else if (marker?.tag is FellowMarkData) {
                    val view = View.inflate(
                        this@OrderDetailActivity,
                        R.layout.niopower_map_info_window_fellow_view,
                        null
                    )
                    val tag = marker.tag as FellowMarkData
                    view.findViewById<TextView>(R.id.tv_fellow_title).text = tag.title
                    view.findViewById<TextView>(R.id.tv_fellow_distance).text = tag.distance
                    view.findViewById<TextView>(R.id.tv_fellow_time).text = tag.time
                    return view
                }
                return null
            }

            override fun getInfoContents(marker: Marker?): View? {
                return null
            }
        })
        //允许地图同时显示所有覆盖物
        map.enableMultipleInfowindow(true)
        // Polling starts before the observers are registered; it is tied to the activity
        // lifecycle.
        startPolling()
        viewModel.order.observe(this, this::onOrderChanged)
        viewModel.stepInfo.observe(this, this::onStepsChanged)
        // Any tap on the map, like a marker tap on ended orders, opens the service progress page.
        binding.mapView.map.setOnMapClickListener(this::onMapClick)
        binding.callFellowIcon.setOnClickListener(this::onContactClick)
    }

    /**
     * Rounds to the nearest pixel. For example, 50dp at density 2.75 gives 50 × 2.75 + 0.5 =
     * 138.0, which becomes 138.
     */
    private fun dpToPx(dp: Float): Int {
        val scale = resources.displayMetrics.density
        return (dp * scale + 0.5F).toInt()
    }

    /**
     * Only values strictly above 1000 switch to kilometres with one decimal. For example, 1000
     * gives "1000m" and 2340 gives "2.3km". String.format uses the default locale, so the decimal
     * separator can vary.
     */
    private fun formatDistance(meters: Int): String {
        return if (meters > 1000) {
            var mKm = String.format("%.1f", meters / 1000.0)
            "${mKm}km"
        } else {
            "${meters}m"
        }
    }

    /**
     * Splits seconds into days, hours and minutes, drops leftover seconds and skips zero parts.
     * For example, 90061 gives 1 day, 1 hour and 1 minute, so the result is "1天1小时1分钟". Anything
     * under 60 seconds, including zero or negative input, yields "1分钟".
     */
    private fun formatDuration(seconds: Int): String {
        var timeStr = ""
        val day = seconds / (24 * 60 * 60);
        val hour = (seconds - day * 24 * 60 * 60) / 3600;
        val minute = (seconds - day * 24 * 60 * 60 - hour * 3600) / 60
        val second = (seconds - day * 24 * 60 * 60 - hour * 3600 - minute * 60) / 1

        if (day > 0) {
            timeStr = "${day}天"
        }
        if (hour > 0) {
            timeStr += "${hour}小时"
        }
        if (minute > 0) {
            timeStr += "${minute}分钟"
        }
        return if (TextUtils.isEmpty(timeStr)) {
            "1分钟"
        } else {
            timeStr
        }
    }

    /**
     * The icon is centred on the point through the (0.5, 0.5) anchor; callers set the position
     * right after adding the marker.
     */
    private fun addMarker(resId: Int): Marker {
        return map.addMarker(
            MarkerOptions().icon(BitmapDescriptorFactory.fromResource(resId)).anchor(0.5f, 0.5f)
        )
    }

    /**
     * While a finger is down or moving on the map, the scroll container is told not to intercept
     * touches, so drags pan the map instead of scrolling the page. ACTION_UP hands interception
     * back. Returning false leaves the event unconsumed so the map still receives it.
     */
    private fun handleMapTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            binding.scrollContainer.requestDisallowInterceptTouchEvent(false)
        } else {
            binding.scrollContainer.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    /**
     * Logged-in users get an IM chat with the id from TencentIMApplication, and nothing happens if
     * that id is null. Logged-out users get the customer service dialer.
     */
    private fun callCustomerService(v: View) {
        if (PeAccountManager.isLogin2()) {
            val imId = TencentIMApplication.getXiaoNengImId()
            if (imId != null) {
                Router.openChat(imId, 1)
            }
        } else {
            CustomerServiceUtil.dialCustomerService(this)
        }
    }

    /**
     * A null order only switches the loading view to status 1.
     */
    private fun onOrderChanged(order: OneClickPowerOrder?) {
        if (order == null) {
            binding.loadingView.setStatus(1)
        } else {
            //当待支付的订单状态变为已创建，未支付的时候，需要继续支付，所以跳转到支付页面，并且关闭本页面
            if (order.status == OneClickPowerOrder.Status.CREATED && order.paymentInfo.isNotPay()) {
                // After finish() the method keeps going, so markers and steps are still drawn on
                // the closing page.
                finish()
                ARouter.getInstance().build("/oneclickpower/pay_order").withString("orderId", order.orderId)
                    .navigation()
            }
            binding.loadingView.setStatus(2)
            // Cancelled, terminated and finished orders get static charger and vehicle markers,
            // and from then on any marker tap opens service progress. Every other status gets live
            // markers that include the staff position.
            if (order.status == OneClickPowerOrder.Status.CANCELED || order.status == OneClickPowerOrder.Status.TERMINATED || order.status == OneClickPowerOrder.Status.FINISHED) {
                showEndedOrderMarkers(order)
                bindMarkerClick()
            } else {
                showActiveOrderMarkers(order)
            }
            if (expanded) {
                updateOrderProgress(order.stepInfo)
            } else {
                // In collapsed mode only the latest four steps are shown, in their original order.
                // For example, [a,b,c,d,e,f] reversed is [f,e,d,c], the first four are [f,e,d,c],
                // and reversing again gives [c,d,e,f].
                if (viewModel.order.value!!.stepInfo.size > 4) {
                    val list = viewModel.order.value?.stepInfo?.reversed()
                        ?.subList(0, 4)
                    updateOrderProgress(list!!.reversed())
                } else {
                    updateOrderProgress(order.stepInfo)
                }
            }
        }
    }

    /**
     * Applies the same last-four trimming to the view model's separate stepInfo stream. When the
     * list is collapsed, a null value leaves the list unchanged. Either way, the loading view
     * moves to status 2.
     */
    private fun onStepsChanged(steps: ArrayList<ServiceProgress.ServiceStep>?) {
        if (expanded) {
            updateOrderProgress(steps)
        } else {
            steps?.let {
                val list =
                    if (steps.size > 4)
                        steps.reversed().subList(0, 4)
                            .reversed() else steps
                updateOrderProgress(list)
            }
        }
        binding.loadingView.setStatus(2)
    }

    private fun onMapClick(latLng: LatLng) {
        ARouter.getInstance().build("/oneclickpower/service_progress").withString(
            "orderId", viewModel.orderId.value
        ).navigation()
    }

    private fun onContactClick(root: View) {
        contactFellow()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * The map view needs every activity lifecycle callback forwarded to it; each override here
     * calls the superclass first. release has an empty body.
     */
    override fun onDestroy() {
        super.onDestroy()
        release()
        binding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        binding.mapView.onRestart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    private fun release() {

    }

    /**
     * Replaces any earlier marker click listener. Returning false does not mark the click as
     * consumed.
     */
    private fun bindMarkerClick() {
        map.setOnMarkerClickListener(object : TencentMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker?): Boolean {
                ARouter.getInstance().build("/oneclickpower/service_progress").withString(
                    "orderId", viewModel.orderId.value
                ).navigation()
                return false
            }
        })
    }

    /**
     * The charger and vehicle markers are created once and then moved. The staff marker depends on
     * resourceType's name and on the latest step code, which is the last element of stepInfo, so
     * stepInfo must hold at least one step. A staff latitude or longitude of exactly 0.0 counts as
     * unknown and draws no staff marker.
     */
    private fun showActiveOrderMarkers(order: OneClickPowerOrder?) {
        if (order == null) {
            return
        }
        if (chargerMarker == null) {
            chargerMarker = addMarker(R.drawable.niopower_charger_location)
        }
        val charger = order.charger
        // A null charger leaves the charger marker at its previous position.
        charger.let {
            val latitude = charger?.latitude
            val longitude = charger?.longitude
            if (it != null) {
                chargerMarker?.position = LatLng(charger.latitude, charger.longitude)
            }
        }

        if (vehicleMarker == null) {
            vehicleMarker = addMarker(R.drawable.niopower_vehicle_location)
        }
        val pickupInfo = order.pickupInfo
        // The vehicle marker moves only when both pickup coordinates are non-null.
        if (pickupInfo != null) {
            if (pickupInfo.latitude != null && pickupInfo.longitude != null) {
                vehicleMarker?.position = LatLng(pickupInfo.latitude!!, pickupInfo.longitude!!)
            }
        }
        // For CS orders the old staff marker is always removed first, and a new one is added only
        // for the step codes handled below.
        if (order.resourceType?.name == "CS") {
            //最新的服务进度
            val step = order.stepInfo.reversed()[0]
            val stepCode = step.code
            if (fellowMarker != null) {
                fellowMarker?.remove()
                fellowMarker = null
            }
            // Before and while the staff member travels, the label shows distance and time to the
            // pickup spot from carParkingDistanceAndTime.
            if (stepCode == "ORDER_CREATED" || stepCode == "STAFF_SET_OFF") {
                val staffInfo = order.staffInfo
                if (staffInfo != null && staffInfo.latitude != 0.0 && staffInfo.longitude != 0.0) {
                    fellowMarker = addMarker(R.drawable.niopower_fellow_location)
                    fellowMarker?.position =
                        LatLng(
                            staffInfo.latitude,
                            staffInfo.longitude
                        )
                    val chargerDistanceAndTime = staffInfo.carParkingDistanceAndTime
                    if (chargerDistanceAndTime != null) {
                        chargerDistanceAndTime.distance
                        chargerDistanceAndTime.duration
                        val distanceStr = formatDistance(chargerDistanceAndTime.distance)
                        val durationStr = formatDuration(chargerDistanceAndTime.duration)
                        fellowMarker?.tag =
                            FellowMarkData("距离取车位置: ", distanceStr, durationStr)
                    }
                    // Called even when no distance data set a tag; the info window adapter then
                    // returns null for this marker.
                    fellowMarker?.showInfoWindow()
                }
            } else if (stepCode == "STAFF_ARRIVED") {
                //显示到充电桩群的距离和时间
                val staffInfo = order.staffInfo
                if (staffInfo != null && staffInfo.latitude != 0.0 && staffInfo.longitude != 0.0) {
                    fellowMarker = addMarker(R.drawable.niopower_fellow_location)
                    fellowMarker?.position =
                        LatLng(staffInfo.latitude, staffInfo.longitude)
                    val chargerDistanceAndTime = staffInfo.chargerDistanceAndTime
                    if (chargerDistanceAndTime != null) {
                        chargerDistanceAndTime.distance
                        chargerDistanceAndTime.duration
                        val distanceStr = formatDistance(chargerDistanceAndTime.distance)
                        val durationStr = formatDuration(chargerDistanceAndTime.duration)
                        fellowMarker?.tag =
                            FellowMarkData("距离充电桩群: ", distanceStr, durationStr)
                    }
                    fellowMarker?.showInfoWindow()
                }
            } else if (stepCode == "START_CHARGE") {
                val staffInfo = order.staffInfo
                if (staffInfo != null && staffInfo.latitude != 0.0 && staffInfo.longitude != 0.0) {
                    fellowMarker = addMarker(R.drawable.niopower_fellow_location)
                    fellowMarker?.position = LatLng(staffInfo.latitude, staffInfo.longitude)
                    fellowMarker?.showInfoWindow()
                }
            } else if (stepCode == "END_CHARGE") {
                val staffInfo = order.staffInfo
                if (staffInfo != null && staffInfo.latitude != 0.0 && staffInfo.longitude != 0.0) {
                    fellowMarker = addMarker(R.drawable.niopower_fellow_location)
                    fellowMarker?.position = LatLng(staffInfo.latitude, staffInfo.longitude)
                    val carParkingDistanceAndTime = staffInfo.carParkingDistanceAndTime
                    if (carParkingDistanceAndTime != null) {
                        carParkingDistanceAndTime.distance
                        carParkingDistanceAndTime.duration
                        val distanceStr = formatDistance(carParkingDistanceAndTime.distance)
                        val durationStr = formatDuration(carParkingDistanceAndTime.duration)
                        fellowMarker?.tag =
                            FellowMarkData("距离还车位置: ", distanceStr, durationStr)
                    }
                    fellowMarker?.showInfoWindow()
                }
            } else if (stepCode == "RESOURCE_ARRANGED") {
                fellowMarker?.remove()
            }
        } else if (order.resourceType?.name == "PM") {
            //移除充电桩和专员标记
            chargerMarker?.remove()
            chargerMarker = null
            fellowMarker?.remove()
            fellowMarker = null
            val step = order.stepInfo.reversed()[0]
            val stepCode = step.code

            if (stepCode == "ORDER_CREATED" || stepCode == "STAFF_SET_OFF") {
                val staffInfo = order.staffInfo
                if (staffInfo != null && staffInfo.latitude != 0.0 && staffInfo.longitude != 0.0) {
                    fellowMarker = addMarker(R.drawable.niopower_fellow_pm_location)
                    fellowMarker?.position =
                        LatLng(staffInfo.latitude, staffInfo.longitude)
                    val distanceAndTime = staffInfo.carParkingDistanceAndTime
                    if (distanceAndTime != null) {
                        distanceAndTime.distance
                        distanceAndTime.duration
                        val distanceStr = formatDistance(distanceAndTime.distance)
                        val durationStr = formatDuration(distanceAndTime.duration)
                        fellowMarker?.tag =
                            FellowMarkData("距离取还车位置: ", distanceStr, durationStr)
                    }
                    fellowMarker?.showInfoWindow()
                }
            } else if (stepCode == "RESOURCE_ARRANGED") {
                fellowMarker?.remove()
            } else {
                val staffInfo = order.staffInfo
                if (staffInfo != null && staffInfo.latitude != 0.0 && staffInfo.longitude != 0.0) {
                    fellowMarker = addMarker(R.drawable.niopower_fellow_pm_location)
                    fellowMarker?.position = LatLng(staffInfo.latitude, staffInfo.longitude)
                    fellowMarker?.showInfoWindow()
                }
            }
        } else {
            //拿到最新的service step
            val step = order.stepInfo.reversed()[0]
            val stepCode = step.code
            //remove all markers
            chargerMarker?.remove()
            chargerMarker = null
            vehicleMarker?.remove()
            vehicleMarker = null
            fellowMarker?.remove()
            fellowMarker = null

            //vehicle
            val vehInfo = order.pickupInfo
            if (vehInfo != null && vehInfo.latitude != null && vehInfo.longitude != null) {
                if (vehInfo.latitude != 0.0 && vehInfo.longitude != 0.0) {
                    vehicleMarker = addMarker(R.drawable.niopower_vehicle_location)
                    vehicleMarker?.position =
                        LatLng(vehInfo.latitude!!, vehInfo.longitude!!)
                    vehicleMarker?.showInfoWindow()
                }
            }

            //fellow
            val staffInfo = order.staffInfo
            if (staffInfo != null && staffInfo.latitude != 0.0 && staffInfo.longitude != 0.0) {
                fellowMarker = addMarker(R.drawable.niopower_fellow_location)
                fellowMarker?.position =
                    LatLng(
                        staffInfo.latitude,
                        staffInfo.longitude
                    )
                fellowMarker?.showInfoWindow()
            }
            if (stepCode == "RESOURCE_ARRANGED") {
                fellowMarker?.remove()
                fellowMarker = null
            }
        }
        // With two or more markers the camera fits their bounds with 50dp padding. With exactly
        // one it centres on that point, and with none it stays where it is.
        val builder = LatLngBounds.Builder()
        val points = mutableListOf<LatLng>()
        chargerMarker?.position?.let {
            points.add(it)
        }
        vehicleMarker?.position?.let {
            points.add(it)
        }
        fellowMarker?.position?.let {
            points.add(it)
        }
        if (points.size > 1) {
            builder.include(points)
            val cameraUpdate =
                CameraUpdateFactory.newLatLngBounds(
                    builder.build(),
                    dpToPx(50F)
                )
            map.animateCamera(cameraUpdate)
        } else if (points.size == 1) {
            val cameraUpdate = CameraUpdateFactory.newLatLng(
                points.first()
            )
            map.animateCamera(cameraUpdate)
        }
    }

    /**
     * Rebuilds markers from scratch for finished orders. The charger marker appears when a charger
     * is present and the vehicle marker when both pickup coordinates are non-null; no staff marker
     * is drawn. The camera frames whichever markers exist.
     */
    private fun showEndedOrderMarkers(order: OneClickPowerOrder?) {
        if (order == null) {
            return
        }
        //remove all markers
        chargerMarker?.remove()
        chargerMarker = null
        vehicleMarker?.remove()
        vehicleMarker = null
        fellowMarker?.remove()
        fellowMarker = null
        val charger = order.charger
        charger.let {
            if (it != null) {

                val latitude = it.latitude
                val longitude = it.longitude
                chargerMarker = addMarker(R.drawable.niopower_charger_location)
                chargerMarker?.position = LatLng(latitude, longitude)
            }
        }
        val pickupInfo = order.pickupInfo
        if (pickupInfo != null) {
            if (pickupInfo.latitude != null && pickupInfo.longitude != null) {
                vehicleMarker = addMarker(R.drawable.niopower_vehicle_location)
                vehicleMarker?.position = LatLng(pickupInfo.latitude!!, pickupInfo.longitude!!)
            }
        }
        val builder = LatLngBounds.Builder()
        var count = 0
        chargerMarker?.position?.let { builder.include(it); count++ }
        vehicleMarker?.position?.let { builder.include(it); count++ }
        if (count > 0) {
            val cameraUpdate =
                CameraUpdateFactory.newLatLngBounds(builder.build(), dpToPx(50F))
            map.animateCamera(cameraUpdate)
        }
    }

    /**
     * PollingRequest receives interval 60 and the activity lifecycle; each tick reassigns orderId
     * to the view model, just like retry.
     */
    private fun startPolling() {
        PollingRequest(
            60L,
            lifecycle = lifecycle,
            pollingFunc = {
                viewModel.orderId.value = orderId
            }
        ).startPolling()
    }

    /**
     * Does nothing until the stepInfo LiveData holds a value. Expanding shows every step of the
     * current order's stepInfo. Collapsing re-trims to the latest four only when there are more
     * than four, since shorter lists are already shown in full.
     */
    fun collapseClick(view: View) {
        if (viewModel.stepInfo.value == null) {
            return;
        }
        val tv = view as TextView
        toggleView = tv
        if (!expanded) {
            expanded = true
            tv.text = "收起"
            val collapseUp =
                resources.getDrawable(R.drawable.common_collapse_up_icon)
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the icon does not appear.
            collapseUp.setBounds(0, 0, collapseUp.minimumWidth, collapseUp.minimumHeight)
            toggleView!!.setCompoundDrawables(null, null, collapseUp, null)
            viewModel.order.value?.stepInfo?.let { updateOrderProgress(it) }
        } else {
            expanded = false
            tv.text = "展开"
            val collapseDown =
                resources.getDrawable(R.drawable.common_collapse_down_icon)
            collapseDown.setBounds(0, 0, collapseDown.minimumWidth, collapseDown.minimumHeight)
            toggleView!!.setCompoundDrawables(null, null, collapseDown, null)
            if ((viewModel.order.value?.stepInfo?.size ?: 0) > 4) {
                val list = viewModel.order.value?.stepInfo?.reversed()
                    ?.subList(0, 4)
                updateOrderProgress(list!!.reversed())
            }
        }
    }

    /**
     * A null list is ignored and the adapter keeps its current steps.
     */
    fun updateOrderProgress(list: List<ServiceProgress.ServiceStep>?) {
        if (list != null) {
            progressAdapter.updateProgressList(list)
        }
    }

    /**
     * A null or empty staff phone falls back to the helpdesk number. With CALL_PHONE already
     * granted the dialer opens with the phone number. Otherwise a rationale dialog leads to a
     * permission request with code 911, and this call returns without dialing.
     */
    fun contactFellow() {
        val staffInfo = viewModel.order.value?.staffInfo
        if (TextUtils.isEmpty(staffInfo?.phone)) {
            contactHelpdesk()
            return
        }
        viewModel.order.value?.staffInfo?.phone?.let {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it")))
            } else {
                PermissionUtil.showRational(
                    this,
                    "需要先允许加电拨打电话权限",
                    object : PermissionUtil.IRationalCallback {
                        override fun callback() {
                            EasyPermissions.requestPermissions(
                                this@OrderDetailActivity,
                                "您将收到电话权限的系统提示，请放心选择允许。若拒绝APP可能无法正常运行",
                                911,
                                Manifest.permission.CALL_PHONE
                            )
                        }

                    })
            }
        }
    }

    /**
     * Same permission flow as contactFellow, but it always dials the fixed helpdesk number.
     */
    fun contactHelpdesk() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:021-00000000")
                )
            )
        } else {
            PermissionUtil.showRational(
                this,
                "需要先允许加电拨打电话权限",
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        EasyPermissions.requestPermissions(
                            this@OrderDetailActivity,
                            "您将收到电话权限的系统提示，请放心选择允许。若拒绝APP可能无法正常运行",
                            911,
                            Manifest.permission.CALL_PHONE
                        )
                    }

                })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to EasyPermissions so it can dispatch the outcome of the 911
        // CALL_PHONE request to this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
