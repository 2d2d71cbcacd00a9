/*
 * Retrofit service declaration whose scan method posts a map as the request body to the path in
 * its @POST annotation and returns the reply as a Flow of BaseResponse wrapping ChargingPileInfo.
 */
package com.nio.android.niopowerapp.cn.chargingmap.service;

import cn.com.evsano.chargingpile.data.model.ChargingPileInfo;

import com.nio.lego.lib.core.network.BaseResponse;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChargingMapApi {
    @POST("/pe/app/charging/v3/spot/scan")
    @NotNull
    Flow<BaseResponse<ChargingPileInfo>> scan(@Body @Nullable Map<?, ?> body);
}
