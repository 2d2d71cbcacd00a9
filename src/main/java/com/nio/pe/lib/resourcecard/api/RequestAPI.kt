package com.nio.pe.lib.resourcecard.api

import com.nio.pe.lib.net.PENetSDK

class RequestAPI {

    // The service is created on the first call, once even when threads race, and then reused.
    private val service by lazy { PENetSDK.getInstance().createService(ResourceCardService::class.java) }

    fun getResourceCardService(): ResourceCardService = service

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RequestAPI()
        }
    }
}

/**
 * Shortcut to the service held by RequestAPI's companion instance, looked up again on every
 * call.
 */
fun getResourceCardService(): ResourceCardService {
    return RequestAPI.instance.getResourceCardService()
}
