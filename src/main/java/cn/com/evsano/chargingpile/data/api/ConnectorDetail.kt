/*
 * Describes one charging connector as parsed by Gson, mapping snake_case JSON keys onto
 * properties. Its state and connector type come from the nested State and ConnectorType types.
 * Serializable lets the whole object graph be passed as one value.
 */
package cn.com.evsano.chargingpile.data.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConnectorDetail(
    @SerializedName("device_id")
    var deviceId: String?,
    @SerializedName("group_id")
    var groupId: String?,
    @SerializedName("park_no")
    var parkNo: String?,
    @SerializedName("park_lock_available")
    var parkLockAvailable: Boolean?,
    @SerializedName("park_lock_status")
    var parkLockStatus: Int?,
    @SerializedName("park_lock_status_desc")
    var parkLockStatus_str: String?,
    @SerializedName("park_lock_status_click_icon_desc")
    var parkLockStatusbut_str: String?,
    @SerializedName("park_lock_status_click_available")
    var parkLockStatusClickAvailable: Boolean? = true,
    @SerializedName("connector_id")
    var terminalNumber: String? = null,
    @SerializedName("type")
    var connectorType: ConnectorType? = null,
    @SerializedName("power")
    var power: String? = null,
    @SerializedName("estimated_charging_ready_time")
    var estimatedChargingReadyTime: Int,
    @SerializedName("state")
    var state: State,
    @SerializedName("connector_name")
    var connectorName: String? = "",
    @SerializedName("is_nio_owner_exclusive")
    var is_nio_owner_exclusive: Boolean?
) : Serializable {

    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it, unlike the
     * constructor properties.
     */
    var loading: Boolean = false

    enum class ConnectorType(var value: String) {
        @SerializedName("AC")
        AC("交流"),

        @SerializedName("DC")
        DC("直流")
    }
}
