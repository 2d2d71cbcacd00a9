/*
 * Two ways a deduction can be made: automatic or POS.
 */
package com.nio.pe.lib.widget.core.charging;

public enum DeductType {
    AUTO,
    POS
}
