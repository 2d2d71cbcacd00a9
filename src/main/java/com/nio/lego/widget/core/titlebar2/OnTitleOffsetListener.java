/*
 * Contract for a collapsible title that reports collapse ability and state, stores a maximum
 * offset height and title bottom, and handles scroll offsets.
 */
package com.nio.lego.widget.core.titlebar2;

public interface OnTitleOffsetListener {
    boolean canCollapse();

    int getMaxOffsetHeight();

    int getTitleBottom();

    boolean isCollapsed();

    boolean isExpanded();

    boolean onScroll(float offset);

    void setMaxOffsetHeight(int height);

    void setTitleBottom(int bottom);
}
