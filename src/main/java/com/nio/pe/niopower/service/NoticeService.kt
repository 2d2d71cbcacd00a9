/*
 * Keeps one process-wide NoticeService whose NoticeApi is created through PENetSDK on first access
 * and reused afterwards, and getNoticeApi is a shortcut to it.
 */
package com.nio.pe.niopower.service

import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.niopower.api.NoticeApi

open class NoticeService {

    private var noticeApi: NoticeApi? = null

    // Created on first use
    val api: NoticeApi
        get() {
            if (noticeApi == null) {
                noticeApi = PENetSDK.getInstance().createService(NoticeApi::class.java)
            }
            // The assertion holds because the branch above assigns the field whenever it is null.
            return noticeApi!!
        }

    companion object {
        val instance: NoticeService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NoticeService()
        }
    }

}

/**
 * Gets notice api.
 *
 * @return the notice api
 */
fun getNoticeApi(): NoticeApi = NoticeService.instance.api
