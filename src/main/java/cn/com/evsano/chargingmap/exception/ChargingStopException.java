package cn.com.evsano.chargingmap.exception;

/**
 * 结束订单发生异常
 **/

public final class ChargingStopException extends Exception {
}
