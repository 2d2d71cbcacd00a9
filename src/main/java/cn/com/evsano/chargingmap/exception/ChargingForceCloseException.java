package cn.com.evsano.chargingmap.exception;

/**
 * 强制关闭异常
 **/

public final class ChargingForceCloseException extends Exception {
}
