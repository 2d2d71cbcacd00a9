/*
 * Pairs a mutable string id with an optional payload that defaults to null.
 */
package com.nio.pe.debugs.event

class DebugEventObject(var id: String, var data: Any? = null)
