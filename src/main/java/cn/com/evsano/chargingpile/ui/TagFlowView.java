/*
 * Arranges its child views left to right in rows, starting a new row when a child would pass the
 * right padding edge or the row already holds more than columnNum children, and tracks which
 * children are selected. onMeasure and onLayout walk the children with the same wrap rules, so the
 * measured height matches where children end up. Each added child gets this view as its click
 * listener; onClick then updates the selected flags and the selectedChildViews list according to
 * tagMode and finally reports the click to the OnTagClickListener. The mode is fixed once children
 * exist, and callers share the live selection list through getSelectedChildView.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.evsano.chargingmap.data.MapResourceFilterItemData;
import cn.com.evsano.chargingmap.data.MapResourceFilterViewDataFactory;
import cn.com.evsano.map.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TagFlowView extends RelativeLayout implements View.OnClickListener {
    private final int displayMode = 3;
    private final int singleMode = 1;
    private final int multiMode = 2;
    private int selectedIndex;
    private int pendingIndex;
    /**
     * One of singleMode (1), multiMode (2) or displayMode (3); onClick treats any other value like
     * displayMode, changing no selection.
     */
    private int tagMode;
    /**
     * Row limit read by onMeasure and onLayout. A row wraps only once it already holds more than
     * columnNum children, so up to columnNum + 1 fit in a row, e.g. 4 for the default 3.
     */
    private int columnNum;
    /**
     * space of vertical
     */
    private int verticalSpacing;
    /**
     * space of horizontal
     */
    private int horizontalSpacing;
    /**
     * Optional for onClick, which checks for null, but setOnTagClickViewListener calls it without
     * a check.
     */
    private OnTagClickListener tagClickListener;
    /**
     * selected child
     */
    private ArrayList<View> selectedChildViews;

    public TagFlowView(Context context) {
        super(context);
        this.selectedIndex = -1;
        this.pendingIndex = -1;
        tagMode = displayMode;
        columnNum = 3;
        verticalSpacing = 10;
        horizontalSpacing = 10;
        initAttrs(null);
    }

    public TagFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.selectedIndex = -1;
        this.pendingIndex = -1;
        tagMode = displayMode;
        columnNum = 3;
        verticalSpacing = 10;
        horizontalSpacing = 10;
        initAttrs(attrs);
    }

    public TagFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.selectedIndex = -1;
        this.pendingIndex = -1;
        tagMode = displayMode;
        columnNum = 3;
        verticalSpacing = 10;
        horizontalSpacing = 10;
        initAttrs(attrs);
    }

    /**
     * The reads only run when attrs is non-null, so the one-argument constructor keeps spacing 10,
     * 3 columns and display mode, while any attribute left unset in XML falls to 0 spacing, 1
     * column and display mode.
     */
    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TagFlowView);
            verticalSpacing = a.getDimensionPixelOffset(R.styleable.TagFlowView_vertical_spacing, 0);
            horizontalSpacing = a.getDimensionPixelOffset(R.styleable.TagFlowView_horizontal_spacing, 0);
            columnNum = a.getInteger(R.styleable.TagFlowView_column, 1);
            tagMode = a.getInteger(R.styleable.TagFlowView_tag_mode, displayMode);
            a.recycle();
        }
        // Each instance keeps a selection list of its own.
        selectedChildViews = new ArrayList<>();
    }

    /**
     * onClick runs after every click once the selection has been updated, in all modes;
     * onTagUnselect replaces the plain deselect in multi mode outside route planning when the
     * clicked view is the only one selected.
     */
    public interface OnTagClickListener {
        /**
         * tag View clicked
         */
        void onClick(View tagView);

        /**
         * Called while the view is still selected; it stays selected and in the list unless the
         * implementation calls setSelected(false) on it.
         */
        void onTagUnselect(View tagView);
    }

    public enum TagMode {
        SINGLE, MULTI, DISPLAY
    }

    /**
     * Calls made after any child is added return without effect, so the mode must be set before
     * the tags are added.
     */
    public void setMode(int mode) {
        if (getChildCount() > 0) {
            return;
        }
        tagMode = mode;
    }

    /**
     * Every ViewGroup addView overload ends here, so each added child gets this view as its click
     * listener, replacing any listener it had; a null child is dropped without error.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == null) {
            return;
        }
        child.setOnClickListener(this);
        super.addView(child, index, params);
    }

    /**
     * Deselects every child and empties its selection list.
     */
    public void clearSelection() {
        int children = this.getChildCount();
        for (int i = 0; i < children; i++) {
            View itemView = this.getChildAt(i);
            itemView.setSelected(false);
        }
        selectedChildViews.clear();
    }

    /**
     * remove fixed tags
     */
    public void removeFixedTags(ArrayList<View> selectedTags) {
        // Each view's tag must be a MapResourceFilterItemData with a non-null tag id, or this
        // throws. Only ids "0" to "5" are collected; views with other ids stay selected and in the
        // list.
        ArrayList<Integer> removeTags = new ArrayList<>();
        for (int i = 0; i < selectedTags.size(); i++) {
            String id = ((MapResourceFilterItemData) selectedTags.get(i).getTag()).getTagId();
            if (id.equals("0") || id.equals("1") || id.equals("2") || id.equals("3") || id.equals("4")
                    || id.equals("5")) {
                removeTags.add(i);
            }
        }
        // remove from the back so earlier removals do not shift later indices
        Collections.reverse(removeTags);
        // For ids ["7", "2", "4"] the indices [1, 2] reverse to [2, 1], so "4" and then "2" are
        // deselected and removed, leaving ["7"]. remove is given the view object, so the first
        // equal entry is the one dropped.
        for (Integer index : removeTags) {
            selectedTags.get(index).setSelected(false);
            selectedTags.remove(selectedTags.get(index));
        }
    }

    /**
     * get selected child view
     */
    public ArrayList<View> getSelectedChildView() {
        // Returns the live list, not a copy; changing it changes what onClick works on.
        if (selectedChildViews == null) {
            selectedChildViews = new ArrayList<>();
        }
        return selectedChildViews;
    }

    /**
     * Display mode and unknown modes skip the switch cases but still notify the listener below.
     */
    @Override
    public void onClick(View v) {
        switch (tagMode) {
            case singleMode:
                //Single selection
                if (selectedChildViews.size() == 1) {
                    // Exactly one selected: it is swapped for v. If v is that one, it is
                    // deselected and then selected again, so clicking the current choice keeps it
                    // selected.
                    selectedChildViews.get(0).setSelected(false);
                    selectedChildViews.remove(selectedChildViews.get(0));
                    selectedChildViews.add(v);
                    v.setSelected(true);
                } else if (selectedChildViews.size() > 1) {
                    //Single selection, but there were multiple labels selected
                    removeFixedTags(selectedChildViews);
                    // Only tags with ids "0" to "5" were dropped; any other selected tags remain,
                    // so the list can still hold several views after v is added.
                    selectedChildViews.add(v);
                    v.setSelected(true);

                } else {
                    // Nothing selected yet, so v becomes the sole selection.
                    v.setSelected(true);
                    selectedChildViews.add(v);
                }
                break;
            case multiMode:
                //Multiple selection
                if (MapResourceFilterViewDataFactory.Constants.Companion.isRoutePlanning()) {
                    // Route planning is a plain toggle; the list is changed before the flag flips,
                    // so isSelected still reports the old state here.
                    if (v.isSelected()) {
                        selectedChildViews.remove(v);
                    } else {
                        selectedChildViews.add(v);
                    }
                    v.setSelected(!v.isSelected());
                } else {
                    //正常地图模式
                    if (selectedChildViews.size() == 1 && selectedChildViews.get(0) == v) {
                        //单选处理，已经选中了当前元素,再次选中，取消选中
                        if (tagClickListener != null) {
                            tagClickListener.onTagUnselect(v);
                        } else {
                            v.setSelected(false);
                        }
                        // The flag is read again after the callback, so v leaves the list only if
                        // the listener or the fallback actually deselected it.
                        if (!v.isSelected()) {
                            selectedChildViews.remove(v);
                        }
                    } else {
                        // Any other click toggles v; when v was one of several selected, it is
                        // simply removed.
                        if (v.isSelected()) {
                            selectedChildViews.remove(v);
                        } else {
                            selectedChildViews.add(v);
                        }
                        v.setSelected(!v.isSelected());
                    }
                }
                break;
            default:
                break;
        }
        // Runs after the selection change, so the listener sees the updated flags and list.
        if (tagClickListener != null) {
            tagClickListener.onClick(v);
        }
    }

    /**
     * verticalSpacing is the gap between neighbours in a row and horizontalSpacing the gap between
     * rows. Example with no padding, both spacings 10, width 200 and 80x30 children: the first
     * sits at 0..80, the second at 90..170, the third would end at 260, so it wraps to left 0, top
     * 10 + 30 = 40.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int rowLeft = this.getPaddingLeft();
        int rowRight = this.getMeasuredWidth() - this.getPaddingRight();
        // Count of children already in the current row; it shadows the field, which the wrap test
        // reads as this.columnNum.
        int columnNum = 0;
        int top = this.getPaddingTop();
        // Tallest child height seen so far; it is never reset per row, so each new row starts
        // below the tallest child of any earlier row.
        int bottom = 0;
        int lineNum = 0;
        int left;
        int right;
        if (childCount != 0) {
            for (int i = 0; i < childCount; ++i) {
                View child = this.getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                // rowLeft sums the widths already in the row, and one spacing per placed neighbour
                // is added on top.
                left = rowLeft + verticalSpacing * columnNum;
                right = left + childWidth;
                if (right > rowRight || columnNum > this.columnNum) {
                    // A child that does not fit on an empty row is skipped without being laid out;
                    // columnNum stays 0, so the next child is tried on the same empty row.
                    if (columnNum == 0) {
                        continue;
                    }
                    ++lineNum;
                    left = this.getPaddingLeft();
                    // After a wrap the child goes to the left padding without its width being
                    // tested again.
                    right = left + childWidth;
                    top += bottom;
                    rowLeft = this.getPaddingLeft();
                    columnNum = 0;
                }
                int topSpace = horizontalSpacing * lineNum + top;
                int bottomSpace = topSpace + child.getMeasuredHeight();
                if (bottom <= child.getMeasuredHeight()) {
                    bottom = child.getMeasuredHeight();
                }
                child.layout(left, topSpace, right, bottomSpace);
                rowLeft += child.getMeasuredWidth();
                ++columnNum;
            }
        }
    }

    /**
     * Walks the rows the same way onLayout does. Width is the spec's size whatever its mode.
     * Height is forced EXACTLY to the last placed child's bottom plus paddingBottom; if no
     * child is placed, it is the spec's height plus paddingBottom.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = this.getChildCount();
        int rowLeft = this.getPaddingLeft();
        int rowRight = selfWidth - this.getPaddingRight();
        int columnNum = 0;
        int top = this.getPaddingTop();
        int lineBottom = 0;
        int lineNum = 0;
        int left;
        int right;
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            for (int i = 0; i < childCount; ++i) {
                View child = this.getChildAt(i);
                // Each child gets an unspecified width so it reports its natural width, while this
                // view's height spec is passed through unchanged. Measuring happens before the
                // wrap test, so skipped children are measured too.
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                int childWidth = child.getMeasuredWidth();
                left = rowLeft + verticalSpacing * columnNum;
                right = left + childWidth;
                // Must stay the same test as in onLayout, or the measured height would not match
                // where children are placed.
                if (right > rowRight || columnNum > this.columnNum) {
                    if (columnNum == 0) {
                        continue;
                    }
                    ++lineNum;
                    left = this.getPaddingLeft();
                    right = left + childWidth;
                    top += lineBottom;
                    rowLeft = this.getPaddingLeft();
                    columnNum = 0;
                }

                // Overwritten for every placed child, so the result is the bottom of the last
                // child, not of the tallest one in the last row.
                selfHeight = horizontalSpacing * lineNum + top + child.getMeasuredHeight();
                if (lineBottom <= child.getMeasuredHeight()) {
                    lineBottom = child.getMeasuredHeight();
                }
                rowLeft += child.getMeasuredWidth();
                ++columnNum;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(selfHeight + this.getPaddingBottom(), MeasureSpec.EXACTLY);
            this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    /**
     * The removed views keep their selected flags; only the list is emptied.
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        selectedChildViews.clear();
    }

    @Override
    public void removeView(View view) {
        // The view leaves the selection list, but its selected flag is not reset.
        super.removeView(view);
        selectedChildViews.remove(view);
    }

    /**
     * Calls the listener's onClick directly without changing the selection; a listener must be set
     * first, since it is not checked for null.
     */
    public void setOnTagClickViewListener(View view) {
        tagClickListener.onClick(view);
    }

    public void setTagClicklistener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    //set column
    public void setTagColumnNum(int num) {
        // No relayout is requested here; the new limit applies at the next measure and layout
        // pass.
        columnNum = num;
    }

    //set vertical space
    public void setTagVerticalCellSpacing(int space) {
        // Used as the horizontal gap between neighbours in a row.
        verticalSpacing = space;
    }

    //set horizontal space
    public void setTagHoriCellSpacing(int space) {
        // Used as the vertical gap between rows.
        horizontalSpacing = space;
    }

    public void setView(List<View> tagViews) {
        // A null or empty list leaves the current children as they are. Otherwise all children and
        // this view's selection are cleared first.
        if (tagViews != null && tagViews.size() > 0) {
            removeAllViews();
            for (View v : tagViews) {
                // Goes through the overridden addView, so each new tag gets this view as its click
                // listener.
                addView(v);
            }
        }
    }

    public void setSelectChildView(View v) {
        //选中其中某元素
        if (v.getParent() == this) {
            // Runs the full click handling, so the listener is notified and display mode selects
            // nothing; views with another parent are ignored.
            onClick(v);
        }
    }
}
