package com.nio.lego.widget.core.edittext2.draw.base;

import android.graphics.PointF;

import org.jetbrains.annotations.NotNull;

/**
 * 绘制文字接口
 */
public interface IDrawText extends IDraw {
    /**
     * 设置文字
     *
     * @param text
     */
    void setText(@NotNull String text);

    /**
     * 设置位置
     *
     * @param point
     */
    void setPosition(@NotNull PointF point);

    /**
     * 获取文字
     *
     * @return
     */
    @NotNull
    CharSequence getText();
}
