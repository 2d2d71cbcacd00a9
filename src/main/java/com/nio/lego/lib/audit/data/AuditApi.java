package com.nio.lego.lib.audit.data;

import com.nio.lego.lib.audit.bean.AuditBean;
import com.nio.lego.lib.core.network.BaseResponse;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 图片审核接口
 */
public interface AuditApi {

    /**
     * 单图审核接口
     *
     * @param params 请求参数
     */
    @POST(AuditApiKt.AUDIT_SINGLE_URL)
    @Nullable
    Object auditSingle(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<AuditBean>> continuation);

    /**
     * 批量图片审核接口
     *
     * @param params 请求参数
     */
    @POST(AuditApiKt.AUDIT_BATCH_URL)
    @Nullable
    Object auditBatch(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResponse<List<AuditBean>>> continuation);
}
