/*
 * Maps a connector summary and its detail object from JSON.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChargeConnectorInfo(
        @SerializedName("connector_summary_desc")
        var connectorSummaryDesc: String,
        @SerializedName("detail")
        var detail: ChargeConnectorInfoDetail): Serializable {


        /**
         * Gson can leave detail null despite its non-null type, which this getter detects.
         */
        val hasChargeConnectorInfoDetail: Boolean
                get() = detail != null
}
