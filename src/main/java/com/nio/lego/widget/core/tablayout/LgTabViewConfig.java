/*
 * Holds how tab views look: background colour, paddings, the gap between tabs, font sizes and text
 * colours for the enabled and focused states, and gravity. The constructor reads the defaults for
 * the gap, font sizes and colours from app resources via AppContext.getApp(), so the application
 * must be reachable before an instance is created. Each of the nine properties has a getter, a
 * setter and a with-method that sets the value and returns the same object for chaining. Chained
 * calls mutate the instance rather than copying it, so every holder of a shared config sees the
 * change.
 */
package com.nio.lego.widget.core.tablayout;

import android.view.Gravity;

import com.nio.lego.lib.core.AppContext;
import com.nio.lego.widget.core.R;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;

public final class LgTabViewConfig {
    /**
     * Left at 0, which as an ARGB colour int is fully transparent.
     */
    private int backgroundColor;
    /**
     * Both paddings default to a raw 10 with no unit conversion here, unlike the fields read from
     * resources.
     */
    private float horizontalPadding = 10.0F;
    private float verticalPadding = 10.0F;
    /**
     * getDimensionPixelSize rounds to whole pixels, and a non-zero dimension never comes back
     * below 1.
     */
    private int tabGap;
    /**
     * getDimension returns the unrounded pixel value, so the font sizes keep fractions.
     */
    private float enableFontSize;
    private float focusFontSize;
    private int gravity = Gravity.CENTER;
    private int enableTextColor;
    private int focusTextColor;

    @JvmOverloads
    public LgTabViewConfig() {
        this.tabGap = AppContext.getApp().getResources().getDimensionPixelSize(R.dimen.lg_widget_core_tabs_gap);
        this.enableFontSize = AppContext.getApp().getResources().getDimension(R.dimen.lg_widget_core_tabs_enable_font_size);
        this.focusFontSize = AppContext.getApp().getResources().getDimension(R.dimen.lg_widget_core_tabs_focus_font_size);
        // Context.getColor resolves the colour int through the application context's theme.
        this.enableTextColor = AppContext.getApp().getApplicationContext().getColor(R.color.lg_widget_core_color_tabs_enable_text);
        this.focusTextColor = AppContext.getApp().getApplicationContext().getColor(R.color.lg_widget_core_color_tabs_focus_text);
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final float getVerticalPadding() {
        return this.verticalPadding;
    }

    public final float getHorizontalPadding() {
        return this.horizontalPadding;
    }

    public final int getTabGap() {
        return this.tabGap;
    }

    public final int getGravity() {
        return this.gravity;
    }

    public final int getEnableTextColor() {
        return this.enableTextColor;
    }

    public final int getFocusTextColor() {
        return this.focusTextColor;
    }

    public final float getEnableFontSize() {
        return this.enableFontSize;
    }

    public final float getFocusFontSize() {
        return this.focusFontSize;
    }

    /**
     * This setter sits among the getters; its chaining counterpart withFocusFontSize is at the end
     * of the class.
     */
    public final void setFocusFontSize(float focusFontSize) {
        this.focusFontSize = focusFontSize;
    }

    @NotNull
    public final LgTabViewConfig withBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public final void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @NotNull
    public final LgTabViewConfig withVerticalPadding(float verticalPadding) {
        this.verticalPadding = verticalPadding;
        return this;
    }

    public final void setVerticalPadding(float verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    @NotNull
    public final LgTabViewConfig withHorizontalPadding(float horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        return this;
    }

    public final void setHorizontalPadding(float horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @NotNull
    public final LgTabViewConfig withTabGap(int tabGap) {
        this.tabGap = tabGap;
        return this;
    }

    public final void setTabGap(int tabGap) {
        this.tabGap = tabGap;
    }

    @NotNull
    public final LgTabViewConfig withGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @NotNull
    public final LgTabViewConfig withEnableTextColor(int enableTextColor) {
        this.enableTextColor = enableTextColor;
        return this;
    }

    public final void setEnableTextColor(int enableTextColor) {
        this.enableTextColor = enableTextColor;
    }

    @NotNull
    public final LgTabViewConfig withFocusTextColor(int focusTextColor) {
        this.focusTextColor = focusTextColor;
        return this;
    }

    public final void setFocusTextColor(int focusTextColor) {
        this.focusTextColor = focusTextColor;
    }

    @NotNull
    public final LgTabViewConfig withEnableFontSize(float enableFontSize) {
        this.enableFontSize = enableFontSize;
        return this;
    }

    public final void setEnableFontSize(float enableFontSize) {
        this.enableFontSize = enableFontSize;
    }

    @NotNull
    public final LgTabViewConfig withFocusFontSize(float focusFontSize) {
        this.focusFontSize = focusFontSize;
        return this;
    }
}
