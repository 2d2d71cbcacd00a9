package cn.com.evsano.chargingmap.exception;

/**
 * 充电结束订单超时异常
 **/

public final class ChargingStopTimeOutException extends Exception {
}
