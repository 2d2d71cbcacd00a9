/*
 * Callbacks for a stop-charging flow, mirroring the start flow. One receives the raw stop
 * response, and one reports that charging stopped, possibly with null info. The other two deliver
 * each stop-status poll result, or a poll error with its response and a message.
 */
package com.nio.pe.lib.common.manager;

import com.nio.pe.lib.charging.data.ActionChargingInfo;
import com.nio.pe.lib.charging.data.ChargingStatusInfo;
import com.nio.pe.lib.net.models.PEResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StopChargingProcessCallBack {


    /**
     * 停止充电的结果
     * @param stopChargingResult peResponse
     */
    void onStopChargingResult(@NotNull  PEResponse<ActionChargingInfo> stopChargingResult);


    /**
     * 停止充电成功
     */
    void onChargingStopped(@Nullable ActionChargingInfo result);

    /**
     * 轮询停止状态
     * @param stopStatus 充电状态对象
     */
    void onStopStatusResult(@Nullable PEResponse<ChargingStatusInfo> stopStatus);


    /**
     *  轮询出现错误
     * @param stopStatus
     */
    void onStopStatusError(@NotNull PEResponse<ChargingStatusInfo> stopStatus,@NotNull String msg);
}
