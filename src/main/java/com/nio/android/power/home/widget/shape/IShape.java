/*
 * Contract for a shape object that exposes its ShapeBuilder and offers methods named after the
 * View hooks onDraw, getSuggestedMinimumWidth, getSuggestedMinimumHeight and verifyDrawable.
 */
package com.nio.android.power.home.widget.shape;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;

public interface IShape {

    @NotNull
    ShapeBuilder getBuilder();


    void onDraw(@NotNull Canvas canvas);


    int getSuggestedMinimumWidth();


    int getSuggestedMinimumHeight();


    boolean verifyDrawable(@NotNull Drawable who);
}
