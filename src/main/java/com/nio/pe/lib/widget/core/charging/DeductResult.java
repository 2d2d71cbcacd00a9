/*
 * Outcome of a deduction, including when none happened or it is unknown.
 */
package com.nio.pe.lib.widget.core.charging;

public enum DeductResult {
    SUCCESS,
    FAIL,
    NOT_DEDUCTED,
    UNKNOWN
}
