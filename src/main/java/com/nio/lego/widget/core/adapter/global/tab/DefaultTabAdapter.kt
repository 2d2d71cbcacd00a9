/*
 * Fallback ITabAdapter with no tabs. It reports a count of 0 and a null current tab, and it
 * ignores tab lists, index changes and listener registration.
 */
package com.nio.lego.widget.core.adapter.global.tab

/**
 *
 * 系统默认的 ITabAdapter 实现.
 *
 */
class DefaultTabAdapter : ITabAdapter {
    override fun getTabCount(): Int {
        return 0
    }

    override fun setCurrentTab(index: Int) {
        // do nothing.
    }

    override fun getCurrentTab(): ILgTab? {
        return null
    }

    override fun setTabs(tabs: List<ILgTab>) {
        // do nothing.
    }

    override fun registerTabAdapterListener(listener: ITabAdapter.OnTabAdapterListener?) {
        // do nothing.
    }

    override fun unRegisterTabAdapterListener(listener: ITabAdapter.OnTabAdapterListener?) {
        // do nothing.
    }
}
