package com.nio.lego.widget.core.edittext2.drawable.base;

import com.nio.lego.widget.core.edittext2.interfaces.OnIconClickListener;

import org.jetbrains.annotations.Nullable;

/**
 * 双次图标绘制
 */
public interface IDoubleIconDrawable extends IIconDrawable {

    /**
     * 判断是否点击到了左侧图标
     *
     * @param x
     * @param y
     * @return
     */
    boolean isLeftIconHit(int x, int y);

    /**
     * 判断是否点击到了右侧图标
     *
     * @param x
     * @param y
     * @return
     */
    boolean isRightIconHit(int x, int y);

    /**
     * 设置左侧图标的点击事件
     *
     * @param listener
     */
    void setOnLeftIconClickListener(@Nullable OnIconClickListener listener);

    /**
     * 设置右侧图标的点击事件
     *
     * @param listener
     */
    void setOnRightIconClickListener(@Nullable OnIconClickListener listener);

}
