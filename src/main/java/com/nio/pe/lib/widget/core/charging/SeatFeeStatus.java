/*
 * Lifecycle stages of a seat fee: initial, billing, ended or cancelled.
 */
package com.nio.pe.lib.widget.core.charging;

public enum SeatFeeStatus {
    INIT,
    BILLING,
    END,
    CANCEL
}
