/*
 * Shows a one-click-power order's service progress on a Tencent map. A PollingRequest repeatedly
 * writes the order id into the view model. Changes to the view model's order are handled by
 * onOrderChanged, which chooses between the finished layout and the in-progress layout of markers.
 * The charger, vehicle and staff markers live in three nullable fields that are reused, moved or
 * rebuilt on each update. Each marker's tag type picks its info-window layout. onCreate must
 * assign binding, viewModel, map and orderId before initView runs, and each activity lifecycle
 * callback is forwarded to the map view.
 */
package com.nio.pe.niopower.oneclickpower.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.common.base.utils.PollingRequest
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceProgress
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.oneclickpower.R
import com.nio.pe.niopower.oneclickpower.databinding.OneclickpowerActivityServiceProgressBinding
import com.nio.pe.niopower.oneclickpower.viewmodel.ServiceProgressViewModel
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

/**
 * Reached through this router path; the caller passes the order as the "orderId" string extra.
 */
@Route(
    path = "/oneclickpower/service_progress"
)
class ServiceProgressActivity : TransBaseActivity() {
    val defaultZoom: Float = 14f

    /**
     * These four are set in onCreate before initView, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: OneclickpowerActivityServiceProgressBinding
    private lateinit var viewModel: ServiceProgressViewModel
    private lateinit var map: TencentMap
    private lateinit var orderId: String

    /**
     * A null marker field means that marker is not on the map; hideInfoWindows and the camera
     * fitting read these fields after every update.
     */
    private var vehicleMarker: Marker? = null
    private var chargerMarker: Marker? = null
    private var staffMarker: Marker? = null


    /**
     * Scales by screen density and adds 0.5 before truncating, so the result is rounded to the
     * nearest pixel: 50dp at density 3.0 gives 150.5, which becomes 150.
     */
    private fun dp2px(dpValue: Float): Int {
        val scale: Float = resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Values above 1000 are shown in km with one decimal, so 1534 gives "1.5km" and exactly 1000
     * stays "1000m"; String.format uses the default locale, so the decimal separator can vary.
     */
    private fun formatDistance(distance: Int): String {
        if (distance > 1000) {
            // Converting the divisor to Double forces floating division; integer division would
            // turn 1534 into 1.
            val distanceKm = distance / 1000.toDouble()
            return String.format("%.1f", distanceKm) + "km"
        } else {
            return "${distance}m"
        }
    }

    /**
     * Splits a count of seconds into days, hours and minutes and joins only the non-zero parts,
     * e.g. 90061 gives 1 day, rest 3661, 1 hour, rest 61, 1 minute, so the result is "1天1小时1分钟";
     * leftover seconds are not shown.
     */
    private fun formatDuration(duration: Int): String {
        val day = duration / (24 * 3600)
        var rest = duration - day * 24 * 3600

        val hour = rest / 3600
        rest -= hour * 3600

        val minute = rest / 60
        rest -= minute * 60

        val second = rest / 1

        var result = ""
        if (day > 0) {
            result += ("${day}天")
        }
        if (hour > 0) {
            result += ("${hour}小时")
        }
        if (minute > 0) {
            result += ("${minute}分钟")
        }

        // Anything under 60 seconds, including 0, produces no parts, so it is reported as one
        // minute.
        if (TextUtils.isEmpty(result)) {
            result = "1分钟"
        }

        return result
    }

    /**
     * The icon is centred on the point, and the marker has no position until the caller sets one.
     */
    private fun addMarker(resId: Int): Marker {
        return map.addMarker(
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(resId))
                .anchor(0.5f, 0.5f)
        )
    }

    private fun initView() {
        // The layout is chosen by the marker's tag: AddressMarkData gets the title and address
        // view, FellowMarkData gets the title, distance and time view, and any other tag, or none,
        // returns null.
        map.setInfoWindowAdapter(object : TencentMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker?): View? {
                val data = marker?.tag
                var infoWindow: View? = null

                if (data is AddressMarkData) {
                    infoWindow = View.inflate(
                        this@ServiceProgressActivity,
                        R.layout.niopower_map_info_window_address_view,
                        null
                    )
                    infoWindow.findViewById<TextView>(R.id.tv_title).text = data.title
                    infoWindow.findViewById<TextView>(R.id.tv_address).text = data.address

                } else if (data is FellowMarkData) {
                    infoWindow = View.inflate(
                        this@ServiceProgressActivity,
                        R.layout.niopower_map_info_window_fellow_view,
                        null
                    )
                    infoWindow.findViewById<TextView>(R.id.tv_fellow_title).text = data.title
                    infoWindow.findViewById<TextView>(R.id.tv_fellow_distance).text = data.distance
                    infoWindow.findViewById<TextView>(R.id.tv_fellow_time).text = data.time
                }

                return infoWindow
            }

            override fun getInfoContents(marker: Marker?): View? {
                return null
            }
        })

        // Lets several markers show their info windows at once, which the update methods rely on
        // when they call showInfoWindow on more than one marker.
        map.enableMultipleInfowindow(true)

        // Observers are registered with the activity as lifecycle owner before polling starts, so
        // the first order delivered is handled.
        viewModel.order.observe(this, ::onOrderChanged)
        viewModel.orderStatus.observe(this, ::onStepChanged)

        startPolling()
    }

    /**
     * The charger and vehicle markers are created once and then moved, while the staff marker is
     * rebuilt on each call; the branch is chosen by the resource type name "CS", "PM" or anything
     * else.
     */
    private fun showOrderMarkers(order: OneClickPowerOrder?) {
        if (null == order) {
            return
        }

        if (null == chargerMarker) {
            chargerMarker = addMarker(R.drawable.niopower_charger_location)
        }

        // With no charger, the marker keeps its earlier position or has none.
        order.charger?.let { charger ->
            chargerMarker?.position = LatLng(charger.latitude, charger.longitude)
            chargerMarker?.tag = AddressMarkData("桩群名称：", charger.name)
        }

        if (null == vehicleMarker) {
            vehicleMarker = addMarker(R.drawable.niopower_vehicle_location)
        }

        // The vehicle marker is moved only when both coordinates are non-null; unlike the fallback
        // branch, a 0.0 pair is accepted here.
        order.pickupInfo?.let { pickupInfo ->
            //当还车的经纬度存在值时
            if (null != pickupInfo.latitude && null != pickupInfo.longitude) {
                vehicleMarker?.position = LatLng(pickupInfo.latitude!!, pickupInfo.longitude!!)
                vehicleMarker?.tag =
                    AddressMarkData("取还车位置: ", pickupInfo.poiName ?: "未知")
            }

        }

        // The current step is the last entry of stepInfo, and an empty list throws
        // IndexOutOfBoundsException here.
        if (order.resourceType?.name == "CS") {
            val stepCode = order.stepInfo.reversed()[0].code
            // The old staff marker is removed before each step is drawn, so repeated polls never
            // stack staff markers.
            staffMarker?.remove()
            staffMarker = null
            when (stepCode) {
                "STAFF_ARRIVED" -> {
                    // In every step, a staff position with either coordinate equal to 0.0 is not
                    // drawn, and the info window is shown only when the matching distance-and-time
                    // data exists.
                    order.staffInfo?.let { staffInfo ->
                        if (staffInfo.latitude != 0.0 && staffInfo.longitude != 0.0) {
                            staffMarker = addMarker(R.drawable.niopower_fellow_location)
                            staffMarker?.position =
                                LatLng(staffInfo.latitude, staffInfo.longitude)
                            staffInfo.chargerDistanceAndTime?.let {
                                staffMarker?.tag = FellowMarkData(
                                    "距离充电桩群: ",
                                    formatDistance(it.distance),
                                    formatDuration(it.duration)
                                )
                                staffMarker?.showInfoWindow()
                            }
                        }
                    }
                }
                "START_CHARGE" -> {
                    // No tag is set here, so the adapter returns null for this marker's window.
                    order.staffInfo?.let { staffInfo ->
                        if (staffInfo.latitude != 0.0 && staffInfo.longitude != 0.0) {
                            staffMarker = addMarker(R.drawable.niopower_fellow_location)
                            staffMarker?.position =
                                LatLng(staffInfo.latitude, staffInfo.longitude)
                            staffMarker?.showInfoWindow()
                        }
                    }
                }
                "END_CHARGE" -> {
                    order.staffInfo?.let { staffInfo ->
                        if (staffInfo.latitude != 0.0 && staffInfo.longitude != 0.0) {
                            staffMarker = addMarker(R.drawable.niopower_fellow_location)
                            staffMarker?.position =
                                LatLng(staffInfo.latitude, staffInfo.longitude)
                            staffInfo.carParkingDistanceAndTime?.let {
                                staffMarker?.tag = FellowMarkData(
                                    "距离还车位置: ",
                                    formatDistance(it.distance),
                                    formatDuration(it.duration)
                                )
                                staffMarker?.showInfoWindow()
                            }
                        }
                    }
                }
                "ORDER_CREATED", "STAFF_SET_OFF" -> {
                    order.staffInfo?.let { staffInfo ->
                        if (staffInfo.latitude != 0.0 && staffInfo.longitude != 0.0) {
                            staffMarker = addMarker(R.drawable.niopower_fellow_location)
                            staffMarker?.position =
                                LatLng(staffInfo.latitude, staffInfo.longitude)
                            staffInfo.carParkingDistanceAndTime?.let {
                                staffMarker?.tag = FellowMarkData(
                                    "距离取车位置: ",
                                    formatDistance(it.distance),
                                    formatDuration(it.duration)
                                )
                                staffMarker?.showInfoWindow()
                            }

                        }
                    }
                }
                "RESOURCE_ARRANGED" -> {
                    staffMarker?.remove()
                }
            }
        } else if (order.resourceType?.name == "PM") {
            //移除充电桩图标
            chargerMarker?.remove()
            // PM orders never keep a charger marker, and the vehicle marker stays where the update
            // above put it.
            chargerMarker = null
            staffMarker?.remove()
            staffMarker = null
            when (order.stepInfo.reversed()[0].code) {
                "ORDER_CREATED", "STAFF_SET_OFF" -> {
                    order.staffInfo?.let { staffInfo ->
                        if (staffInfo.latitude != 0.0 && staffInfo.longitude != 0.0) {
                            // PM staff use their own icon; only these two steps get a distance
                            // label, and other steps show an untagged marker.
                            staffMarker = addMarker(R.drawable.niopower_fellow_pm_location)
                            staffMarker?.position =
                                LatLng(staffInfo.latitude, staffInfo.longitude)
                            staffInfo.carParkingDistanceAndTime?.let {
                                staffMarker?.tag = FellowMarkData(
                                    "距离取还车位置: ",
                                    formatDistance(it.distance),
                                    formatDuration(it.duration)
                                )
                                staffMarker?.showInfoWindow()
                            }

                        }
                    }
                }
                "RESOURCE_ARRANGED" -> {
                    staffMarker?.remove()
                }
                else -> {
                    order.staffInfo?.let { staffInfo ->
                        if (staffInfo.latitude != 0.0 && staffInfo.longitude != 0.0) {
                            staffMarker = addMarker(R.drawable.niopower_fellow_pm_location)
                            staffMarker?.position =
                                LatLng(staffInfo.latitude, staffInfo.longitude)
                            staffMarker?.showInfoWindow()
                        }
                    }
                }
            }
        } else {
            // Every marker is removed and rebuilt here, no charger marker is drawn, and the
            // vehicle marker needs non-zero coordinates.
            val stepCode = order.stepInfo.reversed()[0].code

            chargerMarker?.remove()
            chargerMarker = null
            vehicleMarker?.remove()
            vehicleMarker = null
            staffMarker?.remove()
            staffMarker = null

            order.pickupInfo?.let {
                if (null != it.latitude && null != it.longitude
                    && it.latitude != 0.0 && it.longitude != 0.0
                ) {
                    vehicleMarker = addMarker(R.drawable.niopower_vehicle_location)
                    vehicleMarker?.position = LatLng(it.latitude!!, it.longitude!!)
                    vehicleMarker?.tag = AddressMarkData("取还车位置: ", it.poiName ?: "未知")
                    vehicleMarker?.showInfoWindow()
                }
            }

            order.staffInfo?.let {
                if (it.latitude != 0.0 && it.longitude != 0.0) {
                    // The staff marker is always added when its coordinates are non-zero, then
                    // removed again for RESOURCE_ARRANGED.
                    staffMarker = addMarker(R.drawable.niopower_fellow_location)
                    staffMarker?.position = LatLng(it.latitude, it.longitude)
                    staffMarker?.showInfoWindow()
                }
            }

            when (stepCode) {
                "RESOURCE_ARRANGED" -> {
                    staffMarker?.remove()
                    staffMarker = null
                }
            }
        }

        //显示完成后缩放
        val builder = LatLngBounds.Builder()
        // The camera fits every marker that has a position, with 50dp of padding on each side;
        // with none it stays where it was.
        var count = 0
        // After the PM or fallback branch the charger marker is null, so only the vehicle and
        // staff markers are fitted.
        this.chargerMarker?.position?.let {
            builder.include(it)
            count++
        }
        this.vehicleMarker?.position?.let {
            builder.include(it)
            count++
        }
        this.staffMarker?.position?.let {
            builder.include(it)
            count++
        }
        if (count > 0) {
            this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), dp2px(50f)))
        }
    }

    /**
     * For a finished order, all markers are removed and only the charger and vehicle markers are
     * rebuilt, each showing its address window; no staff marker is drawn.
     */
    private fun showFinishedMarkers(order: OneClickPowerOrder?) {
        if (null == order) {
            return
        }

        chargerMarker?.remove()
        chargerMarker = null
        vehicleMarker?.remove()
        vehicleMarker = null
        staffMarker?.remove()
        staffMarker = null

        order.charger?.let { charger ->
            chargerMarker = addMarker(R.drawable.niopower_charger_location)
            chargerMarker?.position = LatLng(charger.latitude, charger.longitude)
            chargerMarker?.tag = AddressMarkData("桩群名称：", charger.name)
            chargerMarker?.showInfoWindow()
        }

        order.pickupInfo?.let {
            // Only null coordinates are rejected here; a 0.0 pair is still placed.
            if (null != it.latitude && null != it.longitude) {
                vehicleMarker = addMarker(R.drawable.niopower_vehicle_location)
                vehicleMarker?.position = LatLng(it.latitude!!, it.longitude!!)
                vehicleMarker?.tag = AddressMarkData("取还车位置: ", it.poiName ?: "未知")
                vehicleMarker?.showInfoWindow()
            }
        }

        //显示完成后缩放
        val builder = LatLngBounds.Builder()
        // The camera fits only the charger and vehicle markers; with one marker the bounds are
        // that single point.
        var count = 0
        this.chargerMarker?.position?.let {
            builder.include(it)
            count++
        }
        this.vehicleMarker?.position?.let {
            builder.include(it)
            count++
        }
        if (count > 0) {
            this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), dp2px(50f)))
        }
    }

    /**
     * A null order is ignored. Canceled, terminated and finished orders use the finished layout,
     * and every other status uses the in-progress layout.
     */
    private fun onOrderChanged(order: OneClickPowerOrder?) {
        if (null == order) {
            return;
        }
        //当订单取消／终止／完成后
        if (order.status == OneClickPowerOrder.Status.CANCELED
            || order.status == OneClickPowerOrder.Status.TERMINATED
            || order.status == OneClickPowerOrder.Status.FINISHED
        ) {
            //过滤掉不必要点击，只接收地址标记点点击，且开启监听时显示信息窗时，有效
            setMarkerClickListener()
            // The marker click listener is installed only on this path, and it replaces any
            // earlier one each time a finished order arrives.
            showFinishedMarkers(order)
        } else {
            showOrderMarkers(order)
        }

        //设置地址信息标记点显隐规则
        setMapClickListener()
    }

    /**
     * Only the finished status swaps the two images; other statuses leave both images as they are,
     * so the swap is never reversed.
     */
    private fun onStepChanged(status: String?) {
        status ?: return
        if (status == ServiceProgress.ServiceStep.STATUS_FINISHED) {
            binding.imageView10.visibility = View.VISIBLE
            binding.imageView9.visibility = View.GONE
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun setMapClickListener() {
        // This is the same map object held in the map field; each order update installs the
        // listener again, replacing the previous one.
        binding.mapView.map.setOnMapClickListener { hideInfoWindows(it) }
    }

    /**
     * The clicked point is ignored, and every marker's info window is hidden.
     */
    private fun hideInfoWindows(lng: LatLng) {
        vehicleMarker?.hideInfoWindow()
        chargerMarker?.hideInfoWindow()
        staffMarker?.hideInfoWindow()
    }

    //设置地址信息标记点显隐规则
    private fun setMarkerClickListener() {
        // Returns true only for an address marker whose window is already shown; clicks on every
        // other marker return false.
        map.setOnMarkerClickListener(object : TencentMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker?): Boolean {
                if (null != marker && marker.tag is AddressMarkData) {
                    return marker.isInfoWindowShown
                }
                return false
            }
        })
    }

    /**
     * Each tick writes the same orderId into viewModel.orderId with a period of 60, and the
     * activity lifecycle is handed to PollingRequest.
     */
    private fun startPolling() {
        PollingRequest(
            period = 60, pollingFunc = {
                viewModel.orderId.value = orderId
            },
            lifecycle = lifecycle
        ).startPolling()
    }

    private fun stopPolling() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before the view model is attached to it, and the lifecycle owner
        // lets the layout's bindings observe LiveData.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.oneclickpower_activity_service_progress
        )
        viewModel = ViewModelProvider(this).get(ServiceProgressViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.navigationBar.setTitle("服务进程")
        binding.navigationBar.setBackListener(::onBackClick)

        map = binding.mapView.map
        // A missing extra becomes an empty string, which is still written on every poll.
        orderId = intent.getStringExtra("orderId") ?: ""

        // initView runs last because it uses map and viewModel, and polling reads orderId.
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPolling()
        binding.mapView.onDestroy()
    }

    /**
     * Each lifecycle callback calls super first and then forwards the same event to the map view.
     */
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
}
