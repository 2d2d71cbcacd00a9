/*
 * Holds one integer, eventKey, read through Gson from the JSON field of the same name. @Keep keeps
 * the class through code shrinking.
 */
package com.nio.lego.widget.web.floatvideo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 说明：小窗播放事件
 */
@Keep
public final class SmallVideoEvent {

    @SerializedName("eventKey")
    private int eventKey;

    public final int getEventKey() {
        return this.eventKey;
    }

    public final void setEventKey(int eventKey) {
        this.eventKey = eventKey;
    }
}
