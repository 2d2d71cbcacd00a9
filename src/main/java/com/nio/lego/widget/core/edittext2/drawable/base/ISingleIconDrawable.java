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
     * 设置图标的着色颜色（不做点击判断，点击由 onTouchEvent 处理）。A color other than the current one
     * rebuilds the icon with that tint and returns true; 0 means no tint.
     *
     * @param color
     * @return
     */
    boolean isIconHit(int color);

    /**
     * 设置图标的点击事件
     *
     * @param listener
     */
    void setOnIconClickListener(@Nullable OnIconClickListener listener);

}
