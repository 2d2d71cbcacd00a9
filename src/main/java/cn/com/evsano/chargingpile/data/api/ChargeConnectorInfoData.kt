/*
 * Holds AC and DC connector counts, a soon-ready count and a per-connector detail list, filled by
 * Gson from the snake_case keys; all counts arrive as strings.
 */
package cn.com.evsano.chargingpile.data.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Because this implements Serializable, each ConnectorDetail in the list must also be serializable
 * for an instance to serialize.
 */
data class ChargeConnectorInfoData(
    @SerializedName("total_connector_number_ac")
    var totalConnectorNumberAc: String,
    @SerializedName("free_connector_number_ac")
    var freeConnectorNumberAc: String,
    @SerializedName("total_connector_number_dc")
    var totalConnectorNumberDc: String,
    @SerializedName("free_connector_number_dc")
    var freeConnectorNumberDc: String,
    @SerializedName("soon_ready_connector_number")
    var soonReadyConnectorNumber: String,
    @SerializedName("connector_detail_list")
    var connectorDetailList: ArrayList<ConnectorDetail>,
) : Serializable {
}
