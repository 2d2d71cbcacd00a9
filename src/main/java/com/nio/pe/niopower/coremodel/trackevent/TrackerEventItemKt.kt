/*
 * Builds a TrackerEventItem, then runs the params block with the item as receiver so the block can
 * set parameters before the item is returned.
 */
@file:JvmName("TrackerEventItemKt")

package com.nio.pe.niopower.coremodel.trackevent

fun TrackerEventItemCreate(
        eventID: String,
        pageTag: String = "",
        params: TrackerEventItem.() -> Unit
): TrackerEventItem {
    val item = TrackerEventItem(eventID, pageTag)
    item.params()
    return item
}
