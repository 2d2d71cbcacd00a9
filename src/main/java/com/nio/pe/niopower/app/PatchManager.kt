/*
 * Offers preload and init hooks. preload does nothing, and init only reads PEContext's debug and
 * dev-tools flags.
 */
package com.nio.pe.niopower.app

import android.app.Application
import com.nio.pe.niopower.utils.PEContext

/**
 * 插件管理类
 */
object PatchManager {
    private const val PATCH_TOKEN = "xxx"
    private const val PATCH_SECRET = "xxx"

    @JvmStatic
    fun preload() {
    }

    @JvmStatic
    fun init(context: Application) {
        PEContext.isDebug()
        PEContext.isDevToolsActive()
    }
}
