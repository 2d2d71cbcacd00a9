package com.nio.lego.widget.core.edittext2.drawable.base;

import com.nio.lego.widget.core.edittext2.interfaces.OnIconClickListener;

import org.jetbrains.annotations.Nullable;

/**
 * 单次图标绘制
 */
public interface ISingleIconDrawable extends IIconDrawable {

    /**
     * 设置图标
     *
     * @param resId
     */
    boolean setIcon(int resId);

    /**
     * 判断是否点击到了图标
     *
     * @param x
     * @return
     */
    boolean isIconHit(int x);

    /**
     * 设置图标的点击事件
     *
     * @param listener
     */
    void setOnIconClickListener(@Nullable OnIconClickListener listener);

}
