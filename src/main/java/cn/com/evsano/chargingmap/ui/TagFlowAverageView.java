/*
 * A RelativeLayout that places its children in a grid of equal-width cells and tracks which
 * children are selected by clicks. onMeasure divides the available width into columnNum columns,
 * forces each child to that width and sets the height from the row count. onLayout then places
 * each child at the first child's measured size. Every added child gets this view as its click
 * listener, and onClick updates selectedViews and each child's selected state according to tagMode
 * before notifying the optional listener.
 */
package cn.com.evsano.chargingmap.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nio.pe.lib.widget.core.R;

import java.util.ArrayList;
import java.util.List;

public class TagFlowAverageView extends RelativeLayout implements View.OnClickListener {
    //每行显示几列
    private final int defaultColumnCount = 3;

    /**
     * Bit flags for tagMode. onClick compares tagMode for equality with one flag or the other, so
     * the default combination of both matches neither, and clicks then change no selection.
     */
    private final int modeSingle = 0x01;

    private final int modeMulti = 0x02;

    //单选还是多选
    private int tagMode = modeSingle | modeMulti;

    /**
     * Defaults to 3 when the view is built in code. From XML the attribute defaults to 1, and
     * values of 0 or below become 1. setTagColumnNum stores its value unchanged.
     */
    private int columnNum = defaultColumnCount;

    private int lastIndex = -1;

    private int lastPosition = -1;

    //行间距
    private int verticalSpacing = 10;

    //列间距
    private int horizontalSpacing = 10;

    private OnTagClickListener tagClickListener;
    /**
     * Children selected by clicks, in the order they were selected.
     */
    private ArrayList<View> selectedViews;

    public TagFlowAverageView(Context context) {
        super(context);
        initAttributes(null);
    }

    public TagFlowAverageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public TagFlowAverageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Only views built from XML read attributes, and there the spacing defaults to 0; code
     * construction keeps the raw pixel value 10 for both spacings.
     */
    private void initAttributes(AttributeSet attributes) {
        if (attributes != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributes,
                    R.styleable.TagFlowAverageView);

            verticalSpacing = a.getDimensionPixelOffset(R.styleable.TagFlowAverageView_tfavvertical_spacing, 0);
            horizontalSpacing = a.getDimensionPixelOffset(R.styleable.TagFlowAverageView_tfavhorizontal_spacing, 0);

            columnNum = a.getInteger(R.styleable.TagFlowAverageView_tfavcolumn, 1);
            if (columnNum <= 0) {
                columnNum = 1;
            }

            tagMode = a.getInteger(R.styleable.TagFlowAverageView_tfavtag_mode, modeSingle | modeMulti);
        }

        // Created here so that every constructor path has the list before any click or removal.
        selectedViews = new ArrayList<>();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == null) {
            return;
        }
        child.setOnClickListener(this);
        super.addView(child, index, params);
    }

    /**
     * Deselects every child, not only those in selectedViews, then empties the list; no listener
     * is notified.
     */
    public void clearSelection() {
        int index;
        int childCount = getChildCount();
        for (index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            child.setSelected(false);
        }
        selectedViews.clear();
    }

    /**
     * Simulates a click only for direct children of this view; any other view is ignored.
     */
    public void clickChild(View child) {
        if (child.getParent() == this) {
            onClick(child);
        }
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes alter the selection
     * tracking.
     */
    public ArrayList<View> getSelectedChildView() {
        if (selectedViews == null) {
            selectedViews = new ArrayList<>();
        }
        return selectedViews;
    }

    /**
     * Single mode: clicking the selected view cancels it, clicking another view moves the
     * selection to it, and clicking with nothing selected selects the view. Multi mode toggles the
     * clicked view, except that clicking the only selected view goes through the cancel path.
     */
    @Override
    public void onClick(View v) {
        if (tagMode == modeSingle) {
            if (selectedViews.size() > 0) {
                if (selectedViews.get(0) == v) {
                    // With a listener set, deselection is left to it; the view leaves
                    // selectedViews only if it ends up unselected.
                    if (tagClickListener != null) {
                        tagClickListener.onTagCancelled(v);
                    } else {
                        v.setSelected(false);
                    }
                    if (!v.isSelected()) {
                        selectedViews.remove(v);
                    }
                } else {
                    selectedViews.get(0).setSelected(false);
                    selectedViews.remove(selectedViews.get(0));
                    v.setSelected(true);
                    selectedViews.add(v);
                }
            } else {
                v.setSelected(true);
                selectedViews.add(v);
            }
        } else if (tagMode == modeMulti) {
            if (selectedViews.size() == 1
                    && selectedViews.get(0) == v) {
                if (tagClickListener != null) {
                    tagClickListener.onTagCancelled(v);
                } else {
                    v.setSelected(false);
                }
                if (!v.isSelected()) {
                    selectedViews.remove(v);
                }
            } else {
                if (v.isSelected()) {
                    selectedViews.remove(v);
                } else {
                    selectedViews.add(v);
                }
                // Flips the state after the list was updated, because the list update relied on
                // the state before the flip.
                v.setSelected(!v.isSelected());
            }
        }

        // Runs after the selection update on every click, in every mode, including the default
        // combined mode that changes nothing.
        if (tagClickListener != null) {
            tagClickListener.onClick(v);
        }
    }

    /**
     * Each cell takes the first child's measured size, and children of other sizes are laid out at
     * that size too. Example with 3 columns, spacing 10, 100x40 cells and padding 0: index 4 is
     * row ceil(5/3)-1 = 1 and cell 1, placed at x 110 and y 50.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        int y = 0;
        int tagWidth = 0;
        int tagHeight = 0;
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        tagWidth = (getChildAt(0).getMeasuredWidth());
        tagHeight = (getChildAt(0).getMeasuredHeight());
        for (int index = 0; index < childCount; index++) {
            // For a non-negative index this equals index / columnNum.
            int rowIndex = (int) Math.ceil((index + 1.0f) / columnNum) - 1;
            int cellIndex = index % columnNum;

            x = getPaddingLeft() + (cellIndex * horizontalSpacing + cellIndex * tagWidth);
            y = getPaddingTop() + (rowIndex * verticalSpacing + rowIndex * tagHeight);

            getChildAt(index).layout(x, y, x + tagWidth, y + tagHeight);
        }
    }

    /**
     * The width is taken straight from the spec size, whatever its mode. Each child is measured
     * with an exact cell width and this view's own height spec.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Example: width 340, 10 padding on each side, 3 columns and spacing 10 give (340-20-20)/3
        // = 100 per cell. Any remainder from the integer division is left unused at the right.
        int childWidth = (sizeWidth - getPaddingLeft() - getPaddingRight() - (columnNum - 1) * horizontalSpacing) / columnNum;

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            int childWidMeasureSpec = MeasureSpec.makeMeasureSpec(
                    childWidth, MeasureSpec.EXACTLY);
            child.measure(childWidMeasureSpec, heightMeasureSpec);
        }

        // The height counts one vertical spacing per row, including after the last row, and adds
        // top padding but not bottom padding. Example: 7 children, 3 columns, child height 40,
        // spacing 10 and top padding 5 give 3 × 50 + 5 = 155.
        double rowCount = Math.ceil(childCount * 1f / columnNum);
        int childLayoutHeight = getChildAt(0).getMeasuredHeight();
        int realHeight = childLayoutHeight + verticalSpacing;

        int realHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (rowCount * realHeight) + getPaddingTop(), MeasureSpec.EXACTLY);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(realHeightMeasureSpec));
    }

    /**
     * Also clears the selection, so it does not refer to removed children.
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        selectedViews.clear();
    }

    /**
     * Drops the removed view from the selection as well.
     */
    @Override
    public void removeView(View view) {
        super.removeView(view);
        selectedViews.remove(view);
    }

    /**
     * Ignored once any child exists, so the mode can change only while the view is empty.
     */
    public void setMode(int mode) {
        if (getChildCount() > 0) {
            return;
        }

        tagMode = mode;
    }

    public void setTagClicklistener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * Stored as given; no layout is requested, so the change shows at the next measure and layout
     * pass.
     */
    public void setTagColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    public void setTagHoriCellSpacing(int cellSpacing) {
        this.horizontalSpacing = cellSpacing;
    }

    public void setTagVerticalCellSpacing(int cellSpacing) {
        this.verticalSpacing = cellSpacing;
    }

    /**
     * A null list leaves the children untouched. Otherwise the list replaces every child, clears
     * the selection and wires each new child's click listener.
     */
    public void setView(List<View> list) {
        if (list != null) {
            removeAllViews();
            for (View view : list) {
                addView(view);
            }
        }
    }

    /**
     * onTagCancelled is called when a click would deselect the sole or current selection, and it
     * decides whether the view stays selected. onClick follows every click.
     */
    public interface OnTagClickListener {
        void onTagCancelled(View view);

        void onClick(View view);
    }

    public enum TagMode {
        SINGLE,
        MULTI,
        DISPLAY
    }
}
