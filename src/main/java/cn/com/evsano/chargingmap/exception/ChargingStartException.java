package cn.com.evsano.chargingmap.exception;

/**
 * 开始充电发生异常
 **/

public final class ChargingStartException extends Exception {
}
