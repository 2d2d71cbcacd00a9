/*
 * Defines the two integer state codes for the title bar: 0 means expanded and 1 means collapsed.
 */
package com.nio.lego.widget.core.titlebar2;

public final class LgTitleBar2Kt {
    public static final int COLLAPSED_STATE = 1;
    public static final int EXPANDED_STATE = 0;
}
