package com.nio.pe.niopower.eventbus

/**
 * Posted after a user was added to or removed from the block list.
 */
class BlackListUpdateEvent(val isAdd: Boolean, val userId: String)
