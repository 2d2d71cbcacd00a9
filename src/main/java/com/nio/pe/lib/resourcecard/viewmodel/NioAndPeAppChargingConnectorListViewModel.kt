/*
 * Fetches a charging group's connectors from the endpoint that matches the app package and turns
 * the reply into CharingConnectorListData. getChargingGuns starts the request, then maps each
 * emitted response into a new PEResponse whose data goes through buildListData. buildListData
 * builds one adapter row per connector, and buildConnectorTags supplies each row's labels.
 * Localized text comes from PeContext's app context.
 */
package com.nio.pe.lib.resourcecard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.requestLiveData
import com.nio.pe.lib.resource.card.R
import com.nio.pe.lib.resourcecard.api.getResourceCardService
import com.nio.pe.lib.resourcecard.model.ChargeConnectorInfoDetail
import com.nio.pe.lib.resourcecard.view.ChargingConnectorAdapter

class NioAndPeAppChargingConnectorListViewModel : ChargingConnectorListViewModel() {
    /**
     * Tags are added in fixed order: owner-exclusive literal, park number, park lock, vehicle
     * presence, V2G. For example, exclusive true, parkNo "A12" and hasVehicle false give the
     * literal, then the park-number label followed by " A12", then the no-vehicle label.
     */
    private fun buildConnectorTags(connector: ChargeConnectorInfoDetail.ConnectorInfo): List<String> =
        mutableListOf<String>().apply {
            if (connector.is_nio_owner_exclusive == true) {
                add("NIO车主专属")
            }
            connector.parkNo?.takeIf { it.isNotBlank() }?.let {
                add("""${PeContext.getAppContext().getString(R.string.pe_resourcecard_connector_park_no)} $it""")
            }
            if (connector.parkLockAvailable == true) {
                add("${PeContext.getAppContext().getString(R.string.pe_resourcecard_connector_has_parkinglock)}")
            }
            // A null hasVehicle adds nothing, while true and false each add their own label.
            connector.hasVehicle?.let {
                if (it) {
                    add(PeContext.getAppContext().getString(R.string.pe_resourcecard_connector_has_vehicle))
                } else {
                    add(PeContext.getAppContext().getString(R.string.pe_resourcecard_connector_no_vehicle))
                }
            }
            if(connector.isV2g){
                add("V2G")
            }
        }

    /**
     * Returns null when the response has no data, so the mapped response then carries null data.
     */
    private fun buildListData(peResponse: ChargeConnectorInfoDetail?): CharingConnectorListData? {
        return peResponse?.run {
            // The DC and AC descriptions always start with their localized label, even when the
            // matching visibility flag is false.
            CharingConnectorListData(
                dcDescVisible = getDcConnectorInfoStateDesc(),
                dcDesc = "${PeContext.getAppContext().getString(R.string.pe_resourcecard_connector_filter_dc)} ${getDcDesc()}",
                acDescVisible = acConnectorInfoStateDesc,
                acDesc = "${PeContext.getAppContext().getString(R.string.pe_resourcecard_connector_filter_ac)} ${getAcDesc()}",
                allSoonReadyConnectorNumber = getReadyConnectorNumberDesc(),
                connectorList = connectorDetailList?.map {
                    // The arguments are positional, so they must follow the parameter order of
                    // ChargingConnectorAdapter.Data; the raw connector is passed along as well.
                    ChargingConnectorAdapter.Data(
                        it.state?.getState(),
                        it.type?.getConnectorType(),
                        it.parkLockAvailable == true,
                        it.connectorName,
                        it.connectorId,
                        it.getPowerDesc(),
                        it.state?.getSoc(),
                        it.getReadyTimeDesc(),
                        buildConnectorTags(it),
                        it.state?.getStateDesc(),
                        it.soonReadyAvailable,
                        it,
                        it.max_voltage_desc
                    )
                }
            )
        }
    }

    override fun getChargingGuns(
        groupid: String,
        resourceid: String?,
        connector_id: String?
    ): LiveData<PEResponse<CharingConnectorListData>> {
        val liveData =
            requestLiveData(false) {
                // The CN and CN sample packages call the nioapp endpoint, and the NIO Power
                // package calls the peapp endpoint. Any other package makes no call and yields a
                // default PEResponse.
                if (PeContext.isCnPackage() || PeContext.isCnSamplePackage()) {
                    getResourceCardService().nioapp_resourceConnectors(
                        groupid,
                        resourceid,
                        connector_id
                    )
                } else if (PeContext.isNioPowerPackage()) {
                    getResourceCardService().peapp_resourceConnectors(groupid, resourceid, connector_id)
                } else {
                    PEResponse<ChargeConnectorInfoDetail>()
                }
            }
        // Every field except data is copied unchanged, so server codes and messages reach
        // observers as sent.
        return liveData.map {
                val response = PEResponse<CharingConnectorListData>()
                response.server_time = it.server_time
                response.request_id = it.request_id
                response.result_code = it.result_code
                response.message = it.message
                response.encrypt_type = it.encrypt_type
                response.status = it.status
                response.data = buildListData(it.data)
                response
            }
    }

}
