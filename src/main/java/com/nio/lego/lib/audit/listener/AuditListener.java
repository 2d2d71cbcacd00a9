package com.nio.lego.lib.audit.listener;

import com.nio.lego.lib.audit.bean.AuditBean;

import org.jetbrains.annotations.Nullable;

/**
 * 单图审核监听
 */
public interface AuditListener {

    /**
     * 图片审核成功
     * @param auditBean :图片审核信息
     */
    void onAuditSuccess(@Nullable AuditBean auditBean) throws InterruptedException;

    /**
     * 图片审核失败
     * @param reason :失败原因
     */
    void onAuditFail(@Nullable String reason);
}
