/*
 * Uses the drawable of the theme's listDivider attribute unless setDrawable replaces it.
 * getItemOffsets reserves the divider's intrinsic height below, or its intrinsic width to the
 * right of, each child that is not last, and onDraw paints the drawable into that same strip. Both
 * depend on isLast and the orientation, so a change to one must be matched in the other.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider between list items: after every item except the last one, along the bottom edge
 * for VERTICAL and the right edge for HORIZONTAL.
 */
public class DividerItemDecorationNoLast extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    public static final int VERTICAL = LinearLayout.VERTICAL;

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    private final int orientation;

    private final Rect bounds = new Rect();

    public DividerItemDecorationNoLast(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // getDrawable returns null when the theme defines no listDivider; both overrides then do
        // nothing until setDrawable supplies a drawable.
        this.divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    public void setDrawable(@NonNull Drawable divider) {
        this.divider = divider;
    }

    /**
     * An item counts as last, and so gets no divider, when it holds the adapter's final position,
     * when no adapter is set, or when its position is NO_POSITION; for example, with 5 items only
     * position 4 is skipped.
     */
    private boolean isLast(View view, RecyclerView parent) {
        final int position = parent.getChildAdapterPosition(view);
        final RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (divider == null || isLast(view, parent)) {
            outRect.setEmpty();
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null || parent.getLayoutManager() == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == VERTICAL) {
                // Adding the translation keeps the divider attached to an item while it is
                // animated, and the strip ends at the decorated bottom edge, filling the space
                // getItemOffsets reserved.
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                final int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}
