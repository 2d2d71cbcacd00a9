/*
 * Text styles for a row: with a line, without a line, or highlighted.
 */
package com.nio.pe.niopower.niopowerlibrary.widget.core.charging;

public enum TextUIType {
    /**
     * 显示线
     */
    line,
    /**
     * 不显示线
     */
    none,
    /**
     * 高亮
     */
    highlight
}
