/*
 * Two constants, ELECTRONIC and PAPER, with no further data attached.
 */
package com.nio.pe.lib.widget.core.charging;

public enum ICTYPE {
    ELECTRONIC,
    PAPER
}
