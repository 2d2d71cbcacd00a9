/*
 * Holds a charging site's connector summary as parsed by Gson from snake_case JSON: AC and DC
 * totals with free counts, a count of connectors about to finish, and a list of individual
 * connectors. Each ConnectorInfo nests a ConnectorType and a State, and their enums convert to the
 * adapter's ConnectorType and ConnectorStatus for display. The getters turn the raw numbers into
 * display strings and substitute 0 for missing free counts. Every class is Serializable, so whole
 * instances can go through Java serialization.
 */
package com.nio.pe.lib.resourcecard.model

import com.google.gson.annotations.SerializedName
import com.nio.pe.lib.resourcecard.view.ChargingConnectorAdapter
import java.io.Serializable

class ChargeConnectorInfoDetail(
    @SerializedName("total_connector_number_ac")
    var totalConnectorNumberAc: Int = 0,
    @SerializedName("free_connector_number_ac")
    var freeConnectorNumberAc: Int? = null,
    @SerializedName("total_connector_number_dc")
    var totalConnectorNumberDc: Int = 0,
    @SerializedName("free_connector_number_dc")
    var freeConnectorNumberDc: Int? = null,
    @SerializedName("soon_ready_connector_number")
    var soonReadyConnectorNumber: Int = 0,
    @SerializedName("connector_detail_list")
    var connectorDetailList: MutableList<ConnectorInfo>? = null
) : Serializable {

    /**
     * True only when the AC total is positive; zero or a negative total gives false.
     */
    val acConnectorInfoStateDesc
        get() = (totalConnectorNumberAc) > 0

    fun getAcDesc(): String? {
        // Formats free over total; a null free count becomes 0, so free null with total 4 gives
        // "0/4". It never returns null despite the nullable return type.
        return "${freeConnectorNumberAc ?: 0}/$totalConnectorNumberAc"
    }

    /**
     * DC counterpart of acConnectorInfoStateDesc: true only for a positive DC total.
     */
    fun getDcConnectorInfoStateDesc(): Boolean {
        return (totalConnectorNumberDc) > 0
    }

    fun getDcDesc(): String? {
        // Same format as getAcDesc, e.g. free 2 and total 6 give "2/6".
        return "${freeConnectorNumberDc ?: 0}/$totalConnectorNumberDc"
    }

    fun getReadyConnectorNumberDesc(): String? {
        // Null unless soonReadyConnectorNumber is positive; 3 gives "3" followed by the fixed
        // label.
        return if (soonReadyConnectorNumber > 0) "$soonReadyConnectorNumber 枪即将充满" else null

    }

    data class ConnectorInfo(
        @SerializedName("connector_id")
        var connectorId: String?,
        @SerializedName("device_id")
        var spotId: String?,
        @SerializedName("group_id")
        var groupId: String?,
        @SerializedName("connector_name")
        var connectorName: String?,
        @SerializedName("power")
        var power: String?,
        @SerializedName("type")
        var type: ConnectorType?,
        @SerializedName("estimated_charging_ready_time")
        var estimatedChargingReadyTime: Int = 0,
        @SerializedName("state")
        var state: State? = null,
        @SerializedName("park_no")
        var parkNo: String? = null,
        @SerializedName("park_lock_status_desc")
        var parkLockStatus_str: String? = null,
        @SerializedName("park_lock_status_click_icon_desc")
        var parkLockStatusbut_str: String? = null,
        @SerializedName("park_lock_available")
        var parkLockAvailable: Boolean? = false,
        @SerializedName("park_lock_status")
        var parkLockStatus: Int? = -1,
        @SerializedName("park_lock_status_click_available")
        var parkLockStatusClickAvailable: Boolean? = true,
        @SerializedName("soon_ready_available")
        val soonReadyAvailable: Boolean = false,
        @SerializedName("has_vehicle")
        val hasVehicle: Boolean? = null,
        @SerializedName("is_nio_owner_exclusive")
        val is_nio_owner_exclusive: Boolean? = null,
        @SerializedName("max_voltage_desc")
        val max_voltage_desc: String? = null,
        @SerializedName("is_v2g")
        val isV2g: Boolean = false,
    ) : Serializable {

        // Declared in the body rather than the constructor, so it is left out of the data class's
        // equals, hashCode, copy and toString.
        var loading: Boolean = false

        // Connector id for display, "-" when missing
        val id: String
            get() = if (connectorId.isNullOrEmpty()) "-" else connectorId ?: "-"

        fun getPowerDesc(): String? {
            // Null when power is null, empty or blank. Otherwise it joins the type label, a space
            // and the power with "kW"; with no type the result starts with a space.
            return if (power.isNullOrBlank()) {
                null
            } else {
                "${type?.type ?: ""} ${power}kW"
            }
        }

        fun getReadyTimeDesc(): String? {
            // Treats the value as minutes. 135 gives 2 hours and 15 minutes, 120 gives 2 hours
            // with no minute part, 45 gives 45 minutes, and zero or a negative value gives null.
            return if (estimatedChargingReadyTime > 0) {
                if (estimatedChargingReadyTime >= 60) {
                    "约${estimatedChargingReadyTime / 60}小时${if (estimatedChargingReadyTime % 60 > 0) "${estimatedChargingReadyTime % 60}分钟" else ""}充满"
                } else if (estimatedChargingReadyTime < 60) {
                    "约${estimatedChargingReadyTime}分钟充满"
                } else {
                    null
                }
            } else {
                null
            }
        }

        // Gson matches the JSON strings "DC" and "AC" by SerializedName; type holds the display
        // label that getPowerDesc prints.
        enum class ConnectorType(
            var type: String,
        ) {
            @SerializedName("DC")
            DC("直流"),

            @SerializedName("AC")
            AC("交流");

            /**
             * This when lists both constants with no else branch, so any new constant needs its
             * own branch here.
             */
            fun getConnectorType(): ChargingConnectorAdapter.Data.ConnectorType {
                return when (this) {
                    ConnectorType.AC -> ChargingConnectorAdapter.Data.ConnectorType.AC
                    ConnectorType.DC -> ChargingConnectorAdapter.Data.ConnectorType.DC
                }
            }
        }

        data class State(
            @SerializedName("type")
            val type: ConnectorState?,
            @SerializedName("desc")
            var desc: String? = null
        ) : Serializable {

            /**
             * A null type yields false; otherwise it is true only for SOC.
             */
            private fun isSoc(): Boolean {
                return if (!type?.name.isNullOrEmpty()) {
                    this.type == ConnectorState.SOC
                } else {
                    false
                }
            }

            fun getSoc(): Int? {
                return if (isSoc()) {
                    // Only for SOC states, desc is parsed as a number and truncated, so "85.7"
                    // gives 85; text that does not parse gives null.
                    desc?.toFloatOrNull()?.toInt()
                } else {
                    null
                }
            }

            fun getState(): ChargingConnectorAdapter.Data.ConnectorStatus {
                // Only free becomes FREE. Charging and soc both become CHARGING, and offline,
                // fault, occupy, unknown and a null type all fall to OUT_OF_SERVICE.
                return when (type) {
                    ConnectorState.FREE -> ChargingConnectorAdapter.Data.ConnectorStatus.FREE
                    ConnectorState.OFFLINE,
                    ConnectorState.FAULT,
                    ConnectorState.OCCUPY,
                    ConnectorState.UNKNOWN -> ChargingConnectorAdapter.Data.ConnectorStatus.OUT_OF_SERVICE

                    ConnectorState.CHARGING,
                    ConnectorState.SOC -> ChargingConnectorAdapter.Data.ConnectorStatus.CHARGING

                    else -> ChargingConnectorAdapter.Data.ConnectorStatus.OUT_OF_SERVICE
                }
            }

            fun getStateDesc(): String? {
                // Prefers a non-blank desc and falls back to the enum's label; it is null when
                // both are missing.
                return if (!desc.isNullOrBlank()) desc else type?.type
            }

            /**
             * Lowercase JSON names map to these constants, and each label is the fallback text for
             * getStateDesc.
             */
            enum class ConnectorState(
                val type: String,
            ) {
                @SerializedName("offline")
                OFFLINE("断网"),

                @SerializedName("fault")
                FAULT("故障"),

                @SerializedName("free")
                FREE("空闲"),

                @SerializedName("occupy")
                OCCUPY("占用"),

                @SerializedName("soc")
                SOC("电量"),

                @SerializedName("charging")
                CHARGING("充电中"),

                @SerializedName("unknown")
                UNKNOWN("--")

            }

        }
    }

}
