/*
 * Adapts the Tencent location SDK to the app's ILocation interface and to the Tencent map's
 * LocationSource, and can run location in foreground mode with its own notification. The
 * constructor builds a TencentLocationManager and a request at once. release() drops both, and
 * ensureLocationManager() rebuilds them for activate and requestLocationUpdates. Each successful
 * fix in onLocationChanged goes to up to three optional consumers: the LgLocationListener, the
 * map's OnLocationChangedListener and the LgLocationCallBack. Whether the notification channel
 * exists is cached in channelCreated, which is reset when the channel is deleted.
 */
package com.nio.lego.widget.map.tencent

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Looper
import android.util.Log
import com.nio.lego.lib.core.location.LgLocationBean
import com.nio.lego.lib.core.location.LgLocationCallBack
import com.nio.lego.lib.core.utils.DeviceUtils
import com.nio.lego.widget.map.api.location.ILocation
import com.nio.lego.widget.map.api.location.LgLocationListener
import com.nio.lego.widget.map.api.location.LgLocationRequest
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.LocationSource

class LgTencentLocation(context: Context) : ILocation,
    TencentLocationListener, LocationSource {
    /**
     * Appended to the package name in getChannelId, so instances with different suffixes use
     * different channel ids.
     */
    var channelSuffix = ""
    private var context: Context? = null
    private var locationRequest: TencentLocationRequest? = null
    private var locationManager: TencentLocationManager? = null
    private var locationListener: LgLocationListener? = null
    var locationCallBack: LgLocationCallBack? = null
    /**
     * Set by activate and cleared by release; it receives every successful fix.
     */
    private var onLocationChangedListener: LocationSource.OnLocationChangedListener? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Stops the channel from being created on every call. cancelNotification clears it after
     * deleting the channel, so the next notification recreates it. If creation throws, it stays
     * false and creation is tried again next time.
     */
    private var channelCreated = false
    /**
     * From Android O a channel is required, so the builder takes the channel id; older versions
     * instead silence sound and vibration on the notification itself. The title falls back to a
     * default when description is null, and the same resId supplies both the small and the large
     * icon.
     */
    private fun createForegroundNotification(resId: Int, description: String?): Notification {
        val notification: Notification.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager =
                    context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            }
            val channelId = getChannelId()
            if (!channelCreated) {
                try {
                    val nc = NotificationChannel(
                        channelId,
                        CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_MIN
                    )
                    nc.setSound(null, null)
                    nc.enableLights(false)
                    nc.lightColor = Color.BLUE
                    nc.setShowBadge(true)
                    notificationManager?.createNotificationChannel(nc)
                    channelCreated = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            notification = Notification.Builder(context, channelId)
        } else {
            notification = Notification.Builder(context)
            notification.setSound(null).setVibrate(LongArray(0))
        }
        val builder = notification.setSmallIcon(resId)
            .setContentTitle(description ?: "NioLocation")
            .setContentText("正在后台运行")
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context?.resources,
                    resId
                )
            )
            .setWhen(System.currentTimeMillis())
        // Before Jelly Bean the builder has no build(), so the older notification property is
        // used.
        val n = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            /** 4.1及以上  */
            builder.build()
        } else {
            builder.notification
        }
        return n
    }

    /**
     * Rebuilds only after release() has nulled the manager; context is always set by init.
     */
    private fun ensureLocationManager() {
        if (locationManager == null) {
            context?.let { initLocationManager(it) }
        }
    }

    /**
     * Creates a new request with SDK defaults, which replaces any settings applied earlier by
     * requestLocationUpdates. The manager reports GCJ-02 coordinates and is tagged with the device
     * id.
     */
    private fun initLocationManager(context: Context) {
        locationRequest = TencentLocationRequest.create()
        locationManager = TencentLocationManager.getInstance(context)
        locationManager?.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02)
        locationManager?.setDeviceID(context, DeviceUtils.getDeviceId())
    }

    override fun getListener(): LgLocationListener? {
        return locationListener
    }

    override fun deactivate() {
        release()
    }

    /**
     * Stores the map's listener and starts continuous updates with whatever settings
     * locationRequest holds, delivered on the calling thread's Looper.
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
        this.onLocationChangedListener = onLocationChangedListener
        ensureLocationManager()
        locationManager?.requestLocationUpdates(
            locationRequest,
            this,
            Looper.myLooper()
        )
    }

    /**
     * Only switches foreground mode on an existing manager. It does not start updates and does
     * nothing while the manager is released.
     */
    override fun startLocation(
        isBackgroundAllow: Boolean,
        resId: Int,
        description: String?
    ) {
        if (isBackgroundAllow) {
            locationManager?.enableForegroundLocation(
                NOTIFICATION_ID,
                createForegroundNotification(resId, description)
            )
        } else {
            locationManager?.disableForegroundLocation(true)
        }
    }

    /**
     * Settings from request are copied onto the stored request and persist across later calls
     * until the request is recreated. A null request keeps the current settings.
     */
    override fun requestLocationUpdates(request: LgLocationRequest?) {
        ensureLocationManager()
        if (request != null) {
            locationRequest?.setAllowDirection(request.allowDirection)
            locationRequest?.setRequestLevel(request.requestLevel)
            locationRequest?.setAllowGPS(request.allowGps)
            locationRequest?.setInterval(request.interval)
        }
        this.locationManager?.requestLocationUpdates(
            locationRequest,
            this,
            Looper.myLooper()
        )
    }

    /**
     * Passes no request and does not call ensureLocationManager, so after release() it does
     * nothing until the manager is rebuilt.
     */
    override fun requestSingleFreshLocation() {
        locationManager?.requestSingleFreshLocation(null, this, Looper.myLooper())
    }

    /**
     * Unlike stopLocation, this also discards the manager, the request and the map listener, so
     * earlier request settings are lost.
     */
    override fun release() {
        locationManager?.removeUpdates(this)
        locationManager?.disableForegroundLocation(true)
        this.locationManager = null
        this.locationRequest = null
        this.onLocationChangedListener = null
    }

    override fun setLocationListener(locationListener: LgLocationListener?) {
        this.locationListener = locationListener
    }

    /**
     * Keeps the manager and the request, so a later requestLocationUpdates resumes with the same
     * settings.
     */
    override fun stopLocation() {
        locationManager?.removeUpdates(this)
        locationManager?.disableForegroundLocation(true)
    }

    /**
     * Copies only provider, coordinates, accuracy and time into a new Android Location. It returns
     * null when there is no manager or no known fix.
     */
    override fun getLastKnownLocation(): Location? {
        return locationManager?.lastKnownLocation?.let {
            Location(it.provider).apply {
                latitude = it.latitude
                longitude = it.longitude
                accuracy = it.accuracy
                time = it.time
            }
        }
    }

    /**
     * With a channel id on Android O and above, the whole channel is deleted. Below O, or with a
     * null id, only the notification with NOTIFICATION_ID is cancelled.
     */
    fun cancelNotification(channelId: String?) {
        if (notificationManager == null) {
            notificationManager =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        }
        channelId?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager?.deleteNotificationChannel(channelId)
                channelCreated = false
            } else {
                notificationManager?.cancel(NOTIFICATION_ID)
            }
        } ?: notificationManager?.cancel(NOTIFICATION_ID)
    }

    /**
     * Throws if context is null, but init always sets it.
     */
    fun getChannelId(): String {
        return context!!.packageName + channelSuffix
    }

    /**
     * Status events go only to the LgLocationListener.
     */
    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
        Log.v(TAG, "location status:$name == $desc")
        getListener()?.onEvent(name, status, desc)
    }

    override fun onLocationChanged(
        tencentLocation: TencentLocation?,
        errCode: Int,
        errMsy: String?
    ) {
        // Fields missing from a successful fix fall back to 0, and the resulting Location is still
        // delivered to both listeners.
        if (errCode == TencentLocation.ERROR_OK) {
            Location(tencentLocation?.provider).apply {
                try {
                    latitude = tencentLocation?.latitude ?: 0.0
                    longitude = tencentLocation?.longitude ?: 0.0
                    accuracy = tencentLocation?.accuracy ?: 0.0f
                    bearing = tencentLocation?.direction?.toFloat() ?: 0.0f
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                getListener()?.onLocationChanged(this)
                onLocationChangedListener?.onLocationChanged(this)
                locationCallBack?.let {
                    (tencentLocation?.run {
                        it.onSuccess(
                            LgLocationBean(
                                latitude, longitude
                            ).setAltitude(altitude)
                                .setCity(city)
                                .setCityId(cityCode)
                                .setCoordinate(coordinateType)
                                .setDirection(direction)
                                .setAddress(address)
                                .setName(name)
                        )
                    } ?: run {
                        it.onError(404, "location is empty")
                    })
                }
                Log.v(TAG, "location:${this}")
            }
        } else {
            // Failures reach the listener and the callback, but not the map's listener.
            Log.v(TAG, "errorCode:$errCode,des:$errMsy")
            getListener()?.onError(errCode, errMsy)
            locationCallBack?.onError(errCode, errMsy)
        }
    }

    /**
     * Works like getLastKnownLocation but returns a bean; direction, address and name are not set
     * here.
     */
    fun getLastLocationBean(): LgLocationBean? {
        return this.locationManager?.lastKnownLocation?.let {
            LgLocationBean(
                it.latitude, it.longitude
            ).setAltitude(it.altitude)
                .setCity(it.city)
                .setCityId(it.cityCode)
                .setCoordinate(it.coordinateType)
        }
    }

    companion object {
        const val NOTIFICATION_ID = 1233
        const val CHANNEL_NAME = "location_channel_name"
        const val TAG = "LgTencentLocation"
    }

    /**
     * Keeps only the application context, so the instance does not hold on to an Activity.
     */
    init {
        this.context = context.applicationContext
        initLocationManager(this.context!!)
    }
}
