/*
 * Base class for tracking events: subclasses supply an event ID and parameters, and sendEvent
 * passes them to TrackerEvent.sendEvent.
 */
package com.nio.pe.niopower.coremodel.trackevent

import android.content.Context

/**
 * 埋点请求action类，需要注意：作为内部类要使用static修饰符,有参数的需要继承并重搞params方法
 */
abstract class TrackAction constructor(context: Context?){
    companion object {
        /**
         * Shared by all instances; only the first instance built with a non-null context sets it.
         */
        private var mContext: Context? = null
    }


    init {
        if (context!=null && mContext==null){
            mContext =  context.applicationContext
        }
    }

    /**
     * 获取eventID
     */
    abstract fun eventID():String

    /**
     * 获取参数
     */
    @Throws(IllegalAccessException::class)
    abstract fun params(): Map<String, Any>?



    /**
     * 上报事件入口
     */
    fun sendEvent() {
        val eventID = eventID()
        // A blank ID skips reporting, so params() is not called.
        if (eventID.isNullOrBlank()) {
            return
        }
        try {
                // A null params map is sent as empty; exceptions from params or the send are
                // swallowed.
                TrackerEvent.sendEvent(mContext, eventID(), params() ?: emptyMap())
            }  catch (ignored: Exception) {

        }
    }
}
