package com.nio.pe.niopower.eventbus

/**
 * An EventBus message: code is one of the [EventID] ids, data what goes with it.
 */
class EventObject @JvmOverloads constructor(val code: Int, val data: Any? = null)
