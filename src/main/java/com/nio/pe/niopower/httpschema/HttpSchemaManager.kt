package com.nio.pe.niopower.httpschema

import android.net.Uri
import com.nio.pe.niopower.coremodel.network.EnvUtils

/**
 * Builds the http links of the map pages that are shared outside the app and opened again by it.
 */
object HttpSchemaManager {

    private fun h5BaseUrl(): String = when {
        EnvUtils.ISDEV.checkEnv() -> "http://dev.app.example"
        EnvUtils.ISTEST.checkEnv() -> "https://test.app.example"
        EnvUtils.ISSTG.checkEnv() -> "https://stg.app.example"
        else -> "https://app.example"
    }

    object ChargingMapResourceDetailActivityKt {
        private const val PATH = "/pe/h5/map/resource/detail"

        fun baseUriString(): String = h5BaseUrl() + PATH

        /**
         * Null when there is no resource id to link to.
         */
        fun buildSourceUrl(resourceId: String?, resourceType: String?): String? {
            if (resourceId.isNullOrEmpty()) return null
            return Uri.parse(baseUriString()).buildUpon()
                .appendQueryParameter("resource_id", resourceId)
                .apply { if (!resourceType.isNullOrEmpty()) appendQueryParameter("resource_type", resourceType) }
                .build().toString()
        }

        fun buildDetailUrl(resourceId: String?, resourceType: String?): String =
            buildSourceUrl(resourceId, resourceType) ?: baseUriString()

        fun matchesBaseUriString(url: String?): Boolean = url?.startsWith(baseUriString()) == true
    }

    object ChargingMapFakePowerDetailActivity {
        private const val PATH = "/pe/h5/map/fake-power/detail"

        fun buildDetailUrl(resourceId: String): String =
            Uri.parse(h5BaseUrl() + PATH).buildUpon()
                .appendQueryParameter("resource_id", resourceId).build().toString()
    }
}
