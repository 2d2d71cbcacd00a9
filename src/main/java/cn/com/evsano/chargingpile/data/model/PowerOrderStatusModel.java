/*
 * Carries a power order status string read from the status key.
 */
package cn.com.evsano.chargingpile.data.model;

public class PowerOrderStatusModel {
    public String status;
}
