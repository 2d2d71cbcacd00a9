/*
 * Icon contract that the single-icon and double-icon drawables both extend: it exposes the icon,
 * which may be null, handles touch events and sets alpha.
 */
package com.nio.lego.widget.core.edittext2.drawable.base;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 图标绘制接口
 */
public interface IIconDrawable {
    @Nullable
    Drawable getIcon();

    boolean onTouchEvent(@NotNull MotionEvent event);

    /**
     * 设置透明度
     *
     * @param alpha
     */
    void setAlpha(float alpha);


}
