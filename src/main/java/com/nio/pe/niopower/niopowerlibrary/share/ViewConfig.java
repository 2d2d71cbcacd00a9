/*
 * Holds a width and a height in dp and works like a Kotlin data class. component1 and component2
 * support destructuring, and copy and copy$default make changed copies. equals and hashCode
 * compare both values, and toString prints them.
 */
package com.nio.pe.niopower.niopowerlibrary.share;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewConfig {
    private float widthDp;
    private float heightDp;

    public final float getWidthDp() {
        return widthDp;
    }

    public final void setWidthDp(float widthDp) {
        this.widthDp = widthDp;
    }

    public final float getHeightDp() {
        return heightDp;
    }

    public final void setHeightDp(float heightDp) {
        this.heightDp = heightDp;
    }

    public ViewConfig(float widthdp, float heightdp) {
        widthDp = widthdp;
        heightDp = heightdp;
    }

    public final float component1() {
        return widthDp;
    }

    public final float component2() {
        return heightDp;
    }

    /**
     * Each set bit in mask keeps a value from config: bit 1 keeps the width and bit 2 keeps the
     * height. For example, mask 2 with widthdp 100 gives width 100 and the original height. marker
     * is not read.
     */
    public static ViewConfig copy$default(ViewConfig config, float widthdp, float heightdp, int mask, Object marker) {
        if ((mask & 1) != 0) {
            widthdp = config.widthDp;
        }

        if ((mask & 2) != 0) {
            heightdp = config.heightDp;
        }

        return config.copy(widthdp, heightdp);
    }

    @NotNull
    public final ViewConfig copy(float widthdp, float heightdp) {
        return new ViewConfig(widthdp, heightdp);
    }

    @Override
    @NotNull
    public String toString() {
        return "ViewConfig(widthdp=" + this.widthDp + ", heightdp=" + this.heightDp + ")";
    }

    @Override
    public int hashCode() {
        // Combines the two values as the width hash times 31 plus the height hash.
        return Float.hashCode(this.widthDp) * 31 + Float.hashCode(this.heightDp);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ViewConfig) {
                ViewConfig config = (ViewConfig) other;
                // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This
                // matches Float.hashCode, which a plain == comparison would not.
                if (Float.compare(this.widthDp, config.widthDp) == 0 && Float.compare(this.heightDp, config.heightDp) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
