/*
 * Builds the AreaApi proxy once in its constructor through the base repository's API helper. Each
 * fetch method makes a new API call and hands its Observable to resultValuevv, which returns
 * LiveData of Result for callers to observe.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import androidx.lifecycle.LiveData;

import com.nio.pe.niopower.repository.BaseRepository;
import com.nio.pe.niopower.repository.Result;

import org.jetbrains.annotations.NotNull;

public final class AreaRepository extends BaseRepository {
    @NotNull
    private final AreaApi api;

    public AreaRepository() {
        this.api = (AreaApi) API(AreaApi.class);
    }

    @NotNull
    public final LiveData<Result<StructAreaBean>> fetchAreas() {
        return resultValuevv(api.getArea());
    }

    @NotNull
    public final LiveData<Result<LocationData>> fetchCurrentLocation(double Latitude, double Longitude) {
        return resultValuevv(api.pickCurrentLocation(Latitude,Longitude));
    }
}
