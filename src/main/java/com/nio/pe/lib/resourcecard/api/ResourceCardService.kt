/*
 * Two Retrofit GETs that fetch the same ChargeConnectorInfoDetail by group, resource and connector
 * id, differing only in path.
 */
package com.nio.pe.lib.resourcecard.api

import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.resourcecard.model.ChargeConnectorInfoDetail
import retrofit2.http.GET
import retrofit2.http.Query

interface ResourceCardService {
    @GET(value = "/app/api/pe/v6/power/resource/connectors")
    suspend fun nioapp_resourceConnectors(@Query(value = "group_id") groupId: String?, @Query(value = "resource_id") resourceId: String?, @Query(value = "connector_id") connectorId: String?): PEResponse<ChargeConnectorInfoDetail>

    @GET(value = "/pe/app/charge-station/v1/resource/connectors")
    suspend fun peapp_resourceConnectors(@Query(value = "group_id") groupId: String?, @Query(value = "resource_id") resourceId: String?, @Query(value = "connector_id") connectorId: String?): PEResponse<ChargeConnectorInfoDetail>
}
