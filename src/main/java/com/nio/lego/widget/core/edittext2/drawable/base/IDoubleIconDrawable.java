package com.nio.lego.widget.core.edittext2.drawable.base;

import com.nio.lego.widget.core.edittext2.interfaces.OnIconClickListener;

import org.jetbrains.annotations.Nullable;

/**
 * 双次图标绘制
 */
public interface IDoubleIconDrawable extends IIconDrawable {

    /**
     * 设置两个图标的资源（不做点击判断，点击由 onTouchEvent 处理）。Returns true and rebuilds the
     * icons when either resource id differs from the current one.
     *
     * @param leftIcon
     * @param optionIcon
     * @return
     */
    boolean isLeftIconHit(int leftIcon, int optionIcon);

    /**
     * 设置两个图标的着色颜色（不做点击判断）。Returns true and rebuilds the icons when either tint
     * differs from the current one; 0 means no tint.
     *
     * @param leftIconTint
     * @param optionIconTint
     * @return
     */
    boolean isRightIconHit(int leftIconTint, int optionIconTint);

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
