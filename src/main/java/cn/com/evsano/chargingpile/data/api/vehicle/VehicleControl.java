/*
 * Declares a class with no fields or methods, so it carries no state.
 */
package cn.com.evsano.chargingpile.data.api.vehicle;

public class VehicleControl {
}
