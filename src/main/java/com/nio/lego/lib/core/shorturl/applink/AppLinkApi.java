package com.nio.lego.lib.core.shorturl.applink;

import com.nio.lego.lib.core.network.BaseResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppLinkApi {
    /**
     * The leading slash makes the path resolve from the host root, ignoring any base URL path.
     */
    @GET("/n/a/bifrost/applink")
    @Nullable
    Object revertAppLink(@Query("code") @Nullable String code, @NotNull Continuation<? super BaseResponse<AppLinkBean>> continuation);
}
