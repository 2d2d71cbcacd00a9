package com.nio.lego.lib.audit.listener;

import com.nio.lego.lib.audit.bean.AuditBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 图片批量审核监听
 */
public interface AuditBatchListener {

    /**
     * 图片审核成功
     * @param auditBeans :图片审核信息
     */
    void onAuditSuccess(@Nullable List<AuditBean> auditBeans);

    /**
     * 图片审核失败
     * @param reason :失败原因
     */
    void onAuditFail(@Nullable String reason);
}
