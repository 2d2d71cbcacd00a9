/*
 * Carries the outcome of a share: an error code and message, a platform string and a state number,
 * all boxed and null until set. Only plat and state have setters, so errCode and errorMessage stay
 * null unless they are written by reflection.
 */
package com.nio.lego.widget.web.bridge.bean.mp;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ShareResultData {

    @Nullable
    private Integer errCode;

    @Nullable
    private String errorMessage;

    @Nullable
    private String plat;

    /**
     * Integer rather than int, so null means no state was recorded, which is different from any
     * numeric state.
     */
    @Nullable
    private Integer state;

    @Nullable
    public final Integer getErrCode() {
        return this.errCode;
    }

    @Nullable
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    @Nullable
    public final String getPlat() {
        return this.plat;
    }

    @Nullable
    public final Integer getState() {
        return this.state;
    }

    public final void setPlat(@Nullable String plat) {
        this.plat = plat;
    }

    public final void setState(@Nullable Integer state) {
        this.state = state;
    }
}
