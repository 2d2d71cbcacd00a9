/*
 * Reports a scan frame's width and height and its framing rectangle, which is declared non-null.
 */
package com.nio.lego.widget.qrcode.core;

import android.graphics.Rect;

import org.jetbrains.annotations.NotNull;

/**
 * 二维码扫描框接口。
 */
public interface IViewFinder {

    int getWidth();

    int getHeight();

    @NotNull
    Rect getFramingRect();

}
