package com.nio.pe.niopower.coremodel.trackevent

/**
 * A function object, so it can be passed wherever a (TrackerEventItem) -> Unit is expected.
 */
object TrackerEventSendEvent : (TrackerEventItem) -> Unit {
    override fun invoke(item: TrackerEventItem) {
        // Default event block: does nothing
    }
}
