package com.nio.lego.widget.qrcode.core;

import org.jetbrains.annotations.Nullable;

/**
 * 解码结果，包括文本和条码格式。
 */
public final class Result {

    private @Nullable BarcodeFormat format;
    private @Nullable String text;
    private @Nullable String extra;

    /**
     * 条码格式
     *
     * @return 条码格式。
     */
    public final @Nullable BarcodeFormat getFormat() {
        return format;
    }

    /**
     * 解码出来的文本结果
     *
     * @return 返回扫码结果
     */
    public final @Nullable String getText() {
        return text;
    }

    /**
     * Only extra gets a starting value: format and text stay null until set, while extra is ""
     * until setExtra is called.
     */
    public Result() {
        this.extra = "";
    }

    /**
     * 扩展字段
     *
     * @return extra
     */
    public final @Nullable String getExtra() {
        return extra;
    }

    /**
     * 条码格式
     *
     * @param format 条码格式。
     */
    public final void setFormat(@Nullable BarcodeFormat format) {
        this.format = format;
    }

    /**
     * 解码出来的文本结果
     *
     * @param text 文本结果。
     */
    public final void setText(@Nullable String text) {
        this.text = text;
    }

    /**
     * 扩展字段
     *
     * @param extra 扩展字段。
     */
    public final void setExtra(@Nullable String extra) {
        this.extra = extra;
    }
}
