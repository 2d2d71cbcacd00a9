/*
 * Reports input box layout changes: nullable top and bottom positions and whether the keyboard is
 * shown.
 */
package com.nio.lego.widget.web.bridge.bean.mp;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ShowInputEditChangeData {

    @Nullable
    private Integer bottom;

    @Nullable
    private Integer top;
    /**
     * Primitive, so it is never null and defaults to false; the getter is isShowKeyBoard() and the
     * setter is setShowKeyBoard().
     */
    private boolean isShowKeyBoard;

    @Nullable
    public final Integer getBottom() {
        return this.bottom;
    }

    @Nullable
    public final Integer getTop() {
        return this.top;
    }

    public final boolean isShowKeyBoard() {
        return this.isShowKeyBoard;
    }

    public final void setBottom(@Nullable Integer bottom) {
        this.bottom = bottom;
    }

    public final void setShowKeyBoard(boolean isShowKeyBoard) {
        this.isShowKeyBoard = isShowKeyBoard;
    }

    public final void setTop(@Nullable Integer top) {
        this.top = top;
    }
}
