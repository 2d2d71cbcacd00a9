/*
 * Fetches page alerts for a scene code as a Kotlin suspend call, with the result wrapped in
 * PEResponse.
 */
package com.nio.pe.niopower.api;

import com.nio.pe.lib.net.models.PEResponse;
import com.nio.pe.niopower.coremodel.notice.Notice;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NoticeApi {
    @GET("/pe/app/user/v1/page/alerts")
    Object getNotice(@Query("scene_code") @NotNull String sceneCode, @NotNull Continuation<? super PEResponse<Notice>> continuation);
}
