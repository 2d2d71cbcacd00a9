package com.nio.pe.niopower.service;

import com.nio.pe.niopower.api.NoticeApi;

import org.jetbrains.annotations.NotNull;

public final class NoticeServiceKt {

    /**
     * Gets notice api.
     *
     * @return the notice api
     */
    @NotNull
    public static final NoticeApi getNoticeApi() {
        // Every call goes through the shared instance returned by getInstanceLazy().
        return NoticeService.companion.getInstanceLazy().getNoticeApi();
    }
}
