/*
 * Retrofit declarations for a user's vehicles and the vehicle model catalog: add, create, update
 * and remove a car, list the user's cars, and list models. The list calls return raw String
 * payloads for the caller to parse, while adding returns a typed UserCarInfo.
 */
package com.nio.pe.niopower.api;

import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VehicleApi {
    /**
     * Same path as createUserCar, but this method also sends vin.
     */
    @FormUrlEncoded
    @POST("/pe/app/my-car/v1/user/vehicle/add")
    @NotNull
    Observable<BaseResponse<UserCarInfo>> addUserCar(@Field("model_id") @NotNull String modelId, @Field("plate_number") @Nullable String plateNumber, @Field("vin") @Nullable String vin);

    @FormUrlEncoded
    @POST("/pe/app/my-car/v1/user/vehicle/update")
    @NotNull
    Observable<BaseResponse<Void>> updateUserCar(@Field("vehicle_id") @NotNull String vehicleId, @Field("model_id") @NotNull String modelId, @Field("plate_number") @Nullable String plateNumber, @Field("vin") @Nullable String vin);

    /**
     * Shares a path with getModels and adds two series filters. Retrofit omits null query values,
     * so passing both as null sends the same request as getModels.
     */
    @GET("/pe/app/my-car/v1/vehicle/models")
    @NotNull
    Observable<BaseResponse<String>> getSeriesModels(@Query("model_series") @Nullable String modelSeries, @Query("display_other_series") @Nullable Boolean displayOtherSeries);

    @GET("/pe/app/my-car/v1/vehicle/models")
    @NotNull
    Observable<BaseResponse<String>> getModels();

    @POST("/pe/app/my-car/v1/user/vehicle/remove")
    @FormUrlEncoded
    @NotNull
    Observable<BaseResponse<Object>> removeUserCar(@Field("vehicle_id") @NotNull String vehicleId);

    @GET("/pe/app/my-car/v1/user/vehicles")
    @NotNull
    Observable<BaseResponse<String>> getUserCars();

    @POST("/pe/app/my-car/v1/user/vehicle/add")
    @FormUrlEncoded
    @NotNull
    Observable<BaseResponse<UserCarInfo>> createUserCar(@Field("model_id") @NotNull String modelId, @Field("plate_number") @Nullable String plateNumber);
}
