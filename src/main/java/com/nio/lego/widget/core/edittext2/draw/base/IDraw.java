package com.nio.lego.widget.core.edittext2.draw.base;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 绘制接口    特点：1.对外提供设置函数调用对内提供绘制实现
 */
public interface IDraw {
    /**
     * 获取画笔
     *
     * @return Paint
     */
    @NotNull
    Paint getPaint();

    /**
     * 绘制相关内容
     *
     * @param canvas
     */
    void onDraw(@Nullable Canvas canvas);
}
