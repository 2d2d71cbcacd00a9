/*
 * Contract for a custom shape drawn onto a Canvas. It also answers drawable verification and
 * minimum-size queries and exposes its ShapeBuilder.
 */
package com.nio.pe.niopower.kts.widget.shape;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;

/**
 * 自定义 shape
 */
public interface IShape {
    void onDraw(@NotNull Canvas canvas);

    boolean verifyDrawable(@NotNull Drawable dr);

    int getSuggestedMinimumWidth();

    int getSuggestedMinimumHeight();

    @NotNull
    ShapeBuilder getBuilder();
}
