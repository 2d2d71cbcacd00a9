package cn.com.evsano.chargingmap.exception;

/**
 * 拉取订单异常
 **/

public final class ChargingPullOrderException extends Exception {
}
