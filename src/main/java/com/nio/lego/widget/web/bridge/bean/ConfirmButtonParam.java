/*
 * Holds one button's title and type, both nullable and unchecked. @Keep stops code shrinking from
 * renaming or removing the class and its members.
 */
package com.nio.lego.widget.web.bridge.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

/**
 * @description:ConfirmButtonParam
 */
@Keep
public final class ConfirmButtonParam {
    @Nullable
    private String title;
    @Nullable
    private String type;

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final String getType() {
        return type;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

}
