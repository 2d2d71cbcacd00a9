/*
 * Draws a divider drawable in the space reserved after each RecyclerView item: below it in
 * vertical mode, to its right in horizontal mode. getItemOffsets reserves a strip the size of the
 * drawable's intrinsic height or width, and onDraw paints the drawable into that strip for each
 * attached child, shortened by the start and end padding. The drawable comes from the theme's list
 * divider unless setDrawable or the Builder replaces it. The Builder also turns dimension
 * resources into pixel paddings.
 */
package cn.com.evsano.common.base.widget.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * RecyclerView.ItemDecoration that draws a divider after each item, with optional start and end padding.
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 0;
    private static final int[] ATTRS = {android.R.attr.listDivider};
    /**
     * Scratch rectangle reused for every child on every draw, so drawing allocates nothing.
     */
    private final Rect bounds = new Rect();
    private Drawable divider;
    private int orientation;
    /**
     * Pixel inset from the left edge in vertical mode and from the top edge in horizontal mode; it
     * starts at 0 and is never negative because the setter rejects that.
     */
    private float paddingStart;
    private float paddingEnd;

    public DividerItemDecoration(@NonNull Context context, int orientation) {
        // Reads the theme's list divider drawable at index 0 of the single-attribute lookup; the
        // TypedArray is recycled right after and must not be used again.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @SuppressLint("NewApi")
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // The save/restore pair keeps the clip below from affecting later drawing on the same
        // canvas.
        c.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            // Example: height 500, top and bottom padding 10, paddingStart 8 and paddingEnd 4 give
            // top 18 and bottom 486; the cast truncates any fractional pixel.
            top = (int) (parent.getPaddingTop() + paddingStart);
            bottom = (int) (parent.getHeight() - parent.getPaddingBottom() - paddingEnd);
            c.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = (int) (0 + paddingStart);
            bottom = (int) (parent.getHeight() - paddingEnd);
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            // Items with a negative view type get no divider drawn.
            if (parent.getChildViewHolder(child).getItemViewType() < 0) {
                continue;
            }

            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // The bounds include the offset from getItemOffsets, so the divider's right edge sits
            // at the end of that strip; adding the translation makes it follow items moved by
            // animation.
            final int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
            // The divider spans exactly its intrinsic width, the same width that getItemOffsets
            // reserves.
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        c.restore();
    }

    @SuppressLint("NewApi")
    private void drawVertical(Canvas c, RecyclerView parent) {
        c.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            // In vertical mode the start and end padding shorten the divider horizontally, and the
            // clip also cuts at these inset edges.
            left = (int) (parent.getPaddingLeft() + paddingStart);
            right = (int) (parent.getWidth() - parent.getPaddingRight() - paddingEnd);
            c.clipRect(left, parent.getPaddingTop(),
                    right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = (int) (0 + paddingStart);
            right = (int) (parent.getWidth() - paddingEnd);
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            if (parent.getChildViewHolder(child).getItemViewType() < 0) {
                continue;
            }

            parent.getDecoratedBoundsWithMargins(child, bounds);
            final int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        c.restore();
    }

    public void setPaddingEnd(float end) {
        if (end < 0) {
            throw new IllegalArgumentException("paddingEnd < 0");
        }
        this.paddingEnd = end;
    }

    public void setPaddingStart(float start) {
        if (start < 0) {
            throw new IllegalArgumentException("paddingStart < 0");
        }
        this.paddingStart = start;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offset, including the last one and items of negative view type
        // that get no drawn divider.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager there are no laid-out children to decorate; drawHorizontal
        // relies on this check when it calls getLayoutManager.
        if (parent.getLayoutManager() == null) {
            return;
        }

        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Sets the {@link Drawable} for this divider.
     *
     * @param drawable Drawable that should be used as a divider.
     */
    public void setDrawable(@NonNull Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }

    /**
     * Sets the orientation for this divider.
     *
     * @param orientation {@link #HORIZONTAL} or {@link #VERTICAL}
     */
    public void setOrientation(int orientation) {
        // Only 0 and 1 are accepted; anything else throws, which is how a bad Builder orientation
        // surfaces when build runs.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    public final static class Builder {
        private final Context context;
        private Drawable drawable;
        /**
         * Defaults to 0, which is HORIZONTAL, unless set.
         */
        private int orientation;
        private float paddingStart;
        private float paddingEnd;

        public Builder(Context context) {
            // A null context throws NullPointerException here rather than later in build.
            Objects.requireNonNull(context, "context");

            this.context = context;
        }

        public DividerItemDecoration build() {
            // The constructor runs first, so the theme divider is always loaded; it is replaced
            // only when a drawable was supplied.
            final DividerItemDecoration decoration = new DividerItemDecoration(context, orientation);

            // Paddings go through the checked setters, so a negative dimension resource throws
            // IllegalArgumentException here.
            decoration.setPaddingStart(paddingStart);
            decoration.setPaddingEnd(paddingEnd);
            if (drawable != null) {
                decoration.setDrawable(drawable);
            }

            return decoration;
        }

        public Builder setDrawableRes(@DrawableRes int drawableRes) {
            this.drawable = ContextCompat.getDrawable(context, drawableRes);
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setPaddingEndRes(@DimenRes int paddingEndRes) throws Resources.NotFoundException {
            // getDimension converts the resource to pixels for the context's display metrics and
            // keeps the fractional part.
            this.paddingEnd = context.getResources().getDimension(paddingEndRes);
            return this;
        }

        public Builder setPaddingStartRes(@DimenRes int paddingStartRes) throws Resources.NotFoundException {
            this.paddingStart = context.getResources().getDimension(paddingStartRes);
            return this;
        }
    }
}
