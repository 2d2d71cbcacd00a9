/*
 * Narrows a possibly null list to items whose class the adapter has registered, but returns the
 * list unfiltered when AppContext reports a debug build.
 */
package com.nio.lego.widget.core.adapter.convenient

import com.nio.lego.lib.core.AppContext

private class LgConvenientNewListFilter1(
    private val newList: List<Any>?,
    private val adapter: LgConvenientAdapter
) {
    operator fun invoke(): List<Any>? {
        return if (!AppContext.isDebug()) {
            newList?.filter {
                adapter.isRegisteredClass(it.javaClass)
            }
        } else newList
    }
}
