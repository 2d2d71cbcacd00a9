/*
 * Two order kinds in this package: CHARGING or SATE.
 */
package com.nio.pe.lib.widget.core.charging;

public enum ORDERTYPE {
    CHARGING,
    SATE
}
