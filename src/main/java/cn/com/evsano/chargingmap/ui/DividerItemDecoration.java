/*
 * Draws a drawable divider after each RecyclerView item and reserves matching space for it.
 * getItemOffsets adds the divider's intrinsic height below each item in vertical lists, or its
 * intrinsic width to the right in horizontal ones, and onDraw paints the divider into that space.
 * The divider comes from the theme's listDivider attribute unless a drawable is set. paddingStart
 * and paddingEnd inset it along its length. Builder gathers the settings and applies them to a
 * freshly constructed decoration in build.
 */
package cn.com.evsano.chargingmap.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

@SuppressWarnings({"JavaDoc", "SameParameterValue", "unused"})
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    public static final int VERTICAL = LinearLayout.VERTICAL;

    // Attribute array for obtainStyledAttributes; index 0 is the theme's listDivider drawable.
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    // Its intrinsic size sets both the space reserved by getItemOffsets and the thickness painted
    // by onDraw.
    private Drawable divider;

    private int orientation;

    // One rectangle reused for every child's decorated bounds, so drawing allocates nothing per
    // item.
    private final Rect bounds = new Rect();

    // Pixel inset at the start of the divider's length: from the left in vertical lists, from the
    // top in horizontal ones.
    private float paddingStart;

    private float paddingEnd;

    /**
     * Initializes a new {@link DividerItemDecoration} instance
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Reads listDivider from the context's theme, then recycles the TypedArray, which must be
        // released once it has been read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.divider = a.getDrawable(0);
        a.recycle();
        // Validates the orientation, so an invalid value throws during construction.
        setOrientation(orientation);
    }

    /**
     * Initializes a new {@link Builder} instance
     */
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    // Paints vertical strips for a horizontal list. Each strip's right edge sits at its item's
    // decorated right bound, and the strip runs from top to bottom between the insets.
    @SuppressLint("NewApi")
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        // When the list clips to its padding, the strip starts at the padding edges and the canvas
        // is clipped to the padded area, so nothing is drawn over the padding. Otherwise the strip
        // spans the full height minus the insets. Example: height 200, padding 8 top and bottom,
        // paddingStart 4 and paddingEnd 6 give top 12 and bottom 186.
        if (parent.getClipToPadding()) {
            top = (int) (parent.getPaddingTop() + this.paddingStart);
            bottom = (int) (parent.getHeight() - parent.getPaddingBottom() - this.paddingEnd);
            canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = (int) (0f + this.paddingStart);
            bottom = (int) (parent.getHeight() - this.paddingEnd);
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
            // Children whose view type is negative get no divider drawn, although getItemOffsets
            // still reserves space for them.
            if (viewHolder.getItemViewType() < 0) {
                continue;
            }
            // The bounds include decorations and margins, and adding translationX makes the
            // divider follow an item while it animates. Example: right bound 300, translation 0
            // and intrinsic width 2 give left 298 and right 300.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            final int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        // Matches the save at the start and removes the clip.
        canvas.restore();
    }

    // The vertical mirror of drawHorizontal: each divider is a horizontal strip running between
    // the left and right insets, placed at the bottom of its item.
    @SuppressLint("NewApi")
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding, the canvas is clipped to the padded area and the insets are measured
        // from the padding edges; without it, they are measured from the view edges.
        if (parent.getClipToPadding()) {
            left = (int) (parent.getPaddingLeft() + this.paddingStart);
            right = (int) (parent.getWidth() - parent.getPaddingRight() - this.paddingEnd);
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = (int) (0f + this.paddingStart);
            right = (int) (parent.getWidth() - this.paddingEnd);
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
            if (viewHolder.getItemViewType() < 0) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Example: decorated bottom 120, translationY 0 and intrinsic height 1 give top 119
            // and bottom 120, which lies inside the space getItemOffsets reserved.
            final int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    // Negative insets are rejected. The value is in pixels and only shortens the painted strip; it
    // does not change the reserved offsets.
    public void setPaddingEnd(float paddingEnd) {
        if (paddingEnd < 0) {
            throw new IllegalArgumentException("paddingEnd < 0");
        }
        this.paddingEnd = paddingEnd;
    }

    public void setPaddingStart(float paddingStart) {
        if (paddingStart < 0) {
            throw new IllegalArgumentException("paddingStart < 0");
        }
        this.paddingStart = paddingStart;
    }

    // Reserves space on every item, including the last one and those with negative view types that
    // onDraw skips. Only the bottom edge (vertical) or the right edge (horizontal) is given the
    // divider's size.
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (this.orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager nothing is decorated; drawHorizontal also needs the layout
        // manager to read child bounds.
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (this.orientation == VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    // The explicit null check also covers callers that ignore @NonNull.
    public void setDrawable(@NonNull Drawable divider) {
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        this.divider = divider;
    }

    /**
     * Sets the orientation for this divider. This should be called if
     * {@link RecyclerView.LayoutManager} changes orientation.
     *
     * @param orientation {@link #HORIZONTAL} or {@link #VERTICAL}
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    // Stores settings until build, so the setters may be called in any order and the last call for
    // each field wins. Resource-based paddings are turned into pixels when they are set, using the
    // builder's context.
    public static final class Builder {

        private final Context context;

        private Drawable drawable;

        /**
         * If never set, this stays 0, which equals LinearLayout.HORIZONTAL.
         */
        private int orientation;

        private float paddingStart;

        private float paddingEnd;

        public Builder(Context context) {
            Objects.requireNonNull(context, "context");
            this.context = context;
        }

        /**
         * The constructor loads the theme divider first, and a drawable set on the builder then
         * replaces it. A negative padding throws here, from the decoration's setters.
         */
        public DividerItemDecoration build() {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this.context,
                    this.orientation);
            itemDecoration.setPaddingStart(this.paddingStart);
            itemDecoration.setPaddingEnd(this.paddingEnd);
            if (this.drawable != null) {
                itemDecoration.setDrawable(this.drawable);
            }
            return itemDecoration;
        }

        public Builder setDrawableRes(@DrawableRes int drawable) {
            this.drawable = ContextCompat.getDrawable(this.context, drawable);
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

        /**
         * getDimension returns pixels scaled for the current display metrics; an unknown id throws
         * Resources.NotFoundException.
         */
        public Builder setPaddingEndRes(@DimenRes int paddingEnd) throws Resources.NotFoundException {
            this.paddingEnd = this.context.getResources().getDimension(paddingEnd);
            return this;
        }

        public Builder setPaddingStartRes(@DimenRes int paddingStart) throws Resources.NotFoundException {
            this.paddingStart = this.context.getResources().getDimension(paddingStart);
            return this;
        }
    }
}
