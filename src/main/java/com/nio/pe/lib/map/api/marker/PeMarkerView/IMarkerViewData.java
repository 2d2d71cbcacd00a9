/*
 * Declares the display data for a marker view: optional title, subtitle, icon name and url; boxed
 * nullable highlight, anchors, text size and scale; and a non-null VIEWTYPE and MODELTYPE. Only
 * model type, subtitle, opened and anchorX have setters, and anchorY has none.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMarkerViewData {
    @Nullable
    String getTitle();

    @Nullable
    Boolean isHighlighted();

    void setModelType(@NotNull MODELTYPE modelType);

    @Nullable
    Float getAnchorX();

    @Nullable
    String getSubtitle();

    boolean isOpened();

    @Nullable
    Float getAnchorY();

    @Nullable
    Float getTextSize();

    @NotNull
    VIEWTYPE getViewType();

    void setSubtitle(@Nullable String subtitle);

    @NotNull
    MODELTYPE getModelType();

    @Nullable
    Float getScale();

    void setOpened(boolean opened);

    @Nullable
    String getIconName();

    @Nullable
    String getIconUrl();

    void setAnchorX(@Nullable Float anchorX);
}
