/*
 * Describes whether 3D resources for a map view can be used, combining the raw support flag and
 * unsupport code from JSON into derived flags. The raw flag is private, so callers read
 * isSupportUnity, which also excludes the blacklist case.
 */
package cn.com.evsano.chargingmap.service.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResourceUnityInfo(
        @SerializedName("map_resource_bundle")
        val mapResourceBundle: String? = null,
        @SerializedName("device_pn_mapping_list")
        val pnMappingList: List<PnMapping>? = null,
        @SerializedName("un_support_desc")
        val unSupportDesc: String? = null,
        @SerializedName("un_support_code")
        val unSupportCode: String? = null,
        @SerializedName("is_support_unity")
        private val _isSupportUnity: Boolean = false,

        @SerializedName("public3d_resource")
        val public3DResource: String? = null,
        @SerializedName("show_swap_entrance_url")
        val showSwapEntranceUrl: String? = null,
        @SerializedName("show_swap_entrance_desc")
        val showSwapEntranceDesc: String? = null
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    var vehicleConfig: VehicleConfig? = null
    val isBlackList: Boolean
        get() = !_isSupportUnity && unSupportCode == "terminal_model_in_black_list"

    val isSupportUnity: Boolean
        get() = _isSupportUnity && !isBlackList

    /**
     * False only when blacklisted: a raw false flag with a null code still yields true.
     */
    val showUnityView: Boolean
        get() = isSupportUnity || !isBlackList

    fun isResourceUrlValid(): Boolean {
        // Both the 3D resource and the bundle must be non-blank; if either is null, empty or
        // whitespace-only, this returns false.
        return !public3DResource.isNullOrBlank() && !mapResourceBundle.isNullOrBlank()
    }

    data class PnMapping(
            @SerializedName("uuid")
            val pnUuid: String? = null,
            @SerializedName("device_id")
            val deviceId: String? = null,
            @SerializedName("connector_id")
            val connectorId: String? = null,
            @SerializedName("model")
            val model: String?
    ) : Serializable
}
