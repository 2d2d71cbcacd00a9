/*
 * Retrofit definition of the upgrade check: a GET that sends the package type and current version
 * as query parameters and emits the wrapped latest-package model as an RxJava Observable.
 */
package com.nio.pe.niopower.commonbusiness.version.api;

import com.nio.pe.niopower.coremodel.network.BaseResponse;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionApi {

    /**
     * @param packageType
     * @param currentVersion
     * @return
     */
    @GET("/pe/app/upgrade/v1/latest-upgrade-package")
    @NotNull
    Observable<BaseResponse<VersionModel>> queryLatestUpgradePackage(@Query("package_type") @NotNull String packageType,
                                                                     @Query("current_version") @NotNull String currentVersion);


}
