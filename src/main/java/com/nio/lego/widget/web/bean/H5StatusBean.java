/*
 * Serializable status of one module: its id, whether it is active, and whether unzipping
 * succeeded. Both flags default to false.
 */
package com.nio.lego.widget.web.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class H5StatusBean implements Serializable {
    @Nullable
    private String moduleId;
    private boolean isActive;
    private boolean unzipSuccess;

    @Nullable
    public final String getModuleId() {
        return moduleId;
    }

    /**
     * The getter is named get rather than is, so bean-style tools see the property as
     * unzipSuccess.
     */
    public final boolean getUnzipSuccess() {
        return unzipSuccess;
    }

    public final boolean isActive() {
        return isActive;
    }

    public final void setActive(boolean active) {
        isActive = active;
    }

    public final void setModuleId(@Nullable String moduleId) {
        this.moduleId = moduleId;
    }

    public final void setUnzipSuccess(boolean unzipSuccess) {
        this.unzipSuccess = unzipSuccess;
    }
}
