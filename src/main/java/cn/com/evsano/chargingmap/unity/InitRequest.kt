/*
 * Serializable data for an initialization request, which Gson maps to snake_case JSON keys through
 * SerializedName. Car details sit in nested CarInfo and Option objects. localPath and carInfo are
 * mutable, so they can be changed after construction.
 */
package cn.com.evsano.chargingmap.unity

import cn.com.evsano.chargingmap.service.model.ResourceUnityInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InitRequest(
    @SerializedName("local_path")
    var localPath: String,
    @SerializedName("local_path_new")
    val localPathNew: String,
    @SerializedName("bind_infos")
    val bindInfos: List<ResourceUnityInfo.PnMapping>?,
    @SerializedName("car_info")
    var carInfo: CarInfo? = null,
    @SerializedName("is_first_load")
    val isFirstLoad: Boolean = false
) :
    Serializable {
    data class CarInfo(
        @SerializedName("car_version")
        val carVersion: String?,
        @SerializedName("car_model")
        val carModel: String?,
        @SerializedName("version_3d")
        var version3D: String?,
        @SerializedName("options")
        val options: List<Option>?,
        @SerializedName("local_path")
        var localPath: String?,
        val modelTypeYear: String? = null
    ) : Serializable {
        /**
         * Pairs an option code with a feature code. Either one may be null.
         */
        data class Option(
            @SerializedName("option_code")
            val optionCode: String?,
            @SerializedName("feature_code")
            val featureCode: String?
        ) : Serializable
    }
}
