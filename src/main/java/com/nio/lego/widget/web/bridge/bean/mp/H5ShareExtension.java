/*
 * Wraps a nullable list of H5Content items; the getter returns the stored list itself, so changes
 * made through it show up in this object.
 */
package com.nio.lego.widget.web.bridge.bean.mp;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class H5ShareExtension {

    @Nullable
    private List<H5Content> contents;

    @Nullable
    public final List<H5Content> getContents() {
        return this.contents;
    }


    public final void setContents(@Nullable List<H5Content> contents) {
        this.contents = contents;
    }
}
