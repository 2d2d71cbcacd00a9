/*
 * Wraps one nullable touch slop value. Using Integer lets null mean unset, which a primitive int
 * could not.
 */
package com.nio.lego.widget.web.bridge.bean;

import org.jetbrains.annotations.Nullable;

public final class TouchSlopData {
    @Nullable
    private Integer touchSlop;

    @Nullable
    public final Integer getTouchSlop() {
        return touchSlop;
    }

    public final void setTouchSlop(@Nullable Integer touchSlop) {
        this.touchSlop = touchSlop;
    }
}
