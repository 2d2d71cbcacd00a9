/*
 * Immutable record of an event ID, a page tag and an action type string.
 */
package com.nio.pe.niopower.coremodel.trackevent

data class EventData(val eventID:String,val pageTag:String,val typeAction:String)
