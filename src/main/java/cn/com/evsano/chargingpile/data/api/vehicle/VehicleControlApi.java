/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package cn.com.evsano.chargingpile.data.api.vehicle;

public interface VehicleControlApi {
}
