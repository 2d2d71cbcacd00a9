/*
 * Tracking data for a shared resource: a type and id, a page source, an image, a share id and a
 * free-form map of extra fields. Every field except pageSource starts null, and pageSource starts
 * as an empty string. The map is stored with a wildcard value type so setters accept a map of any
 * value type, and the getter hands it back typed as Map<String, Object>.
 */
package com.nio.lego.widget.web.bridge.bean.mp;

import androidx.annotation.Keep;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

@Keep
public final class StatData {

    /**
     * The wildcard lets callers pass, for example, a Map<String, String> without copying it into a
     * new map.
     */
    @Nullable
    private Map<String, ? extends Object> extendedField;

    @Nullable
    private String resourceType;

    @Nullable
    private String resourceId;

    /**
     * Empty-string default, unlike the other fields, so it is non-null until a setter stores null.
     */
    @Nullable
    private String pageSource="";

    @Nullable
    private String image;

    @Nullable
    private String shareId;

    /**
     * The cast is unchecked and returns the same map instance, with no copy or runtime check. A
     * map stored as Map<String, String> comes back typed as Map<String, Object>.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public final Map<String, Object> getExtendedField() {
        return (Map<String, Object>) this.extendedField;
    }

    @Nullable
    public final String getImage() {
        return this.image;
    }

    @Nullable
    public final String getPageSource() {
        return this.pageSource;
    }

    @Nullable
    public final String getResourceId() {
        return this.resourceId;
    }

    @Nullable
    public final String getResourceType() {
        return this.resourceType;
    }

    @Nullable
    public final String getShareId() {
        return this.shareId;
    }


    public final void setExtendedField(@Nullable Map<String, ? extends Object> extendedField) {
        this.extendedField = extendedField;
    }

    public final void setImage(@Nullable String image) {
        this.image = image;
    }

    public final void setPageSource(@Nullable String pageSource) {
        this.pageSource = pageSource;
    }

    public final void setResourceId(@Nullable String resourceId) {
        this.resourceId = resourceId;
    }

    public final void setResourceType(@Nullable String resourceType) {
        this.resourceType = resourceType;
    }

    public final void setShareId(@Nullable String shareId) {
        this.shareId = shareId;
    }
}
