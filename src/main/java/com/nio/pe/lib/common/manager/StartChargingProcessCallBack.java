/*
 * Callbacks for a start-charging flow. One receives the raw start response, and one reports that
 * charging started, possibly with null info. The last two report each charging-status poll result,
 * or a poll failure with its response and a message text. These are only interfaces; the shown
 * code sets no call order.
 */
package com.nio.pe.lib.common.manager;

import com.nio.pe.lib.charging.data.ActionChargingInfo;
import com.nio.pe.lib.charging.data.ChargingStatusInfo;
import com.nio.pe.lib.net.models.PEResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StartChargingProcessCallBack {


    /**
     * 启动充电的结果
     *
     * @param startChargingResult peResponse
     */
    void onStartChargingResult(@NotNull PEResponse<ActionChargingInfo> startChargingResult);


    /**
     * 启动充电成功
     */
    void onChargingStarted(@Nullable ActionChargingInfo result);

    /**
     * 轮询充电状态
     *
     * @param chargingStatus 充电状态对象
     */
    void onChargingStatusResult(@Nullable PEResponse<ChargingStatusInfo> chargingStatus);


    /**
     * 轮询充电状态
     *
     * @param chargingStatus 充电状态对象
     */
    void onChargingStatusError(@NotNull PEResponse<ChargingStatusInfo> chargingStatus,@NotNull String msg);

}
