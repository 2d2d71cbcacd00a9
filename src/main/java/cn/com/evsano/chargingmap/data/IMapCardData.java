/*
 * An empty interface with no methods, usable only as a type tag.
 */
package cn.com.evsano.chargingmap.data;

public interface IMapCardData {
}
