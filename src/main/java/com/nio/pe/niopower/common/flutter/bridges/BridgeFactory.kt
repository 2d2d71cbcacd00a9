/*
 * Scans for every IBridge implementation with ServiceLoader when the singleton is first built.
 * Each one is registered under its name as a fetch observer on one shared
 * LegoFlutterChannelPlugin, and bind attaches that plugin to a FlutterEngine. Each call runs on
 * the main dispatcher: the JSON params become a map, and the bridge's handle result goes back as
 * JSON.
 */
package com.nio.pe.niopower.common.flutter.bridges

import androidx.annotation.Keep
import com.google.gson.Gson
import com.nio.lego_flutter_channel.LegoFlutterChannelPlugin
import io.flutter.embedding.engine.FlutterEngine
import java.util.LinkedHashMap
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Keep
class BridgeFactory {

    companion object {
        /**
         * Synchronized lazy creation runs the bridge scan and registration once per process.
         */
        val instance: BridgeFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BridgeFactory()
        }
    }

    private val components = mutableListOf<IBridge>()

    private val legoFlutterChannelPlugin = LegoFlutterChannelPlugin()

    init {
        loadBridges()
    }

    private fun loadBridges() {
        components.clear()
        // Every bridge answers Flutter calls under its name: JSON params in, JSON result out
        ServiceLoader.load(
            IBridge::class.java,
            BridgeFactory::class.java.classLoader
        ).toList().forEach { bridge ->
            legoFlutterChannelPlugin.registerFetchObserver(bridge.name) { params: String?, result: (String) -> Unit ->
                GlobalScope.launch(Dispatchers.Main) {
                    val gson = Gson()
                    // Null or non-object JSON leaves paramsMap null, so the bridge receives an
                    // empty map instead.
                    val paramsMap = gson.fromJson(params, Map::class.java) as? Map<String, Any?>
                    val finalParams = bridge.handle(paramsMap ?: LinkedHashMap())
                    result(gson.toJson(finalParams))
                }
            }
            components.add(bridge)
        }
    }

    fun bind(flutterEngine: FlutterEngine) {
        if (flutterEngine.plugins.has(LegoFlutterChannelPlugin::class.java)) {
            // Removing first lets this factory's plugin instance take the place of one already
            // attached.
            flutterEngine.plugins.remove(LegoFlutterChannelPlugin::class.java)
        }
        flutterEngine.plugins.add(legoFlutterChannelPlugin)
    }
}
