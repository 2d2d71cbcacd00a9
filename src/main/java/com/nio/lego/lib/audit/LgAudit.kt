/*
 * Sends single or batch audit requests to the AuditApi service on a coroutine and reports the
 * result to an optional listener, while auditFlow turns the single request into a Flow.
 * Initialising the object registers a network factory under a fixed key. Each request then uses
 * the assignable network if it is set, or otherwise the network registered under that key. Both
 * request methods build an ordered map of biz_type and content_type plus optional fields, and any
 * thrown error becomes a failure callback.
 */
package com.nio.lego.lib.audit

import com.nio.lego.lib.audit.bean.AuditBean
import com.nio.lego.lib.audit.data.AuditApi
import com.nio.lego.lib.audit.env.HostConstants
import com.nio.lego.lib.audit.listener.AuditBatchListener
import com.nio.lego.lib.audit.listener.AuditListener
import com.nio.lego.lib.audit.network.AuditNetWorkFactory
import com.nio.lego.lib.core.network.LgNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

object LgAudit {
    private val AUDIT_KEY = "lg_network_audit_key"

    init {
        // Runs on first access to LgAudit, so the factory is registered before any request looks
        // up AUDIT_KEY.
        LgNetwork.registerFactoryForKey(AUDIT_KEY, AuditNetWorkFactory(HostConstants.instance.host))
    }

    /**
     * When set, this network is used by every request in place of the keyed one.
     */
    var network: LgNetwork? = null

    fun auditFlow(
        bizType: String,
        contentType: String,
        imageUrl: String? = null,
        text: String? = null,
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    ): Flow<AuditBean?> {
        // Emits at most one value: success sends the bean and closes the flow, and failure cancels
        // it with the message, or with an empty message when that is null.
        return callbackFlow {
            audit(bizType, contentType, imageUrl, text, object : AuditListener {
                override fun onAuditFail(message: String?) {
                    cancel(message ?: "")
                }

                override fun onAuditSuccess(bean: AuditBean?) {
                    trySendBlocking(bean)
                    close()
                }

            }, scope)
            // Suspends until a callback closes or cancels the channel, then cancels the producer
            // scope.
            awaitClose {
                cancel()
            }
        }
    }

    fun audit(
        bizType: String,
        contentType: String,
        imageUrl: String? = null,
        text: String? = null,
        listener: AuditListener? = null,
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    ) {
        // Each call launches on scope, and the default is a new IO scope for each call, so only a
        // caller-supplied scope gives a way to cancel it.
        scope.launch {
            try {
                val map =  linkedMapOf<String, Any>()
                map["biz_type"] = bizType
                map["content_type"] = contentType
                // Keys are added only for non-null values, so a text-only request sends no image
                // key.
                if (text != null){
                    map["text"] = text
                }
                if (imageUrl != null){
                    map["image"] = imageUrl
                }
                val response = (network ?: LgNetwork.getByKey(AUDIT_KEY))
                    .getService(AuditApi::class.java)
                    .auditSingle(map.toMap())
                if (response.success()){
                    listener?.onAuditSuccess(response.data as AuditBean?)
                } else {
                    listener?.onAuditFail(response.displayMsg)
                }
            } catch (e: Throwable){
                e.printStackTrace()
                // Network, service and cast errors reach the listener as a failure with the
                // exception message, which may be null.
                listener?.onAuditFail(e.message)
            }
        }
    }

    fun auditBatch(
        bizType: String,
        contentType: String,
        urls: List<String>,
        texts: List<String>? = null,
        listener: AuditBatchListener? = null,
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    ) {
        scope.launch {
            try {
                val map = linkedMapOf<String, Any>()
                map["biz_type"] = bizType
                map["content_type"] = contentType
                if (texts != null){
                    map["text_list"] = texts
                }
                // image_list is always sent, even when empty, while text_list is added only when
                // texts is non-null.
                map["image_list"] = urls
                val response = (network ?: LgNetwork.getByKey(AUDIT_KEY))
                    .getService(AuditApi::class.java)
                    .auditBatch(map)
                if (response.success()){
                    listener?.onAuditSuccess(response.data as List<AuditBean>?)
                } else {
                    listener?.onAuditFail(response.displayMsg)
                }
            } catch (e: Throwable){
                e.printStackTrace()
                listener?.onAuditFail(e.message)
            }
        }
    }
}
