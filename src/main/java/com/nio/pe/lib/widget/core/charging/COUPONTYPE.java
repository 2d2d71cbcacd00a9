/*
 * Two lowercase constants telling a coupon apart from a rights item.
 */
package com.nio.pe.lib.widget.core.charging;

public enum COUPONTYPE {
    coupon,
    rights
}
