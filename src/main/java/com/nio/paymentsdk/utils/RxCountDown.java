/*
 * Empty, deprecated class with no members and no behaviour.
 */
package com.nio.paymentsdk.utils;

@Deprecated
public class RxCountDown {

}
