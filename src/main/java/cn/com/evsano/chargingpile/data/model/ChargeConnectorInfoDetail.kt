/*
 * Describes one charging site's connectors as Gson parses them, with JSON keys mapped to Kotlin
 * fields by @SerializedName. The outer class holds AC and DC totals, free counts and a list of
 * ConnectorInfo. Each ConnectorInfo carries a ConnectorType and an optional State, and the State
 * holds a ConnectorState. Computed getters turn these raw values into display text or boolean
 * flags. Every class implements Serializable, so the whole tree, nested list included, can be
 * serialized together.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName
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
    var connectorDetailList: List<ConnectorInfo>
) : Serializable {
    /**
     * True when the site has at least one AC connector; the nullable free count
     * freeConnectorNumberAc plays no part.
     */
    val acConnectorInfoStateDesc: Boolean
        get() {
            return totalConnectorNumberAc > 0
        }

    /**
     * Same rule as the AC flag, applied to totalConnectorNumberDc.
     */
    val dcConnectorInfoStateDesc: Boolean
        get() {
            return totalConnectorNumberDc > 0
        }
    /**
     * Builds a count label, for example 3 gives "3 枪即将充满"; zero or a negative count gives an empty
     * string, so callers can test for emptiness.
     */
    val readyConnectorNumberDesc: String
        get() {
            if (soonReadyConnectorNumber > 0) {
                return "$soonReadyConnectorNumber 枪即将充满"
            }
            return ""
        }

    /**
     * Describes one connector; parkLock fields are nullable with defaults, so a connector without
     * a parking lock can still be represented.
     */
    data class ConnectorInfo(
        @SerializedName("connector_id")
        var connectorId: String,
        @SerializedName("device_id")
        var deviceId: String,
        @SerializedName("group_id")
        var groupId: String,
        @SerializedName("connector_name")
        var connectorName: String,
        @SerializedName("power")
        var power: String,
        @SerializedName("type")
        var type: ConnectorType,
        @SerializedName("estimated_charging_ready_time")
        var estimatedChargingReadyTime: Int = 0,
        @SerializedName("state")
        var state: State? = null,
        @SerializedName("park_no")//车位号
        var parkNo: String?,
        @SerializedName("park_lock_status_desc")//状态描述，如：未占位
        var parkLockStatus_str: String?,
        @SerializedName("park_lock_status_click_icon_desc")//前端图标按钮描述，如：开锁
        var parkLockStatusbut_str: String?,
        @SerializedName("park_lock_available")//车位锁是否可用
        var parkLockAvailable: Boolean? = false,
        @SerializedName("park_lock_status")//解锁状态
        var parkLockStatus: Int? = -1,
        @SerializedName("park_lock_status_click_available")//是否可点击
        var parkLockStatusClickAvailable: Boolean? = true
    ) : Serializable {
        /**
         * 车位锁是否正在加载的中间状态
         */
        var loading: Boolean = false

        /**
         * 充电枪ID，为空时返回 "-"
         */
        val id: String get() = if (connectorId.isNullOrEmpty()) "-" else connectorId
        /**
         * Combines the type label with the power value, for example type DC and power "60" give
         * "直流 60kW"; the safe call and the "--" fallback only matter if type or power holds null
         * at runtime.
         */
        val powerDesc: String get() = "${type?.type} ${power ?: "--"}kW"
        /**
         * Turns minutes into a countdown label, for example 15 gives "约15分钟充满"; zero, the default,
         * or a negative value gives an empty string.
         */
        val readyTimeDesc: String
            get() {
                if (estimatedChargingReadyTime > 0) {
                    return "约${estimatedChargingReadyTime}分钟充满"
                }
                return ""
            }

        /**
         * An enum constant's name is never empty, so this amounts to type == AC, and it is false
         * if type is null.
         */
        val isAC: Boolean
            get() {
                return type?.name?.isNotEmpty() == true && type == ConnectorType.AC
            }

        /**
         * Mirrors isAC: true only when type is DC.
         */
        val isDC: Boolean
            get() {
                return type?.name?.isNotEmpty() == true && type == ConnectorType.DC
            }

        enum class ConnectorType(
            var type: String
        ) {
            @SerializedName("DC")
            DC("直流"),
            @SerializedName("AC")
            AC("交流")
        }

        /**
         * Pairs the machine-readable state with the server's own description text in desc.
         */
        data class State(
            @SerializedName("type")
            var type: ConnectorState,
            @SerializedName("desc")
            var desc: String
        ) : Serializable {

            /**
             * Each is-flag below follows the same pattern: it is true only for its one
             * ConnectorState and false when type is null.
             */
            val isOffLine: Boolean
                get() {
                    return type?.name?.isNotEmpty() == true && type == ConnectorState.OFFLINE
                }
            val isFault: Boolean
                get() {
                    return type?.name?.isNotEmpty() == true && type == ConnectorState.FAULT
                }
            val isFree: Boolean
                get() {
                    return type?.name?.isNotEmpty() == true && type == ConnectorState.FREE
                }
            val isSOC: Boolean
                get() {
                    return type?.name?.isNotEmpty() == true && type == ConnectorState.SOC
                }
            val isOccupy: Boolean
                get() {
                    return type?.name?.isNotEmpty() == true && type == ConnectorState.OCCUPY
                }
            val isUnknown: Boolean
                get() {
                    return type?.name?.isNotEmpty() == true && type == ConnectorState.UNKNOWN
                }

            /**
             * 电桩状态
             */
            enum class ConnectorState(
                var type: String
            ) {
                /**
                 * 离线
                 */
                @SerializedName("offline")
                OFFLINE("断网"),

                /**
                 * 故障
                 */
                @SerializedName("fault")
                FAULT("故障"),

                /**
                 * 空闲
                 */
                @SerializedName("free")
                FREE("空闲"),

                /**
                 * 充电占用
                 */
                @SerializedName("occupy")
                OCCUPY("占用"),

                /**
                 * 电量(SOC)
                 */
                @SerializedName("soc")
                SOC("电量"),

                /**
                 * 充电中
                 */
                @SerializedName("charging")
                CHARGING("充电中"),

                /**
                 * 未知
                 */
                @SerializedName("unknown")
                UNKNOWN("--"),
            }
        }
    }
}
