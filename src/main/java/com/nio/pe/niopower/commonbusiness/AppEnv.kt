package com.nio.pe.niopower.commonbusiness

import android.content.Context
import kotlin.LazyThreadSafetyMode

class AppEnv private constructor() {
    private var appContext: Context? = null

    fun getAppContext(): Context {
        if (appContext != null) {
            return appContext as Context
        }
        throw IllegalStateException("init() must call first")
    }

    /**
     * Only the first context is ever stored, and later calls are ignored. getAppContext throws
     * until this has run.
     */
    @Synchronized
    fun init(context: Context) {
        if (appContext == null) {
            appContext = context
        }
    }

    companion object {
         val instance: AppEnv by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppEnv() }
    }
}
