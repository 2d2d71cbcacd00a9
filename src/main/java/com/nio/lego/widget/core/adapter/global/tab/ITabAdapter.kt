package com.nio.lego.widget.core.adapter.global.tab

/**
 * 全局标签适配：宿主提供标签列表与当前标签
 */
interface ITabAdapter {
    fun getTabCount(): Int

    fun setCurrentTab(index: Int)

    fun getCurrentTab(): ILgTab?

    fun setTabs(tabs: List<ILgTab>)

    fun registerTabAdapterListener(listener: OnTabAdapterListener?)

    fun unRegisterTabAdapterListener(listener: OnTabAdapterListener?)

    /**
     * 标签变化监听
     */
    interface OnTabAdapterListener
}
