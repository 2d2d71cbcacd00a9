/*
 * Adds a UI-level state to a NetStateData, and the secondary constructor copies netState, tag and
 * exception from an existing event.
 */
package com.nio.pe.niopower.kts.vm

/**基于 NetStateData 的 UI 层面通知扩展*/
class UiNetStateData(val uiState: UiState, netState: NetState, tag: String, e: BaseNetException?)
    : NetStateData(netState, tag, e) {

    constructor(uiState: UiState, nsd: NetStateData) : this(uiState, nsd.netState, nsd.tag, nsd.exception)

    override fun toString(): String {
        return "UiNetStateData:uiState=${uiState},${super.toString()}"
    }
}
