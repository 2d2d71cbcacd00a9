/*
 * Holds one process-wide Context in a lazily created singleton; init stores it once, and
 * appContext throws IllegalStateException until then.
 */
package com.nio.pe.niopower.commonbusiness

import android.content.Context
import kotlin.LazyThreadSafetyMode

class AppEnv private constructor() {
    private var context: Context? = null

    val appContext: Context
        get() {
            if (context != null) {
                return context as Context
            }
            throw IllegalStateException("init() must call first")
        }

    @Synchronized
    fun init(context: Context) {
        // Later calls are ignored, so the first context passed stays.
        if (this.context == null) {
            this.context = context
        }
    }

    companion object {
         val instance: AppEnv by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppEnv() }
    }
}
