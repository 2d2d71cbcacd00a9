/*
 * Pairs a UiState with the network state fields that NetStateData already holds.
 */
package com.nio.android.app.pe.lib.kts.vm

/**
 * 扩展 NetStateData ，添加 uiState 参数
 */
class UiNetStateData(
    val uiState: UiState,
    netState: NetState,
    tag: String,
    exception: BaseNetException?
) : NetStateData(netState, tag, exception) {
    /**
     * Copies all fields of an existing NetStateData and attaches the given uiState.
     */
    constructor(
        uiState: UiState,
        nsd: NetStateData
    ) : this(uiState, nsd.netState, nsd.tag, nsd.exception)
}
