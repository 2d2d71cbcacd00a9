/*
 * Five constants naming payment and settlement modes for an order action.
 */
package com.nio.pe.lib.widget.core.charging;

public enum ORDERACTIONTYPE {
    ALLPAY,
    CUSTOMSETTLEMENT,
    PREPAYMENTSETTLEMENT,
    WHITEPAY,
    SATEPAY
}
