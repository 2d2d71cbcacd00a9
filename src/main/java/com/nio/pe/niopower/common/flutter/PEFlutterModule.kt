/*
 * Sets up Flutter Boost once and opens Flutter pages through it. init registers a delegate:
 * pushFlutterRoute launches PEFlutterActivity, and pushNativeRoute sends the page
 * native_coupon_adapter_resource to the coupon station screen. Each engine that setup hands over
 * gets the BridgeFactory bridges bound to it. open2 does nothing until init has run, so init must
 * come first.
 */
package com.nio.pe.niopower.common.flutter

import android.app.Activity
import android.app.Application
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.nio.pe.niopower.common.flutter.bridges.BridgeFactory
import com.nio.pe.niopower.commonbusiness.coupon.CouponChargingStationActivity
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine
import java.util.concurrent.atomic.AtomicBoolean

class PEFlutterModule {
    /**
     * compareAndSet in init lets only the first call proceed, even when calls come from several
     * threads.
     */
    private var initialized: AtomicBoolean = AtomicBoolean(false)

    private fun bindBridges(engine: FlutterEngine) {
        val bridgeFactory = BridgeFactory.instance
        bridgeFactory.bind(engine)
    }

    private fun setInitialized(initialized: AtomicBoolean?) {
        initialized?.let {
            this.initialized = it
        }
    }


    fun init(application: Application) {
        if (!initialized.compareAndSet(false, true)) return
        val boostDelegate: FlutterBoostDelegate =
        object : FlutterBoostDelegate {
            override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
                try {
                    when (options.pageName()) {
                        "native_coupon_adapter_resource" -> {
                            // The data argument is JSON parsed into CouponInfo. A missing
                            // argument, a failed parse or no current activity all end with no
                            // navigation, and any throwable is swallowed below.
                            options.arguments()["data"]?.toString()?.let {
                                Gson().fromJson(it, CouponInfo::class.java)
                            }?.let {
                                FlutterBoost.instance().currentActivity()
                                    ?.run {
                                        it.suitableGroups
                                        CouponChargingStationActivity.start(
                                            this,
                                            it.couponName,
                                            it.suitableGroups
                                        )
                                    }
                            }
                        }
                    }
                } catch (t: Throwable) {
                }
            }

            override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
                // The page name becomes the url and the arguments become the url params.
                // PEFlutterActivity replaces these only when its intent carries a data URI.
                val builder = FlutterBoostActivity.CachedEngineIntentBuilder(
                    PEFlutterActivity::class.java
                )
                    .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
                    .destroyEngineWithActivity(true)
                    .uniqueId(options.uniqueId())
                    .url(options.pageName())
                    .urlParams(options.arguments())
                val intent = builder.build(FlutterBoost.instance().currentActivity())
                // Started for result with the shared requestCode, so the result returns to the
                // current activity's onActivityResult.
                FlutterBoost.instance().currentActivity()
                    .startActivityForResult(intent, requestCode)
            }
        }
        FlutterBoost.instance().setup(application, boostDelegate) { engine: FlutterEngine ->
            bindBridges(
                engine
            )
        }
    }


    fun open2(activity: Activity, path: String, data: Map<String, Any>? = null) {
        // Calls made before init return silently and open nothing.
        if (!initialized.get()) return

        FlutterBoost.instance().open(
            FlutterBoostRouteOptions.Builder()
                .pageName(path)
                .arguments(data ?: mutableMapOf())
                .build()
        )
    }

    companion object {
        val tag = "ActivityResult"
        val requestCode = 88

        /**
         * Created under a lock on the first getCurrent call, so every caller shares one module and
         * one initialized flag.
         */
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PEFlutterModule() }
        fun getCurrent(): PEFlutterModule = instance
    }
}
