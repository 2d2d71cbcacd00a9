/*
 * Bridges native code and Flutter over two JSON message channels, routing each message by its path
 * and method value. dispatchMessage passes incoming requests to the FetchObserver for the path,
 * notifications to the NotifyObserver, and responses to the Response that request stored under
 * path, method and id. sendMessage builds outgoing messages as maps. onAttachedToEngine must run
 * before any send, since both channels are lateinit.
 */
package com.nio.lego_flutter_channel

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.JSONMessageCodec
import io.flutter.plugin.common.MethodChannel
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class LegoFlutterChannelPlugin : FlutterPlugin {
    private var methodChannel: MethodChannel? = null

    private lateinit var readerChannel: BasicMessageChannel<Any>

    private lateinit var writerChannel: BasicMessageChannel<Any>

    private val channelName = "com.flutter.lego.channel"

    // path + method + id - Response
    private val pendingResponses: MutableMap<String, Response> = mutableMapOf()

    // path - FetchObserver
    private val fetchObservers: MutableMap<String, FetchObserver> = ConcurrentHashMap()

    // path - NotifyObserver
    private val notifyObservers: MutableMap<String, NotifyObserver> = ConcurrentHashMap()

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // Outgoing messages go on the channel named ".reader" and incoming ones arrive on
        // ".writer". The background task queues run handlers, and so observer callbacks, off the
        // platform thread.
        writerChannel =
            BasicMessageChannel(
                flutterPluginBinding.binaryMessenger,
                "$channelName.reader",
                JSONMessageCodec.INSTANCE,
                flutterPluginBinding.binaryMessenger.makeBackgroundTaskQueue()
            )

        readerChannel =
            BasicMessageChannel(
                flutterPluginBinding.binaryMessenger,
                "$channelName.writer",
                JSONMessageCodec.INSTANCE,
                flutterPluginBinding.binaryMessenger.makeBackgroundTaskQueue()
            )

        readerChannel.setMessageHandler { any, reply -> dispatchMessage(any, reply) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        readerChannel.setMessageHandler(null)
    }

    private fun sendMessage(
        path: String,
        method: Method,
        id: String? = null,
        data: String? = null
    ) {
        val map = mutableMapOf<String, Any>()
        map["path"] = path
        map["method"] = method.rawValue
        data?.let { map["data"] = it }
        id?.let { map["id"] = it }

        writerChannel.send(map)
    }

    private fun dispatchMessage(message: Any?, reply: BasicMessageChannel.Reply<Any>) {
        // The null reply is sent at once; results travel back later as separate RESPONSE messages.
        reply.reply(null)

        // Messages that are not a JSONObject are ignored. getString throws if method or path is
        // missing, while optString gives an empty string for a missing id or data.
        if (message is JSONObject) {
            val method = message.getString("method")
            val path = message.getString("path")
            val id = message.optString("id")
            val data = message.optString("data")
            if (method == Method.REQUEST.rawValue) {
                // Requests for a path with no fetch observer are dropped and no response is sent.
                val observer = fetchObservers[path] ?: return
                // The reply lambda echoes the request's path and id, so the response can be
                // matched to its request.
                observer.callback(data) { res ->
                    sendMessage(
                        path,
                        Method.RESPONSE,
                        id,
                        res
                    )
                }
            } else if (method == Method.OBSERVER.rawValue) {
                val observer = notifyObservers[path] ?: return
                observer.callback(data)
            } else if (method == Method.RESPONSE.rawValue) {
                // The key must be built exactly as in request, with the REQUEST value rather than
                // RESPONSE, or the lookup misses.
                val key = path + Method.REQUEST.rawValue + id
                val response: Response?

                synchronized(this) {
                    // Removing instead of reading answers each request at most once, so a
                    // duplicate response finds nothing.
                    response = pendingResponses.remove(key)
                }
                response?.callback?.invoke(data)
            }
        }
    }

    // NATIVE
    fun registerFetchObserver(path: String, callback: (String, ((String) -> Unit)) -> Unit) {
        val observer = FetchObserver(path, callback)
        // Only one observer is kept per path, so a new registration replaces the old one.
        fetchObservers[path] = observer
    }

    fun registerNotifyObserver(path: String, callback: (String) -> Unit) {
        val observer = NotifyObserver(path, callback)
        notifyObservers[path] = observer
    }

    fun request(path: String, data: String? = null, callback: (String) -> Unit, ) {
        // A random id keeps concurrent requests on the same path apart in pendingResponses.
        val id = UUID.randomUUID().toString()
        val key = path + Method.REQUEST.rawValue + id
        val response = Response(path, id, callback)
        // The entry is stored under the lock before sending, so even a fast response on the
        // background queue finds it.
        synchronized(this) {
            pendingResponses[key] = response
        }

        sendMessage(path, Method.REQUEST, id, data)
    }

    /**
     * No id is sent and nothing is stored, so no response is awaited.
     */
    fun observe(path: String, data: String? = null) {
        sendMessage(path, Method.OBSERVER, data = data)
    }

    fun unregisterFetchObserver(path: String) {
        fetchObservers.remove(path)
    }

    fun unregisterNotifyObserver(path: String) {
        notifyObservers.remove(path)
    }
}
