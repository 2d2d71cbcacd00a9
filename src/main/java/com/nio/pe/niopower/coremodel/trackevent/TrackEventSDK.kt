/*
 * Sets up and feeds two analytics clients from one shared singleton: SensorsDataAPI always, and
 * NTAnalytics only when enableNapAnalytics is true. initTrackSDK must run first, because it stores
 * the application that the lazy location manager needs, resolves the scheme strings and starts
 * both SDKs with environment-dependent URLs and static super properties. initUser then registers
 * per-user dynamic properties and logs the account in. Each track call adds the last known
 * location and the production flag to the caller's properties and sends the event to each enabled
 * client.
 */
package com.nio.pe.niopower.coremodel.trackevent

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.dranelix.android.analytics.NTAnalytics
import com.dranelix.android.analytics.NTConfigOptions
import com.dranelix.android.analytics.event.EventType
import com.dranelix.android.analytics.globalProperty.NTSuperProperty
import com.dranelix.android.analytics.util.NTConvertUtils
import com.nio.lego.lib.core.ext.isNotNull
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.niopower.coremodel.R
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.EnvUtils
import com.nio.pe.niopower.coremodel.user.User
import com.nio.pe.niopower.utils.PEContext
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.map.geolocation.TencentLocationManager
import org.json.JSONException
import org.json.JSONObject
import java.util.Properties

class TrackEventSDK : TrackEventInterface {
    /**
     * These three are lateinit and are assigned only in initTrackEventSDK, so reading any of them
     * before initTrackSDK throws UninitializedPropertyAccessException.
     */
    lateinit var sascheme: String
    lateinit var pordscheme: String
    lateinit var nopordscheme: String

    // Created lazily once the application is known
    var mLocationManager: TencentLocationManager? = null
        get() {
            // Stays null until initTrackEventSDK has stored the application; after that, the first
            // access builds the GCJ-02 manager and caches it in the backing field.
            if (field == null) {
                application?.let {
                    val manager = TencentLocationManager.getInstance(it)
                    manager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02)
                    field = manager
                }
            }
            return field
        }
    /**
     * Must be true before initTrackSDK for NTAnalytics to be started; initUser and track check it
     * again on each call.
     */
    var enableNapAnalytics = false

    /**
     * Both URLs are re-evaluated against EnvUtils.ISPROD on every read, and are read only while
     * the SDK config options are being built.
     */
    val url: String get() = if (isprodect()) "https://sensors.tracking.example/sa?project=PROD_PROJECT" else "https://sensors.tracking.example/sa?project=TEST_PROJECT"
    private val ntAnalyticsUrl: String get() = if (isprodect()) "https://nt.tracking.example/sa?project=PROD_PROJECT" else "https://nt.tracking.example/sa?project=TEST_PROJECT"

    private var application: Application? = null

    private fun isprodect(): Boolean {
        return EnvUtils.ISPROD.checkEnv()
    }

    private fun setAutoTrackEventType(options: SAConfigOptions) {
        // Only app start and app end are auto-tracked; the flags are bit values combined with or.
        options.setAutoTrackEventType(
            SensorsAnalyticsAutoTrackEventType.APP_START
                or SensorsAnalyticsAutoTrackEventType.APP_END
        )
    }

    fun initTrackSDK(application: Application) {
        initTrackEventSDK(application)
        if (enableNapAnalytics) {
            initNTAnalyticsSDK(application)
        }
    }

    fun initUser(user: User?) {
        // The block reads AccountManager.getUserId() again whenever it runs, but mobile is fixed
        // to the user passed here, so initUser has to be called again after the user changes.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties { // 动态公共属性
            JSONObject().apply {
                put("account_id", AccountManager.getUserId())
                put("mobile", user?.mobile)
                put("isprodution", isProduction())
                put("is64device", is64Device())
            }
        }
        if (enableNapAnalytics) {
            NTAnalytics.instance.setDynamicSuperProperties(object : NTSuperProperty.NTDynamicSuperProperties {
                @Suppress("UNCHECKED_CAST")
                override fun getProperties() = mutableMapOf<String, Any?>(
                    "account_id" to AccountManager.getUserId(),
                    "isprodution" to isProduction(),
                    "is64device" to is64Device(),
                ).apply {
                    // Null mobiles are left out of the NT map; the Sensors side gets the same
                    // result because JSONObject.put with a null value drops the key.
                    if (user?.mobile.isNotNull()) {
                        set("mobile", user?.mobile)
                    }
                } as Map<String, Any>
            })
        }
        // Login happens only for an already logged-in account; nothing here logs out.
        if (AccountManager.getInstance().isLogin) {
            SensorsDataAPI.sharedInstance().login(AccountManager.getUserId())
            if (enableNapAnalytics) {
                NTAnalytics.instance.login(AccountManager.getUserId())
            }
        }
    }

    private fun initTrackEventSDK(application: Application) {
        this.application = application
        pordscheme = application.resources.getString(R.string.pordscheme)
        nopordscheme = application.resources.getString(R.string.nopordscheme)
        try {
            val appInfo = application.packageManager.getApplicationInfo(
                application.packageName,
                PackageManager.GET_META_DATA
            )
            // A missing metaData bundle throws here, and the exception is swallowed; the finally
            // block then supplies the value.
            sascheme = appInfo.metaData.getString("com.sensorsdata.sascheme", pordscheme)
        } catch (e: Exception) {
        } finally {
            // Covers every failure path, whether an exception was thrown, the key was absent or
            // the value was empty, by falling back to pordscheme.
            if (!this::sascheme.isInitialized || sascheme.isEmpty()) {
                sascheme = pordscheme
            }
        }

        val sa = SAConfigOptions(url).apply {
            enableLog(false)
            enableTrackAppCrash()
        }
        setAutoTrackEventType(sa)
        SensorsDataAPI.startWithConfigOptions(application, sa)
        try {
            val super_properties = JSONObject().apply {
                put("platform_type", "android")
                put("channel_apk", PEContext.getChannel())
            }
            // Registered after startWithConfigOptions, because sharedInstance is used here.
            SensorsDataAPI.sharedInstance().registerSuperProperties(super_properties)
        } catch (e: Exception) {
        }
    }

    private fun initNTAnalyticsSDK(context: Context) {
        NTAnalytics.startWithConfigOptions(
            context,
            NTConfigOptions.Builder()
                .withUrl(ntAnalyticsUrl)
                .withPageViewTracking(false)
                .withFlushMode(3)
                .withEncryptionEnabled(true)
                .build()
        )
        val superProperties = mapOf(
            "platform_type" to "android",
            "channel_apk" to PEContext.getChannel()
        )
        // Sends a page view named with the login id Sensors currently holds, and only when that id
        // is non-null and non-empty.
        SensorsDataAPI.sharedInstance().loginId?.let {
            if (it.isNotNullOrEmpty()) {
                NTAnalytics.instance.trackPageView(it)
            }
        }
        NTAnalytics.instance.setSuperProperties(superProperties)
    }

    /**
     * The caller's JSONObject is modified in place, so the added location and isprodution keys
     * remain in it after the call.
     */
    fun track(context: Context, eventIDname: String, properties: JSONObject) {
        try {
            // No coordinates are added before initTrackSDK or when the manager has no last
            // location yet.
            mLocationManager?.lastKnownLocation?.let {
                properties.put("latitude", it.latitude)
                properties.put("longitude", it.longitude)
            }
            properties.put("isprodution", isProduction())
            if (enableNapAnalytics) {
                NTAnalytics.instance.trackEvent(
                    eventName = eventIDname,
                    eventType = EventType.TRACK,
                    map = NTConvertUtils.toMap(properties)
                )
            }
            // NTAnalytics is sent the event before Sensors. Only JSONException is caught; any
            // other exception propagates to the caller.
            SensorsDataAPI.sharedInstance().track(eventIDname, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the string "1" in production and "0" otherwise, matching is64Device.
     */
    internal fun isProduction():String{
        return if (isprodect()) "1" else "0"
    }

    internal fun is64Device(): String {
        // An empty SUPPORTED_64_BIT_ABIS array means the device lists only 32-bit ABIs, which
        // yields "0".
        return if (Build.SUPPORTED_64_BIT_ABIS.isNullOrEmpty()) "0" else "1"
    }

    @Deprecated("接入神测 该方法弃用", ReplaceWith("track(context: Context, eventIDname: String, properties: JSONObject)", "com.nio.pe.niopower.coremodel.trackevent"))
    override fun trackMtaCustomKVEvent(context: Context, eventID: String, properties: Properties) {
        // Delegates the old key-value event to TrackerEvent.trackCustomKVEvent.
        TrackerEvent.trackCustomKVEvent(context, eventID, properties)
    }

    companion object {
        /**
         * Synchronized lazy initialization guarantees that concurrent first calls share one
         * instance.
         */
        private val lazyInstance: Lazy<TrackEventSDK> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TrackEventSDK()
        }

        val instance: TrackEventSDK
            get() = lazyInstance.value
    }
}
