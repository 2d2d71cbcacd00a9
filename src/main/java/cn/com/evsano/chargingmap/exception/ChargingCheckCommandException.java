/*
 * A checked exception that adds no fields or constructors beyond Exception.
 */
package cn.com.evsano.chargingmap.exception;

public final class ChargingCheckCommandException extends Exception {
}
