package com.nio.lego.widget.qrcode;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * 二维码识别处理器
 */

public interface LgQrCodeHandler {

    /**
     * 二维码类型匹配
     *
     * @param content 二维码文本
     * @return 是否匹配
     */
    boolean match(@NotNull String content);

    /**
     * 解析二维码
     *
     * @param content 二维码文本
     * @return 处理结果
     */
    @NotNull
    Flow<LgQrCodeResult> scan(@NotNull String content);
}
