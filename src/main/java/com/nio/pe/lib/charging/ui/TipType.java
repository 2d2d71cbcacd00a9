/*
 * Enumerates four tip categories: discount activity, hot activity, seat fee and plug.
 */
package com.nio.pe.lib.charging.ui;

public enum TipType {
    DISCOUNT_ACTIVITY,
    HOT_ACTIVITY,
    SEAT_FEE,
    PLUG
}
