/*
 * Mutable pair of keyboard height and visibility. Height starts at zero and the flag at false
 * until their setters run.
 */
package com.nio.lego.widget.web.bean;

public final class KeyboardData {
    private int keyboardHeight;

    private boolean isShow;

    public final int getKeyboardHeight() {
        return this.keyboardHeight;
    }

    public final boolean isShow() {
        return this.isShow;
    }

    public final void setKeyboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }

    public final void setShow(boolean isShow) {
        this.isShow = isShow;
    }
}
