/*
 * Three lowercase constants choosing a text style: line, none or highlight.
 */
package com.nio.pe.lib.widget.core.charging;

public enum TextUIType {
    line,
    none,
    highlight
}
