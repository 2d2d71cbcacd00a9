/*
 * Tip kinds; PLUG is the only constant declared.
 */
package com.nio.pe.lib.widget.core.charging;

public enum TipsType {
    PLUG
}
