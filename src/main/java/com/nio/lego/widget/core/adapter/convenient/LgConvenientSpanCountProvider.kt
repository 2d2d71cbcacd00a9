/*
 * Reads the wrapped GridLayoutManager's span count afresh each time it is invoked.
 */
package com.nio.lego.widget.core.adapter.convenient

import androidx.recyclerview.widget.GridLayoutManager

private class LgConvenientSpanCountProvider(
    private val gridLayoutManager: GridLayoutManager
) : () -> Int {
    override fun invoke(): Int = gridLayoutManager.spanCount
}
