/*
 * Draws a divider between RecyclerView rows and reserves space for it through item offsets. In
 * vertical orientation, getItemOffsets and drawVertical both ask shouldDrawDivider, so a row gets
 * neither a bottom inset nor a line in three cases: it is the last adapter item, lastDividerMode
 * is 2 and it is second to last, or its index string is non-empty and differs from the next item's
 * index. Horizontal orientation puts a divider to the right of every qualifying child with no such
 * check. The list given to setItems is indexed by adapter position, so it must follow the
 * adapter's order. Builder collects the drawable, orientation and paddings and applies them in
 * build().
 */
package com.nio.pe.niopower.community.article.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.article.model.ArticleUserWrapper;

import java.util.List;
import java.util.Objects;

public class AtSearchItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Reads the theme's listDivider drawable as the default; setDrawable, or Builder.setDrawable
     * or setDrawableRes, can replace it.
     */
    private static final int[] ATTRS = new int[]{ android.R.attr.listDivider };

    /**
     * Scratch rect reused for every child while drawing; getDecoratedBoundsWithMargins fills it,
     * so no Rect is allocated per frame.
     */
    private final Rect bounds = new Rect();
    private int orientation;
    private Drawable divider;
    /**
     * paddingStart and paddingEnd inset the divider along its length: left and right in vertical
     * mode, top and bottom in horizontal mode.
     */
    private float paddingStart;
    private float paddingEnd;
    /**
     * Held by reference, as setItems assigns it without copying; shouldDrawDivider reads it by
     * adapter position.
     */
    private List<ArticleUserWrapper> items;
    /**
     * Only the value 2 has an effect, also removing the divider under the second-to-last item; the
     * default is 0.
     */
    private int lastDividerMode;

    /**
     * An orientation other than HORIZONTAL or VERTICAL throws IllegalArgumentException through
     * setOrientation.
     */
    public AtSearchItemDecoration(Context context, int orientation) {
        TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        this.divider = typedArray.getDrawable(0);
        typedArray.recycle();
        setOrientation(orientation);
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            if(shouldDrawDivider(view, parent, state)) {
                // Reserves exactly the drawable's height below the row, which is the strip
                // drawVertical later paints ending at the row's decorated bottom.
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }else{
                // Rows without a divider get a zero inset, so the last row and group ends sit
                // flush against what follows.
                outRect.set(0, 0, 0, 0);
            }

        } else {
            // Horizontal mode always reserves the divider width on the right, including for the
            // last item.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager no children are positioned; drawHorizontal also calls it
        // directly.
        if (parent.getLayoutManager() == null) {
            return;
        }

        if (orientation == VERTICAL) {
            drawVertical(c, parent, state);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @SuppressLint("NewApi")
    private void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding the line is inset from the parent's padding plus paddingStart/End and
        // clipped to the padded area; otherwise only paddingStart/End are measured from the edges.
        // Example: width 1080, paddingLeft and paddingRight 0, paddingStart 48, paddingEnd 0 gives
        // left 48 and right 1080.
        if (parent.getClipToPadding()) {
            left = (int) (parent.getPaddingLeft() + paddingStart);
            right = (int) (parent.getWidth() - parent.getPaddingRight() - paddingEnd);
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = (int) (0 + paddingStart);
            right = (int) (parent.getWidth() - paddingEnd);
        }

        for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder vh = parent.getChildViewHolder(child);
            // Children with a negative view type get no line.
            if (vh.getItemViewType() >= 0) {
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // Uses the same rule as getItemOffsets, so a line is painted only where space was
                // reserved.
                if(!shouldDrawDivider(child, parent, state)){
                    continue;
                }
                // Adding translationY keeps the line attached to a moving row. The line fills the
                // last intrinsicHeight pixels of the decorated bounds: bottom 300 and height 2
                // give top 298.
                final int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    @SuppressLint("NewApi")
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = (int) (parent.getPaddingTop() + paddingStart);
            bottom = (int) (parent.getHeight() - parent.getPaddingBottom() - paddingEnd);
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = (int) (0 + paddingStart);
            bottom = (int) (parent.getHeight() - paddingEnd);
        }

        for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder vh = parent.getChildViewHolder(child);
            if (vh.getItemViewType() >= 0) {
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                // Same placement on the x axis: the line fills the right-side inset, shifted by
                // translationX.
                final int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
                final int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    /**
     * Example with 10 items: count is 9, so position 9 returns false, and with mode 2 position 8
     * also returns false. A child with position -1 skips the list check and returns true.
     */
    private boolean shouldDrawDivider(View view, RecyclerView parent, RecyclerView.State state){
        // count holds the last adapter index, not the item count; with 0 items it is -1, so every
        // position returns false.
        int count = state.getItemCount() - 1;
        int position = parent.getChildAdapterPosition(view);
        if(position >= count){
            return false;
        }
        if(lastDividerMode == 2){
            if(position == count - 1){
                return false;
            }
        }
        // Example with indexes "A","A","B": position 0 compares "A" with "A" and keeps the line;
        // position 1 compares "A" with "B" and returns false. An empty index on the current item
        // keeps the line. For the list's last element, get(position + 1) throws, the exception is
        // swallowed and true is returned.
        if(items != null && !items.isEmpty() && position <= items.size() - 1 && position > -1){
            try {
                ArticleUserWrapper wrapper = items.get(position);
                String word = wrapper.getIndex();
                ArticleUserWrapper wrapper2 = items.get(position + 1);
                String word2 = wrapper2.getIndex();
                if(!TextUtils.isEmpty(word) && !word.equals(word2)){
                    return false;
                }
            }catch (Exception e){
            }
        }
        return true;
    }

    /**
     * With no items only the end-of-list rules apply and the index grouping stops.
     */
    public void clearItems() {
        this.items = null;
    }

    public void setItems(List<ArticleUserWrapper> items) {
        this.items = items;
    }

    public void setLastDividerMode(int mode){
        this.lastDividerMode = mode;
    }

    /**
     * Sets the divider Drawable to use.
     */
    public void setDrawable(@NonNull Drawable drawable) {
        // @NonNull is only an annotation; this runtime check rejects null from callers that ignore
        // it.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        this.divider = drawable;
    }

    /**
     * @param orientation Divider orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    /**
     * Paddings are float pixels and are truncated to int when the divider bounds are computed.
     */
    public void setPaddingEnd(float size) {
        if (size < 0) {
            throw new IllegalArgumentException("paddingEnd < 0");
        }
        this.paddingEnd = size;
    }

    public void setPaddingStart(float size) {
        if (size < 0) {
            throw new IllegalArgumentException("paddingStart < 0");
        }
        this.paddingStart = size;
    }

    /**
     * Unset fields stay at their defaults: orientation 0 (HORIZONTAL), paddings 0, and the theme
     * divider when no drawable is given.
     */
    public static final class Builder {
        private final Context context;
        private Drawable divider;
        private int orientation;
        private float paddingStart;
        private float paddingEnd;

        public Builder(Context context) {
            this.context = Objects.requireNonNull(context, "context");
        }

        public Builder setDrawableRes(@DrawableRes int res) {
            this.divider = ContextCompat.getDrawable(context, res);
            return this;
        }

        public Builder setDrawable(Drawable drawable){
            this.divider = drawable;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * getDimension returns the value in pixels; an unknown id throws
         * Resources.NotFoundException.
         */
        public Builder setPaddingEnd(@DimenRes int res) throws Resources.NotFoundException {
            this.paddingEnd = context.getResources().getDimension(res);
            return this;
        }

        public Builder setPaddingStart(@DimenRes int res) throws Resources.NotFoundException {
            this.paddingStart = context.getResources().getDimension(res);
            return this;
        }

        public AtSearchItemDecoration build() {
            // Validation happens only here: an invalid orientation or a negative dimension set on
            // the Builder throws when build() runs.
            AtSearchItemDecoration decoration = new AtSearchItemDecoration(context, orientation);
            decoration.setPaddingStart(paddingStart);
            decoration.setPaddingEnd(paddingEnd);
            if (divider != null) {
                decoration.setDrawable(divider);
            }
            return decoration;
        }
    }

}
