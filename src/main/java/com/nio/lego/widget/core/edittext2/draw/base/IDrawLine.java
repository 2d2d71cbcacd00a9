package com.nio.lego.widget.core.edittext2.draw.base;

import android.graphics.PointF;

import org.jetbrains.annotations.NotNull;

/**
 * 绘制线段接口
 */
public interface IDrawLine extends IDraw {
    /**
     * 用于绘制线条
     *
     * @param startPoint 起点坐标
     * @param endPoint   终点坐标
     */
    void drawLine(@NotNull PointF startPoint, @NotNull PointF endPoint);

    /**
     * 动态设置颜色
     *
     * @param color 颜色
     */
    void setColor(int color);
}
