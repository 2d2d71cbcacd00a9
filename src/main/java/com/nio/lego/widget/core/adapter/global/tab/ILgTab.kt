package com.nio.lego.widget.core.adapter.global.tab

/**
 * 全局标签
 */
interface ILgTab
