package com.nio.pe.lib.map.api.marker;

/**
 *  文本样式
 */
public enum WINDOWTYPE {
    /** 底部文本样式 */
    BOTTOM_TEXT_WINDOW,
    /** 标签文本*/
    TAG_WINDOW,
    /** 底部标签 */
    BOTTOM_TAG_WINDOW,
    /** 气泡展示 */
    BUBBLE_WINDOW
}
