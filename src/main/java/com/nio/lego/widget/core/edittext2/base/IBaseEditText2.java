/*
 * Declares the icon and text operations of an edit text. These cover the left icon's image, tint,
 * padding and margins, click listeners for the left icon and for two right-side icons, resetting
 * the icons, and clearing the text. Listener arguments may be null.
 */
package com.nio.lego.widget.core.edittext2.base;

import com.nio.lego.widget.core.edittext2.interfaces.OnIconClickListener;

import org.jetbrains.annotations.Nullable;

public interface IBaseEditText2 {
    void setLeftTintColor(int color);

    void setLeftIcon(int iconResId);

    void setIconPadding(int leftPadding, int rightPadding);

    void setOnLeftIconClickListener(@Nullable OnIconClickListener listener);

    void setIconMargin(int marginLeft, int marginRight);

    void setOnRightLeftIconClickListener(@Nullable OnIconClickListener listener);

    void setOnRightRightIconClickListener(@Nullable OnIconClickListener listener);

    void resetIcons();

    void clearText();
}
