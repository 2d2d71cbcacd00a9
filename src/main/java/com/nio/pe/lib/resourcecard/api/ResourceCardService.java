package com.nio.pe.lib.resourcecard.api;

import com.nio.pe.lib.net.models.PEResponse;
import com.nio.pe.lib.resourcecard.model.ChargeConnectorInfoDetail;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Both endpoints take the same three optional query parameters and return the same payload; only
 * the path differs. Retrofit leaves out a query parameter whose argument is null.
 */
public interface ResourceCardService {
    @Nullable
    @GET(value = "/app/api/pe/v6/power/resource/connectors")
    Object nioapp_resourceConnectors(@Nullable @Query(value = "group_id") String groupId, @Nullable @Query(value = "resource_id") String resourceId, @Nullable @Query(value = "connector_id") String connectorId, @NotNull Continuation<? super PEResponse<ChargeConnectorInfoDetail>> continuation);

    @Nullable
    @GET(value = "/pe/app/charge-station/v1/resource/connectors")
    Object peapp_resourceConnectors(@Nullable @Query(value = "group_id") String groupId, @Nullable @Query(value = "resource_id") String resourceId, @Nullable @Query(value = "connector_id") String connectorId, @NotNull Continuation<? super PEResponse<ChargeConnectorInfoDetail>> continuation);
}
