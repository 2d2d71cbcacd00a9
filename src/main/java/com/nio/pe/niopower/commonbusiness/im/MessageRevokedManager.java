/*
 * Holds two process-wide observable holders for revoked chat messages, one carrying the revoked
 * message ID and one carrying the revoked V2TIMMessage itself.
 */
package com.nio.pe.niopower.commonbusiness.im;

import com.nio.pe.niopower.kts.ld.MyLiveData;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.jetbrains.annotations.NotNull;

/**
 * 消息撤回相关监听管理
 */
public final class MessageRevokedManager {
    /**
     * Only instance; the private constructor prevents others.
     */
    @NotNull
    public static final MessageRevokedManager INSTANCE = new MessageRevokedManager();
    @NotNull
    private static final MyLiveData<String> revokedMessageIdLiveData = new MyLiveData<>();
    @NotNull
    private static final MyLiveData<V2TIMMessage> revokedMessageLiveData = new MyLiveData<>();

    private MessageRevokedManager() {
    }

    /**
     * Returns the one static holder, so every observer shares the same stream of revoked messages.
     */
    @NotNull
    public static MyLiveData<V2TIMMessage> getRevokedMessageLiveData() {
        return revokedMessageLiveData;
    }

    @NotNull
    public static MyLiveData<String> getRevokedMessageIdLiveData() {
        return revokedMessageIdLiveData;
    }
}
