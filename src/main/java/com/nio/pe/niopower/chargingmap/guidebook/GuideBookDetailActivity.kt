/*
 * Shows a charging guide-book entry, fetched by id, either as a full-screen web page or as a web
 * page in a bottom sheet over a map, and lets the user share it. onCreate reads the id and
 * permission state, initView builds the sheet, map and location request, and initData starts the
 * fetch and observes the view model. The detail observer picks the layout, places one WebFragment
 * and draws the route end points on the map. Location fixes and, when registered, orientation
 * readings both feed the map's location listener through latestTencentLoc. Share results come back
 * through onActivityResult with request code CHOICE_USER_SHARE_CODE.
 */
package com.nio.pe.niopower.chargingmap.guidebook

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import cn.com.evsano.map.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.nio.android.lego.xhook.core.privacy.sentry.AMPrivacy
import com.nio.lego.widget.core.ext.findActivity
import com.nio.lego.widget.web.webview.utils.AppUtils
import com.nio.pe.debugs.isEmptyObject
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nio.pe.debugs.runDelayedLifeCycleSafe
import com.nio.pe.debugs.setThrottledClickListener
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.PeMarkerDataTransformPeMarkerOptions
import com.nio.pe.lib.map.tencent.tencentAdapter.tencentAdapterUtil
import com.nio.pe.niopower.chargingmap.pemap.routemap.RoutePlanMapDataHelper
import com.nio.pe.niopower.commonbusiness.webview.WebFragment
import com.nio.pe.niopower.coremodel.community.ShareInfo
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.init.PeShareAction
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.activity.LoadingActivity
import com.nio.pe.niopower.niopowerlibrary.base.utils.UIUtil
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.niopowerlibrary.share.ShareDialogBottomFragment
import com.nio.pe.niopower.niopowerlibrary.share.ShareItem
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.LocationSource.OnLocationChangedListener
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.UiSettings
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.Circle
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import pub.devrel.easypermissions.EasyPermissions
import java.io.Serializable
import java.util.ArrayList
import kotlin.math.abs

@Route(
    path = "/chargingmap/guide_book",
)
/**
 * Acts as the map's LocationSource, the Tencent location listener and a sensor listener at once,
 * so the map, the location manager and the sensor manager all call back into this one instance.
 */
class GuideBookDetailActivity : LoadingActivity(), LocationSource, TencentLocationListener,
    SensorEventListener {
    /**
     * One-shot flag: set after the camera is fitted to the route, then cleared by the first
     * finished camera change, which also fixes the minimum zoom.
     */
    private var zoomLevel = false
    private var id: String? = null
    /**
     * Marker for the start point, built from startPoint with the entry icon each time detail data
     * arrives.
     */
    private var markerOption: MarkerOptions? = null
    /**
     * Marker for the destination resource; stays null when the detail has no resource, and then no
     * destination marker is added.
     */
    private var poiMarkerOption: PeMarkerOptions? = null
    private var mSensorManager: SensorManager? = null
    /**
     * Last orientation value that was pushed to the map; onSensorChanged compares new readings
     * against it.
     */
    private var mCurrentDirection = 0f
    private var tencentLocationManager: TencentLocationManager? = null
    private var tencentLocationRequest: TencentLocationRequest? = null
    private var mMapLocationSourceListener: OnLocationChangedListener? = null
    private var statusBarHeight = 0
    private var navigationBarHeight = 0
    /**
     * Most recent fix converted to an Android Location; the sensor callback rewrites its bearing
     * and sends it again, so it is null until the first good fix.
     */
    private var latestTencentLoc: Location? = null
    /**
     * Gates registration of the orientation sensor in initView; nothing in this class sets it to
     * true.
     */
    private var isAddSensorListening = false
    /**
     * Both points stay at (0, 0) when the location strings are missing or cannot be parsed, and
     * the camera bounds are then built from those values.
     */
    private var startPoint = LatLng(0.0, 0.0)
    private var endPoint = LatLng(0.0, 0.0)

    /**
     * Location update interval in milliseconds.
     */
    private val intervalTime = 1500L

    private val lowerZoomLevel = 17

    private val higherZoomLevel = 18
    private val transparentColor = Color.parseColor("#00000000")
    /**
     * Accuracy circle drawn around the user's position; created on the first fix and only moved
     * afterwards.
     */
    private var center: Circle? = null
    /**
     * Created once and reused, so repeated detail emissions replace the same fragment into a
     * container instead of building a new web page.
     */
    private var webFragment: WebFragment? = null
    private val viewModel: GuideBookViewModel by viewModels()

    /**
     * Tries one-key login with the phone info the account manager returns; without a usable number
     * it falls back to the normal login flow.
     */
    private fun goOneKeyLogin() {
        showLoading(false)
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                dismissLoading()
                // A null bean and an empty number are treated alike and both go to the regular
                // login page.
                if (bean == null || bean.mNumber.isEmptyObject()) {
                    PeAccountManager.goLogin()
                } else {
                    AccountManager.getInstance().goOnkeyLogin(bean)
                }
                // Runs on both branches, so the popup transition applies whichever login screen
                // opens.
                overridePendingTransition(
                    com.nio.pe.niopower.niopowerlibrary.R.anim.activity_popup_enter_in,
                    com.nio.pe.niopower.niopowerlibrary.R.anim.activity_popup_silent
                )
            }
        })
    }

    /**
     * Logs the share with channel "niofriend"; a logged-out user is sent to login and nothing is
     * shared in this call.
     */
    private fun shareToNioFriend(context: GuideBookDetailActivity, data: ShareInfo, view: View) {
        TrackerEvent.sendEvent(context.findActivity(), "pe_guideBook_share", mutableMapOf<String, String>().also {
            it["resourceid"] = id.orEmpty()
            it["share_channel"] = "niofriend"
        })
        if (!PeAccountManager.isLogin2()) {
            goOneKeyLogin()
        } else {
            shareIM(data)
        }
    }

    private fun shareToWechatCircle(context: GuideBookDetailActivity, data: ShareInfo, view: View) {
        TrackerEvent.sendEvent(context.findActivity(), "pe_guideBook_share", mutableMapOf<String, String>().also {
            it["resourceid"] = id.orEmpty()
            it["share_channel"] = "wechatcircle"
        })
        share(SHARE_MEDIA.WEIXIN_CIRCLE, data)
    }

    private fun shareToWechat(context: GuideBookDetailActivity, data: ShareInfo, view: View) {
        TrackerEvent.sendEvent(context.findActivity(), "pe_guideBook_share", mutableMapOf<String, String>().also {
            it["resourceid"] = id.orEmpty()
            it["share_channel"] = "wechatfriend"
        })
        share(SHARE_MEDIA.WEIXIN, data)
    }

    /**
     * Starts the detail request only when an id exists, then observes both share and detail
     * results; each observer clears the loading indicator first.
     */
    private fun initData() {
        if (id != null) {
            showLoading(true)
            viewModel.getGuideBookDetail(id!!)
        }

        // Share data arrives after the share button calls getGuideBookShare; a null value only
        // hides the loading indicator.
        viewModel.shareLiveData.observe(this) {
            dismissLoading()
            if (it != null) {
                showShareDialog(
                    ShareInfo(
                        it.share_title,
                        it.description,
                        it.share_image,
                        it.landing_page.orEmpty(),
                        media_type = 0,
                        post_type = 0,
                        post_id = it.resource_id
                    )
                )
            }
        }
        // A null detail shows an error toast and leaves the page; otherwise show_map decides
        // between the map layout and the full-screen web page.
        viewModel.detailLiveData.observe(this) {
            dismissLoading()
            if (it == null) {
                ToastUtil.showToast("数据错误")
                onBackPressed()
            }

            if (it != null) {
                // The map is shown exactly when the bottom sheet is, so show_map true gives sheet
                // plus map and false gives only web_view_full.
                findViewById<View>(R.id.bottom_sheet).visibility =
                    if (it.show_map) View.VISIBLE else View.GONE
                findViewById<View>(R.id.web_view_full).visibility =
                    if (it.show_map) View.GONE else View.VISIBLE
                findViewById<View>(R.id.map_view).visibility =
                    if (findViewById<View>(R.id.bottom_sheet).visibility == View.VISIBLE) View.VISIBLE else View.GONE
                if (webFragment == null) {
                    webFragment = WebFragment.createFragment(it.h5_url.orEmpty())
                }

                // The fragment goes into web_view_full in the full-page layout and into the
                // sheet's web_parent otherwise.
                webFragment?.let {
                    supportFragmentManager.beginTransaction()
                        .replace(
                            if (findViewById<View>(R.id.web_view_full).visibility == View.VISIBLE) {
                                R.id.web_view_full
                            } else {
                                R.id.web_parent
                            },
                            it
                        ).commitAllowingStateLoss()
                }
                // 位置格式为 "经度,纬度"
                if (findViewById<View>(R.id.web_view_full).visibility != View.VISIBLE) {
                    // Any failure here, such as a null start_location or a string without a comma,
                    // is swallowed; end parsing sits in the same block, so a bad start also skips
                    // the end.
                    runCatching {
                        val startSplit = it.start_location!!.split(",")
                        // Index 1 is latitude and index 0 longitude, so "121.47,31.23" becomes
                        // LatLng(31.23, 121.47).
                        startPoint = LatLng(
                            startSplit[1].toDouble(),
                            startSplit[0].toDouble()
                        )
                        it.resource?.location?.let {
                            it.split(",").let {
                                endPoint = LatLng(
                                    it[1].toDouble(),
                                    it[0].toDouble()
                                )
                            }
                        }
                    }

                    // Converts the resource into marker data and then into map marker options; the
                    // inner it is the resource, not the detail.
                    it.resource?.let {
                        poiMarkerOption =
                            PeMarkerDataTransformPeMarkerOptions.createIconOptions(
                                data = RoutePlanMapDataHelper.toMarkerData(
                                    it
                                ),
                                context = this
                            )
                    }

                    markerOption = MarkerOptions(startPoint)
                        .icon(
                            BitmapDescriptorFactory.fromResource(
                                R.drawable.ic_enter_marker
                            )
                        ).rotation(0f).clockwise(false)

                    // Both markers are added and the camera is fitted to the two points in one
                    // pass; nothing removes markers added by an earlier emission.
                    findViewById<MapView>(R.id.map_view).getMap()?.let { map ->
                        map.addMarker(markerOption)
                        poiMarkerOption?.let {
                            map.addMarker(tencentAdapterUtil.toMarkerOptionsWithTag(it))
                        }

                        val latLngs = ArrayList<LatLng>()
                        latLngs.add(startPoint)
                        latLngs.add(endPoint)

                        // The four padding arguments are 50 dp, 50 dp, 0 and six times 50 dp, that
                        // is 300 dp, converted to pixels.
                        val padding = UIUtil.dp2px(this, 50f)
                        val bounds = LatLngBounds.builder().include(latLngs).build()
                        map.moveCamera(
                            CameraUpdateFactory.newLatLngBoundsRect(
                                bounds,
                                padding.toInt(),
                                padding.toInt(),
                                0,
                                (padding * 6).toInt()
                            )
                        )
                        // After 300 ms the camera animates to rotateTo(0f, 45f), replacing the
                        // 45f, 45f set in initView.
                        runDelayedLifeCycleSafe({
                            map.animateCamera(
                                CameraUpdateFactory.rotateTo(
                                    0f,
                                    45f
                                )
                            )
                        },300L)
                        // Arms the camera listener so the next finished camera change locks the
                        // minimum zoom near the fitted level.
                        zoomLevel = true
                    }
                }
            }
        }
    }

    /**
     * Reads bar heights, wires the back and share buttons, sizes the sheet, and configures the map
     * and, with permission, location updates; hasLocationPermission must be set before this runs.
     */
    private fun initView() {
        statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        navigationBarHeight = ImmersionBar.getNavigationBarHeight(this)
        findViewById<View>(R.id.back).setThrottledClickListener {
            onBackPressed()
        }

        // Sharing first fetches share data by id; the dialog opens from the shareLiveData
        // observer, and a null id makes the button do nothing.
        findViewById<View>(R.id.share).setThrottledClickListener {
            id?.let {
                showLoading(false)
                viewModel.getGuideBookShare(it)
            }
        }

        // Passes every sheet state to the web container and shows the back_ground view only in the
        // expanded state.
        BottomSheetBehavior.from(findViewById(R.id.bottom_sheet)).setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                (findViewById<View>(R.id.web_parent) as GuideBookContainer).state = newState
                findViewById<View>(R.id.back_ground).visibility = View.GONE
                // 3: 展开状态
                if (newState == 3) {
                    findViewById<View>(R.id.back_ground).visibility = View.VISIBLE
                }
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
            }
        })

        (findViewById<View>(R.id.status_bar_stub)).let {
            // The stub takes the status bar height so content below it starts under the status
            // bar.
            val layoutParams = it.layoutParams
            layoutParams.height = ImmersionBar.getStatusBarHeight(this)
            it.layoutParams = layoutParams
        }

        (findViewById<View>(R.id.bottom_sheet)).let {
            val layoutParams = it.layoutParams
            // Sheet and web container are both as tall as the screen, so the expanded sheet can
            // cover the full height.
            layoutParams.height = UIUtil.getScreenHeight(this)
            it.layoutParams = layoutParams
        }

        (findViewById<View>(R.id.web_parent)).let {
            val layoutParams = it.layoutParams
            layoutParams.height = UIUtil.getScreenHeight(this)
            it.layoutParams = layoutParams
        }

        (findViewById<MapView?>(R.id.map_view))?.apply {
            getMap()?.apply {
                // Initial camera angle before any data arrives; the detail observer later animates
                // it again.
                moveCamera(CameraUpdateFactory.rotateTo(45f, 45f))
                setMyLocationStyle(
                    MyLocationStyle()
                        .myLocationType(1)
                        .icon(
                            BitmapDescriptorFactory.fromResource(
                                R.drawable.niopower_marker_user_current
                            )
                        )
                        .fillColor(transparentColor)
                        .strokeColor(transparentColor)
                )

                // Fires on every finished camera move but acts only while zoomLevel is set, so the
                // minimum zoom is set once per fit.
                setOnCameraChangeListener(object : TencentMap.OnCameraChangeListener {
                    override fun onCameraChangeFinished(cameraPosition: CameraPosition?) {
                        if (zoomLevel) {
                            zoomLevel = false
                            this@GuideBookDetailActivity.findViewById<MapView>(R.id.map_view).getMap()
                            // Minimum zoom becomes the whole part of the current zoom minus one,
                            // so 15.7 gives 14; with no camera position it falls back to 20 - 1 =
                            // 19.
                            this@GuideBookDetailActivity.findViewById<MapView>(R.id.map_view).getMap()
                                .setMinZoomLevel((cameraPosition?.zoom?.toInt() ?: 20) - 1)
                        }
                    }

                    override fun onCameraChange(position: CameraPosition?) {
                    }
                })

                setBuilding3dEffectEnable(true)

                // Rotate, tilt and fling gestures are switched off, so the angle set in code stays
                // in place.
                val uiSettings: UiSettings = getUiSettings()
                uiSettings.setRotateGesturesEnabled(false)
                uiSettings.setTiltGesturesEnabled(false)
                uiSettings.setFlingGestureEnabled(false)

                // Without location permission no manager or request is stored, so onResume,
                // onPause and deactivate skip all location calls.
                if (hasLocationPermission) {
                    val locationManager =
                        TencentLocationManager.getInstance(this@GuideBookDetailActivity)
                    val request = TencentLocationRequest.create()
                    // 设置定位间隔
                    request.interval = intervalTime
                    // Asks for administrative-area detail with GPS, direction and indoor mode
                    // enabled.
                    request.requestLevel = TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA
                    request.isAllowGPS = true
                    request.isAllowDirection = true
                    request.isIndoorLocationMode = true

                    this@GuideBookDetailActivity.tencentLocationRequest = request
                    this@GuideBookDetailActivity.tencentLocationManager = locationManager

                    // Registering this activity makes the map call activate and deactivate, which
                    // start and stop the Tencent updates.
                    setLocationSource(this@GuideBookDetailActivity)

                    // 初始化方向传感器，用于更新定位图标的朝向
                    if (isAddSensorListening) {
                        mSensorManager =
                            getSystemService(SENSOR_SERVICE) as SensorManager
                        mSensorManager?.registerListener(
                            this@GuideBookDetailActivity,
                            mSensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                            SensorManager.SENSOR_DELAY_UI
                        )
                    }
                }
                // The blue-dot layer follows the permission state read in onCreate.
                isMyLocationEnabled = hasLocationPermission
            }
        }
    }

    /**
     * The content view and bar styling come first, then the id, then the permission flag, because
     * initView and initData depend on all three.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_book_detail)
        ImmersionBar.with(this).apply {
            navigationBarColor(R.color.white)
            statusBarDarkFont(true).init()
        }
        // The id comes first from the "data" extra and then, for deep links, from the "id" query
        // parameter of the intent URI.
        id = intent.getStringExtra("data")
        if (id.isEmptyObject()) {
            id = getIntent()?.data?.getQueryParameter("id")
        }
        // A missing id shows a toast and goes back, but setup still continues below; initData then
        // skips the fetch because id is null.
        if (id.isEmptyObject()) {
            ToastUtil.showToast("数据错误")
            onBackPressed()
        }

        hasLocationPermission = EasyPermissions.hasPermissions(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        initView()
        initData()

    }

    /**
     * Every lifecycle callback is forwarded to the MapView so the map follows the activity's
     * state.
     */
    override fun onDestroy() {

        super.onDestroy()
        this.findViewById<MapView>(R.id.map_view).onDestroy()
    }

    /**
     * Converts each good fix to an Android Location, hands it to the map listener and moves the
     * accuracy circle.
     */
    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        // A nonzero error code counts as a failed fix and is dropped, so the map keeps its
        // previous position.
        if (location == null || error != 0) {
            return
        }
        if (location != null) {
            val androidLocation: Location = Location(location.getProvider())
            androidLocation.latitude = location.latitude
            androidLocation.longitude = location.longitude
            androidLocation.accuracy = location.accuracy.toFloat()
            // Bearing copying is wrapped so a failure there does not stop the fix from being
            // delivered.
            runCatching {
                androidLocation.bearing = location.direction.toFloat()
            }
            // Stored so onSensorChanged can resend this fix with a new bearing.
            latestTencentLoc = androidLocation
            mMapLocationSourceListener?.onLocationChanged(androidLocation)


            // The first fix creates a 50 m circle; later fixes only move its center.
            if (center == null) {
                center =
                    findViewById<MapView>(R.id.map_view).map
                        .addCircle(
                            CircleOptions()
                                .center(
                                    LatLng(
                                        location.getLatitude(),
                                        location.getLongitude()
                                    )
                                )
                                .radius(50.0)
                                .fillColor(0x1400bfbf)
                                .strokeWidth(ViewUtil.dp2px(1.0f).toFloat()).strokeColor(0xffb3d6d6.toInt())
                                .visible(true)
                        )
            } else {
                center?.setCenter(
                    LatLng(
                        location.getLatitude(),
                        location.getLongitude()
                    )
                )
            }
        }
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

    }

    /**
     * Builds a web share card from the landing page, title, description and thumbnail, and sends
     * it through PeShareAction to the chosen platform.
     */
    private fun share(media: SHARE_MEDIA, info: ShareInfo) {
        val web = UMWeb(info.landing_page)
        web.title = info.share_title
        web.description = info.description
        web.setThumb(UMImage(this, info.share_pic))
        PeShareAction(this)
            .setPlatform(media)
            .withMedia(web)
            .share()
    }

    /**
     * Opens the chat-user picker with a text prefix, this page's id and the current share data;
     * the result returns to onActivityResult with CHOICE_USER_SHARE_CODE.
     */
    private fun shareIM(info: ShareInfo?) {
        ARouter.getInstance().build("/community/ChoiceChatUserActivity")
            .withString("context_str", "[资源路书] " + (info?.description ?: ""))
            .withString("posterid", id)
            .withString("action", "Share")
            .withSerializable(
                "choice_chatorchat_activity_share_content",
                viewModel.shareLiveData.value as Serializable?
            )
            .navigation(this, CHOICE_USER_SHARE_CODE)
    }

    /**
     * Offers three channels in order: WeChat, WeChat Moments and in-app chat; a null info shows
     * nothing.
     */
    private fun showShareDialog(info: ShareInfo?) {
        info?.let {
            val items: MutableList<ShareItem> = ArrayList()
            items.add(
                ShareItem(
                    com.nio.pe.niopower.niopowerlibrary.R.drawable.niopower_wechat,
                    "微信"
                ) { v: View ->
                    shareToWechat(this, info, v)
                }
            )
            items.add(
                ShareItem(
                    com.nio.pe.niopower.niopowerlibrary.R.drawable.niopower_wechat_timeline, "朋友圈"
                ) { v: View ->
                    shareToWechatCircle(this, info, v)
                }
            )
            items.add(
                ShareItem(
                    com.nio.pe.niopower.niopowerlibrary.R.drawable.niopower_pechat, "聊天"
                ) { v: View ->
                    shareToNioFriend(this, info, v)
                }
            )
            val bottomFragment: ShareDialogBottomFragment = ShareDialogBottomFragment.newInstance()
            bottomFragment.showWithItems(items, supportFragmentManager)
        }
    }

    override fun onStart() {
        super.onStart()
        this.findViewById<MapView>(R.id.map_view).onStart()
    }

    /**
     * Restarts location updates each time the page becomes visible, once a manager exists; onPause
     * removes them again.
     */
    override fun onResume() {
        super.onResume()
        this.findViewById<MapView>(R.id.map_view).onResume()
        if (tencentLocationManager != null) {
            tencentLocationManager?.requestLocationUpdates(
                this@GuideBookDetailActivity.tencentLocationRequest,
                this@GuideBookDetailActivity
            )
        }
    }

    override fun onPause() {

        super.onPause()
        this.findViewById<MapView>(R.id.map_view).onPause()
        if (tencentLocationManager != null) {
            tencentLocationManager?.removeUpdates(this@GuideBookDetailActivity)
        }
    }

    override fun onStop() {
        super.onStop()
        this.findViewById<MapView>(R.id.map_view).onStop()
    }

    override fun onRestart() {
        super.onRestart()
        this.findViewById<MapView>(R.id.map_view).onRestart()
    }

    /**
     * After the normal back handling, checks whether MainActivity of the given package is the base
     * of any of up to 10 running tasks; if not, it launches this app's launch intent.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent()
        intent.setClassName("com.nio.pe.niopower.view", "com.nio.pe.niopower.view.MainActivity")
        // If that activity cannot be resolved, isExist stays false and the launch intent is used.
        val info = intent.resolveActivity(packageManager)
        var isExist = false
        if (info != null) {
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val tasks = AMPrivacy.getRunningTasks(activityManager, 10)
            for (taskInfo in tasks) {
                if (taskInfo.baseActivity?.className == info.className) {
                    isExist = true
                    break
                }
            }
        }
        // A null launch intent means nothing is started and the page simply closes.
        if (!isExist) {
            val intent = packageManager.getLaunchIntentForPackage(
                AppUtils.getAppPackageName(
                    this
                )
            )
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Stores the map's listener at once but asks for updates only after one second, if a manager
     * still exists then.
     */
    override fun activate(listener: OnLocationChangedListener?) {
        mMapLocationSourceListener = listener
        runDelayedLifeCycleSafe({
            if (tencentLocationManager != null) {
                tencentLocationManager?.requestLocationUpdates(tencentLocationRequest, this)
            }
        },1000L)
    }

    /**
     * Stops updates and clears the manager, request and listener, so later lifecycle callbacks no
     * longer request locations.
     */
    override fun deactivate() {
        if (tencentLocationManager != null) {
            tencentLocationManager?.removeUpdates(this)
        }
        tencentLocationManager = null
        tencentLocationRequest = null
        mMapLocationSourceListener = null
        if (mSensorManager != null) {
            mSensorManager?.unregisterListener(this)
        }
    }

    /**
     * Resends the last fix with the new heading when the first orientation value moves by more
     * than one degree.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) {
            return
        }
        val x = event.values[SensorManager.DATA_X]
        // mCurrentDirection changes only when the threshold is crossed, so from 10.0 a reading of
        // 10.5 is ignored and 11.2 is sent and stored.
        if (abs(x - mCurrentDirection) > 1.0) {
            if (latestTencentLoc != null) {
                latestTencentLoc?.bearing = x
                mMapLocationSourceListener?.onLocationChanged(
                    latestTencentLoc
                )
            }
            mCurrentDirection = x
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * Set once in onCreate from the fine and coarse location permission check.
     */
    private var hasLocationPermission = false

    private val searchRadius = 500.0 // 半径

    companion object {
        /**
         * Request code for the chat-user picker opened by shareIM.
         */
        const val CHOICE_USER_SHARE_CODE = 1001
    }

    /**
     * After a successful in-app share, offers to stay on this page or open the chat; the chat
     * target comes from the picker's result extras.
     */
    fun showChoiceUserShareCommentDialog(data: Intent?) {
        CommonAlertDialog.Builder(this)
            .setContent("分享成功")
            .setLeftButton("留在此页", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                }
            })
            .setRightButton("前往聊天", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                    ARouter.getInstance().build("/community/chat")
                        .withString("im_userid", data?.getStringExtra("im_userid"))
                        .withSerializable(
                            "conversation_type",
                            data?.getSerializableExtra("conversation_type")
                        )
                        .withString("title", data?.getStringExtra("title"))
                        .withString("avatar", data?.getStringExtra("avatar"))
                        .navigation(this@GuideBookDetailActivity)
                }
            }).build()
            .show()
    }

    /**
     * Only a RESULT_OK answer to the picker request shows the dialog; other codes and
     * cancellations are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == CHOICE_USER_SHARE_CODE) {
            showChoiceUserShareCommentDialog(data)
        }
    }
}
