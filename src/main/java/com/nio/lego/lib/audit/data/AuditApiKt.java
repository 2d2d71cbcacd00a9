package com.nio.lego.lib.audit.data;

import org.jetbrains.annotations.NotNull;

/**
 * 运营图片审核
 */
public final class AuditApiKt {

    /**
     * 单图审核接口
     */
    @NotNull
    public static final String AUDIT_SINGLE_URL = "n/a/content_ext/audit";

    /**
     * 批量审核接口
     */
    @NotNull
    public static final String AUDIT_BATCH_URL = "n/a/content_ext/batchAuditImage";
}
