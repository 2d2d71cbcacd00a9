package com.nio.lego.widget.core.adapter.convenient

/**
 * 数据项的稳定标识，用于判断新旧数据是否为同一项.
 */
interface LgConvenientId {
    fun stableKey(): Any?
}
