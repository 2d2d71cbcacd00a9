/*
 * Holds one process-wide ITabAdapter, which starts as the do-nothing DefaultTabAdapter;
 * updateTabAdapter and the public setter both replace it.
 */
package com.nio.lego.widget.core.adapter.global

import com.nio.lego.widget.core.adapter.global.tab.DefaultTabAdapter
import com.nio.lego.widget.core.adapter.global.tab.ITabAdapter

/**
 *
 * 各控件全局适配器.
 *
 */
object LgGlobalAdapter {

    var tabAdapter: ITabAdapter = DefaultTabAdapter()

    fun updateTabAdapter(tabAdapter: ITabAdapter) {
        this.tabAdapter = tabAdapter
    }

}
