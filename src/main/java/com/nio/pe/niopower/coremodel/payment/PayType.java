/*
 * Payment categories as plain constants with no attached code.
 */
package com.nio.pe.niopower.coremodel.payment;

/**
 * 支付类型
 */
public enum PayType {
    CHARGING_PRE_PAY,
    ONE_CLICK_POWER_PAY,
    CHARGING_ORDER
}
