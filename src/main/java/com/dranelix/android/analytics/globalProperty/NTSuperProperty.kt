/*
 * Merges global properties into an event's property map from two sources: a map stored under the
 * super_properties key and an optional in-memory provider. saveSuperProperties writes the stored
 * map that appendSuperProperties later reads back.
 */
package com.dranelix.android.analytics.globalProperty

import com.google.gson.reflect.TypeToken
import com.dranelix.android.analytics.database.NTStoreService

object NTSuperProperty {

    interface NTDynamicSuperProperties {
        fun getProperties(): Map<String, Any>
    }

    /**
     * Does nothing until setDynamicProperties is called, and provider values overwrite keys
     * already present.
     */
    fun appendDynamicProperties(properties: MutableMap<String, Any>) {
        val dynamicProperties = dynamicProperties
        if (dynamicProperties != null){
            properties.putAll(dynamicProperties.getProperties())
        }
    }

    fun appendSuperProperties(properties: MutableMap<String, Any>) {
        val typeToken = object : TypeToken<Map<String, Any>>() {}
        val isSuperProperties = NTStoreService.getInstance().getObjectByType("super_properties", typeToken)
        // A missing or empty stored map leaves properties unchanged.
        if (!isSuperProperties.isNullOrEmpty()) {
            val superProperties = NTStoreService.getInstance().getObjectByType<Map<String, Any>>("super_properties", typeToken)
            if (superProperties != null) {
                properties.putAll(superProperties)
            }
        }
    }

    fun setDynamicProperties(dynamicProperties: NTDynamicSuperProperties) {
        this.dynamicProperties = dynamicProperties
    }

    /**
     * Keeps only the latest provider, because each setDynamicProperties call replaces it.
     */
    private var dynamicProperties: NTDynamicSuperProperties? = null

    fun saveSuperProperties(superProperties: Map<String, Any>) {
        NTStoreService.getInstance().putObject("super_properties", superProperties)
    }
}
