package com.nio.pe.lib.resourcecard.api

import com.nio.pe.lib.net.PENetSDK

class RequestAPI {

    private var service: ResourceCardService? = null

    @Synchronized
    fun getResourceCardService(): ResourceCardService {
        // The service is created on the first call and then reused, so the !! below always holds.
        service = service ?: PENetSDK.getInstance().createService(ResourceCardService::class.java)
        return service!!
    }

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
