package cn.com.evsano.chargingmap.exception;

/**
 * 获取充电实时状态 异常
 **/

public final class PullChargingStatusException extends Exception {
}
