/*
 * Holds the title, image, description, path, user name and program type of a shared mini item as
 * strings, with a getter and setter for each. Unlike most sibling beans, every field starts as an
 * empty string, so a fresh instance never returns null. The setters still accept null, so after a
 * setter call a getter can return null.
 */
package com.nio.lego.widget.web.bridge.bean.mp;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class MiniData {

    /**
     * Starts as an empty string rather than null; code that reads it can only skip null checks if
     * nothing has passed null to a setter.
     */
    @Nullable
    private String title="";

    @Nullable
    private String hdImage="";

    @Nullable
    private String description="";

    @Nullable
    private String path="";

    @Nullable
    private String userName="";

    @Nullable
    private String programType="";

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getHdImage() {
        return this.hdImage;
    }

    @Nullable
    public final String getPath() {
        return this.path;
    }

    @Nullable
    public final String getProgramType() {
        return this.programType;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getUserName() {
        return this.userName;
    }


    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setHdImage(@Nullable String hdImage) {
        this.hdImage = hdImage;
    }

    public final void setPath(@Nullable String path) {
        this.path = path;
    }

    public final void setProgramType(@Nullable String programType) {
        this.programType = programType;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setUserName(@Nullable String userName) {
        this.userName = userName;
    }
}
