/*
 * Immutable value holding four corner radii in the order top-left, top-right, bottom-left,
 * bottom-right, and equality and hash code compare all four. Each radius has two getters that
 * return the same field. New values come from copy, which builds a fresh instance, or from
 * copy$default, which fills the masked arguments from an existing one.
 */
package com.nio.lego.lib.image.engine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageCorners {
    private final int topLeftRadius;
    private final int topRightRadius;
    private final int bottomLeftRadius;
    private final int bottomRightRadius;

    /**
     * Arguments are stored as given, with no check of sign or range.
     */
    public ImageCorners(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        this.topLeftRadius = topLeft;
        this.topRightRadius = topRight;
        this.bottomLeftRadius = bottomLeft;
        this.bottomRightRadius = bottomRight;
    }

    public final int getBottomLeft() {
        return this.bottomLeftRadius;
    }

    public final int getBottomRight() {
        return this.bottomRightRadius;
    }

    public final int getTopLeft() {
        return this.topLeftRadius;
    }

    public final int getTopRight() {
        return this.topRightRadius;
    }

    // Bits in mask mark the arguments that fall back to this instance's values
    public static ImageCorners copy$default(ImageCorners corners, int topLeft, int topRight, int bottomLeft, int bottomRight, int mask, Object marker) {
        // Example: mask 5 (bits 1 and 4) takes topLeft and bottomLeft from corners and keeps the
        // passed topRight and bottomRight. For corners (8, 8, 8, 8) and arguments (0, 2, 0, 4),
        // the result is (8, 2, 8, 4). The marker argument is not read.
        if ((mask & 1) != 0) {
            topLeft = corners.topLeftRadius;
        }

        if ((mask & 2) != 0) {
            topRight = corners.topRightRadius;
        }

        if ((mask & 4) != 0) {
            bottomLeft = corners.bottomLeftRadius;
        }

        if ((mask & 8) != 0) {
            bottomRight = corners.bottomRightRadius;
        }

        // The result is a new instance; corners itself is never changed.
        return corners.copy(topLeft, topRight, bottomLeft, bottomRight);
    }

    public final int getTopLeftRadius() {
        return this.topLeftRadius;
    }

    public final int getTopRightRadius() {
        return this.topRightRadius;
    }

    public final int getBottomLeftRadius() {
        return this.bottomLeftRadius;
    }

    public final int getBottomRightRadius() {
        return this.bottomRightRadius;
    }

    /**
     * Always returns a new object, even when the values equal this one's.
     */
    @NotNull
    public final ImageCorners copy(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        return new ImageCorners(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ImageCorners)) {
            return false;
        } else {
            ImageCorners corners = (ImageCorners)other;
            if (this.topLeftRadius != corners.topLeftRadius) {
                return false;
            } else if (this.topRightRadius != corners.topRightRadius) {
                return false;
            } else if (this.bottomLeftRadius != corners.bottomLeftRadius) {
                return false;
            } else {
                return this.bottomRightRadius == corners.bottomRightRadius;
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier combination: for radii (1, 2, 3, 4) it is ((1*31+2)*31+3)*31+4 =
        // 31810, while (4, 3, 2, 1) gives 122110. Moving radii between corners therefore usually
        // changes the hash.
        int result = Integer.hashCode(this.topLeftRadius);
        result = result * 31 + Integer.hashCode(this.topRightRadius);
        result = result * 31 + Integer.hashCode(this.bottomLeftRadius);
        result = result * 31 + Integer.hashCode(this.bottomRightRadius);
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "ImageCorners(topLeftRadius=" + this.topLeftRadius + ", topRightRadius=" + this.topRightRadius + ", bottomLeftRadius=" + this.bottomLeftRadius + ", bottomRightRadius=" + this.bottomRightRadius + ')';
    }
}
