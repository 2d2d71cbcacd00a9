/*
 * Shows a destination on a Tencent-backed map alongside the device's own position, and offers
 * navigation through installed map apps, sending the destination to a car, and extra action
 * buttons. The destination bean comes from router injection, or failing that from the
 * "location_detail" query parameter of the launching intent. onCreated then builds the map, asks
 * for permission and a location fix, draws the destination and builds the action column, in that
 * order. The latest fix and the destination bean are shared state handed to the action and
 * send-to-car services. Lifecycle callbacks forward to the MapView and start or stop sensor
 * listening on the current-position pin.
 */
package com.nio.lego.widget.map.tencent.ui

import android.Manifest
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.nio.lego.lgrouter.LgRouter
import com.nio.lego.lib.bocote.LgLog
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.location.LgLocationBean
import com.nio.lego.lib.core.utils.ImageUtils
import com.nio.lego.lib.core.utils.JsonUtils
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.base.BaseActivity
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.lego.widget.dialog.LgOptionDialog
import com.nio.lego.widget.dialog.data.LgOptionItem
import com.nio.lego.widget.map.api.LgCommonMap
import com.nio.lego.widget.map.api.location.LgLatLng
import com.nio.lego.widget.map.api.marker.LgMarker
import com.nio.lego.widget.map.api.marker.LgMarkerOptions
import com.nio.lego.widget.map.api.util.LgMapNavigatorUtils
import com.nio.lego.widget.map.tencent.LgTencentMap
import com.nio.lego.widget.map.tencent.R
import com.nio.lego.widget.map.tencent.databinding.LgWidgetMapCnLocationDetailBinding
import com.nio.lego.widget.map.tencent.entity.DetailActionBean
import com.nio.lego.widget.map.tencent.entity.LgLocationDetailBean
import com.nio.lego.widget.map.tencent.ui.service.IDetailActionService
import com.nio.lego.widget.map.tencent.ui.service.ISendCarService
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.nio.lego.widget.core.R as CoreR

/**
 * 地点详情页：展示目标地点与当前位置，并提供导航、发送到车和扩展操作入口
 */
class LgLocationDetailActivity : BaseActivity<LgWidgetMapCnLocationDetailBinding>() {

    /**
     * Filled by LgRouter.inject or by the intent query; if it stays null, no destination marker,
     * address text or navigation click listener is set.
     */
    var detailBean: LgLocationDetailBean? = null

    /**
     * Each entry becomes one button under the locator button; null or empty adds none.
     */
    var actionList: MutableList<DetailActionBean>? = null

    /**
     * Latest device fix; null until the first location callback, and passed as-is to both
     * services.
     */
    private var location: LgLocationBean? = null

    /**
     * Assigned in initMap, which onCreated calls before requestLocation and showDetail, since both
     * use it.
     */
    private lateinit var lgMap: LgCommonMap
    private lateinit var mapView: MapView
    /**
     * pokeMarker marks the destination and pinMarker the device; each is removed before a
     * replacement is added, so at most one of each is on the map.
     */
    private var pokeMarker: LgMarker? = null
    private var pinMarker: LgMarker? = null
    /**
     * Created only on first use, which happens only in the routed send-to-car branch.
     */
    private val logLazy = lazy { LgLog.getLogger("") }
    private val log get() = logLazy.value

    override fun getViewBinding(
        inflater: LayoutInflater, savedInstanceState: Bundle?
    ): LgWidgetMapCnLocationDetailBinding {
        return LgWidgetMapCnLocationDetailBinding.inflate(layoutInflater)
    }

    override fun onCreated(savedInstanceState: Bundle?) {

        // Injection runs before the null check, so a routed bean wins over the query parameter.
        LgRouter.inject(this)
        v.titleBar.setNavigationOnClickListener(::onBackClick)

        if (detailBean == null) {
            detailBean =
                JsonUtils.fromJson(intent?.data?.getQueryParameter("location_detail")
                    , LgLocationDetailBean::class.java)
        }

        // The comparison with true keeps the entry hidden when the bean or flag is null.
        if (detailBean?.isSendToCar == true){
            v.sendCarLayout.visibility = View.VISIBLE
            v.sendCarLayout.setOnClickListener(::onSendToCarClick)
        }

        v.bottomBarLayout.apply {
            val shape = GradientDrawable()
            shape.setColor(ContextCompat.getColor(this@LgLocationDetailActivity,
                CoreR.color.lg_widget_core_color_bg_default))

            val radius = this@LgLocationDetailActivity.resources
                .getDimension(CoreR.dimen.lg_widget_core_location_picker_radius)

            // 仅上方两个角为圆角
            if (radius > 0) {
                // cornerRadii holds x/y pairs in the order top-left, top-right, bottom-right,
                // bottom-left, so the first four values round only the top edge.
                val radii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
                shape.cornerRadii = radii
            }
            background = shape
        }

        initMap()
        requestLocation()
        showDetail()
        initActionBar()
    }

    private fun initActionBar() {
        // The locator button is added first, so it sits above the custom actions; tapping it
        // re-centres the camera on the destination.
        v.actionLayout.let { viewGroup ->
            viewGroup.context.getDrawable(R.drawable.lg_widget_core_icon_locator_s)?.let { drawable ->
                val view = ActionIconTextView(viewGroup.context).apply {
                    setIconAndText(drawable,
                        detailBean?.locationText,
                        viewGroup.context.getColor(R.color.lg_widget_core_color_text_primary))
                    setRoundedBackground(
                        viewGroup.resources.getDimension(CoreR.dimen.lg_widget_core_location_picker_radius),
                        viewGroup.context.getColor(R.color.lg_widget_core_color_bg_default)
                    )
                }
                viewGroup.addView(view)
                view.setOnClickListener(::moveToDetail)
            }

            // The bean's textColor is used as the button background, falling back to the map
            // action colour when null.
            actionList?.forEach { bean ->
                val view = ActionIconTextView(viewGroup.context).apply {
                    setIconAndText(bean.icon, bean.text)
                    setRoundedBackground(
                        viewGroup.resources.getDimension(CoreR.dimen.lg_widget_core_location_picker_radius),
                        bean.textColor
                            ?: viewGroup.context.getColor(R.color.lg_widget_map_color_action_bg)
                    )
                }

                val params: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                // Gives each custom button 14dp of space above it; the locator button is added
                // with default params.
                params.topMargin = UiUtils.dpToPx(viewGroup.context, 14f)
                viewGroup.addView(view, params)
                view.setOnClickListener { onActionClick(bean, it) }
            }
        }
    }

    /**
     * Out-of-range input falls back to the origin: lat 95.0 fails the -90..90 check, a toast is
     * shown and (0.0, 0.0) is returned.
     */
    private fun validateLatLng(lat: Double, lgn: Double): LgLatLng {
        val validLat = lat in -90.0..90.0
        val validLgn = lgn in -180.0..180.0

        return if (validLat && validLgn) {
            LgLatLng(lat, lgn)
        } else {
            val content = getString(R.string.lg_widget_map_location_detail_illegal)
            LgToastUtils.showText(content)
            LgLatLng(0.0, 0.0)
        }
    }

    private fun requestLocation() {
        // The location request runs inside the first permission callback, whose two arguments are
        // not inspected.
        AppEngines.permissionEngine?.askLgPermission(this, mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        ), { _, _ ->
            AppEngines.locationEngine?.getLocation({ locationBean ->
                this@LgLocationDetailActivity.location = locationBean

                // Removing the old pin first keeps a single pin when fixes arrive repeatedly.
                pinMarker?.remove()
                pinMarker = lgMap.addMarker(LgMarkerOptions(LgLatLng(locationBean.latitude,
                    locationBean.longitude),
                    ImageUtils.drawableResToBitmap(applicationContext, R.drawable.lg_widget_map_icon_pin),
                    zIndex = 1f))
                // Stop then start so the sensor is bound to the new marker, not the removed one.
                lgMap.stopSensorListening()
                lgMap.startSensorListening(this, pinMarker!!)
            }, { errorCode, errMsg ->
                LgToastUtils.showText("定位失败:${errMsg}")
            }, lifecycleScope)
        }, null, null, null)
    }

    private fun moveToDetail(view: View) {
        detailBean?.let {
            // Uses zoom 15, the same level showDetail uses on first display.
            lgMap.moveCamera(LgLatLng(it.lat, it.lgn), 15f)
        }
    }

    private fun onActionClick(actionBean: DetailActionBean, view: View) {
        // If no service is registered, the click does nothing.
        val service = LgRouter.getService(IDetailActionService::class.java)
        service?.performAction(actionBean, detailBean, location)
    }

    private fun initMap() {
        mapView = v.mapView
        lgMap = LgCommonMap(LgTencentMap(mapView.map, applicationContext))
    }

    private fun showDetail() {
        detailBean?.let { bean ->
            val lngLat = validateLatLng(bean.lat, bean.lgn)
            pokeMarker?.remove()
            pokeMarker = lgMap.addMarker(LgMarkerOptions(lngLat,
                ImageUtils.drawableResToBitmap(applicationContext, R.drawable.lg_widget_map_icon_poke)))
            lgMap.moveCamera(lngLat, 15f)
            v.addressText.text = bean.address
            v.descriptionText.text = bean.description
            v.navigatorLayout.setOnClickListener {
                showNavigationDialog(lngLat, bean, it)
            }
        }
    }

    private fun showNavigationDialog(lngLan: LgLatLng, bean: LgLocationDetailBean, v: View) {
        // With no map app installed, a toast is shown and no dialog opens.
        val mapNames = LgMapNavigatorUtils.getInstalledMapNames(applicationContext)
        if (mapNames.isEmpty()) {
            val content = getString(R.string.lg_widget_map_location_detail_uninstall_app)
            LgToastUtils.showText(content)
            return
        }

        val alert = LgOptionDialog(this)
        // Each option's code and label are the app name; the selected code is passed on as
        // appName.
        val itemList = mapNames.map { name -> LgOptionItem(name, name) }
        alert.setItems(itemList as MutableList<LgOptionItem>)
        alert.setItemSelectListener { code, _, _ ->
            LgMapNavigatorUtils.startNavigation(
                activity = this@LgLocationDetailActivity,
                appName = code,
                toLat = lngLan.latitude,
                toLng = lngLan.longitude,
                toAddresses = bean.address ?: ""
            )
            false
        }
        alert.showFromContext()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onSendToCarClick(v: View) {
        // When sendCarCustomer is true, sending is delegated to ISendCarService; otherwise the
        // built-in send-to-car route opens.
        if (detailBean?.sendCarCustomer == true){
            val service = LgRouter.getService(ISendCarService::class.java)
            service?.sendCar(detailBean,location)
        }else {
            LgRouter.build("map/location/send_to_car")
                .withString("lat",detailBean?.lat.toString())
                .withString("lng",detailBean?.lgn.toString())
                .withString("address",detailBean?.description)
                .withString("poi_name", if (detailBean?.address.isNotNullOrEmpty()) detailBean?.address else "目的地")
                .navigation()
             log.warn("sendToCar","发送到车，参数：lat:${detailBean?.lat},lng:${detailBean?.lgn},address:${detailBean?.description},poi_name:${if (detailBean?.address.isNotNullOrEmpty()) detailBean?.address else "目的地"}")
        }
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        // Sensor listening resumes only once a pin exists, meaning a location fix has already
        // arrived.
        pinMarker?.let { lgMap.startSensorListening(this, it) }
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
        // Stopping here pairs with onResume, so no sensor updates reach the pin while the page is
        // paused.
        lgMap.stopSensorListening()
    }

    override fun onStart() {
        super.onStart()
        // MapView needs each lifecycle step forwarded; onStop and onDestroy do the same below.
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }
}
