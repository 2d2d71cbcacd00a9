/*
 * Describes a confirm prompt: a title, content text, and a list of ConfirmButtonParam buttons.
 * @Keep protects these names from code shrinking.
 */
package com.nio.lego.widget.web.bridge.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * @description:ConfirmParam
 */
@Keep
public final class ConfirmParam {
    @Nullable
    private String title;
    @Nullable
    private String content;
    /**
     * The setter stores the caller's ArrayList as given, keeping its order. A null list means no
     * buttons were set.
     */
    @Nullable
    private ArrayList<ConfirmButtonParam> buttons;

    @Nullable
    public final ArrayList<ConfirmButtonParam> getButtons() {
        return buttons;
    }

    @Nullable
    public final String getContent() {
        return content;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setButtons(@Nullable ArrayList<ConfirmButtonParam> buttons) {
        this.buttons = buttons;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

}
