package com.nio.lego.widget.core.view.badge.interfaces;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

/**
 * 显示红点数字
 */
public interface IBadgeNumberDotView {
    /**
     * 设置红点数字
     *
     * @param num 红点数字，不小于0
     */
    void setDotNumber(@IntRange(from = 0) int num);

    /**
     * 设置当前的背景颜色
     *
     * @param color 颜色(@ColorInt)
     */
    void setNumberDotBgColor(@ColorInt int color);
}
