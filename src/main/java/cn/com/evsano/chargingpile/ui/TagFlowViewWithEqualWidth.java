/*
 * Arranges child views in left-to-right rows of at most columnNum tags, starting a new row early
 * when a tag would cross the right padding edge, and tracks which tags are selected. onMeasure
 * sizes the view by walking the children with the same wrap rules that onLayout then uses to place
 * them. Each added child is wired to onClick, which updates the selected flags and
 * selectedChildViews according to the mode and then reports the click to the OnTagClickListener.
 * The selection list is handed out live by getSelectedChildView, and the mode cannot change once
 * children exist.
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

public class TagFlowViewWithEqualWidth extends RelativeLayout implements View.OnClickListener {

    /**
     * onClick is reported after every click, once the selection is updated; onTagUnselect is asked
     * instead of a plain deselect in multi mode outside route planning, when the clicked tag is
     * the only one selected.
     */
    public interface OnTagClickListener {
        /**
         * tag View clicked
         */
        void onClick(View tagView);

        /**
         * The tag is still selected when this runs; it leaves the selection only if the
         * implementation calls setSelected(false) on it.
         */
        void onTagUnselect(View tagView);
    }

    public enum TagMode {
        SINGLE, MULTI, DISPLAY
    }

    private final int displayMode = 3;
    private final int singleMode = 1;
    private final int multiMode = 2;

    private int selectedIndex;
    private int pendingIndex;

    /**
     * Holds 1 (single), 2 (multi) or 3 (display); any other value falls to the default branch in
     * onClick and changes no selection.
     */
    private int tagMode;

    /**
     * Maximum tags per row: the wrap test fires once the row already holds columnNum tags, so the
     * default 3 gives rows of up to 3. With 0 or less every child meets the empty-row skip and
     * none is laid out.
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
     * May be null for onClick, but setOnTagClickViewListener uses it unchecked.
     */
    private OnTagClickListener tagClickListener;


    /**
     * selected child
     */
    private ArrayList<View> selectedChildViews;

    public TagFlowViewWithEqualWidth(Context context) {
        super(context);
        this.selectedIndex = -1;
        this.pendingIndex = -1;
        tagMode = displayMode;
        columnNum = 3;
        verticalSpacing = 10;
        horizontalSpacing = 10;
        initAttrs(null);
    }

    public TagFlowViewWithEqualWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.selectedIndex = -1;
        this.pendingIndex = -1;
        tagMode = displayMode;
        columnNum = 3;
        verticalSpacing = 10;
        horizontalSpacing = 10;
        initAttrs(attrs);
    }

    public TagFlowViewWithEqualWidth(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * Without attrs the constructor defaults stay (spacing 10, 3 columns, display mode); with
     * attrs, each attribute left unset falls to 0 spacing, 1 column or display mode.
     */
    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TagFlowViewWithEqualWidth);
            verticalSpacing = a.getDimensionPixelOffset(R.styleable.TagFlowViewWithEqualWidth_vertical_spacing, 0);
            horizontalSpacing = a.getDimensionPixelOffset(R.styleable.TagFlowViewWithEqualWidth_horizontal_spacing, 0);
            columnNum = a.getInteger(R.styleable.TagFlowViewWithEqualWidth_column, 1);
            tagMode = a.getInteger(R.styleable.TagFlowViewWithEqualWidth_tag_mode, displayMode);
            a.recycle();
        }
        // Each instance keeps a selection list of its own.
        selectedChildViews = new ArrayList<>();
    }

    /**
     * All ViewGroup addView overloads arrive here, so every child gets this view as its click
     * listener, replacing its own; null children are ignored.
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
     * Resets the flag on every child, including any not in the list, then empties the list.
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
     * select view
     */
    public void selectChildView(View v) {
        // Clicks are simulated only for direct children; the listener is notified too, and in
        // display mode nothing becomes selected.
        if (v.getParent() == this) {
            onClick(v);
        }
    }

    /**
     * remove fixed tags
     */
    public void removeFixedTags(ArrayList<View> selectedTags) {
        // Every view's tag must be a MapResourceFilterItemData with a non-null tag id, or this
        // throws; only ids "0" to "5" are removed, other tags stay selected.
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
        // For ids ["3", "9", "0"] the indices [0, 2] reverse to [2, 0], so "0" and then "3" are
        // deselected and removed, leaving ["9"]. Removal is by view object, not by index.
        for (Integer index : removeTags) {
            selectedTags.get(index).setSelected(false);
            selectedTags.remove(selectedTags.get(index));
        }
    }

    /**
     * get selected child view
     */
    public ArrayList<View> getSelectedChildView() {
        // The list itself is returned, not a copy; edits to it change what onClick sees.
        if (selectedChildViews == null) {
            selectedChildViews = new ArrayList<>();
        }
        return selectedChildViews;
    }

    @Override
    public void onClick(View v) {
        switch (tagMode) {
            case singleMode:
                //单选
                if (selectedChildViews.size() == 1) {
                    // With one tag selected it is replaced by v; clicking that same tag deselects
                    // and reselects it, so it stays chosen.
                    selectedChildViews.get(0).setSelected(false);
                    selectedChildViews.remove(selectedChildViews.get(0));
                    selectedChildViews.add(v);
                    v.setSelected(true);
                } else if (selectedChildViews.size() > 1) {
                    //单选，但是有快速筛选被选中
                    removeFixedTags(selectedChildViews);
                    // Only fixed ids "0" to "5" were cleared; other selected tags remain, so
                    // several views can still be selected after v is added.
                    selectedChildViews.add(v);
                    v.setSelected(true);

                } else {
                    // Empty selection: v becomes the only selected tag.
                    v.setSelected(true);
                    selectedChildViews.add(v);
                }
                break;
            case multiMode:
                //多选
                if (MapResourceFilterViewDataFactory.Constants.Companion.isRoutePlanning()) {
                    //路线规划模式
                    if (v.isSelected()) {
                        // The list is updated while isSelected still gives the old state, then the
                        // flag is flipped.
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
                        // The flag is read after the callback, so the listener can keep the tag
                        // selected simply by leaving it alone.
                        if (!v.isSelected()) {
                            selectedChildViews.remove(v);
                        }
                    } else {
                        // Other clicks toggle v in and out of the selection.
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
        // Runs in every mode after the selection is updated, so the listener sees the new state.
        if (tagClickListener != null) {
            tagClickListener.onClick(v);
        }
    }


    /**
     * lays out children in flowing rows
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example with columnNum 2, no padding, spacings 10, width 300 and 80x30 tags: tags 0 and
        // 1 sit at 0..80 and 90..170; tag 2 would fit at 180..260 but the row already holds 2, so
        // it wraps to left 0, top 10 + 30 = 40.
        int childCount = this.getChildCount();
        int rowLeft = this.getPaddingLeft();
        int rowRight = this.getMeasuredWidth() - this.getPaddingRight();
        // Tags placed in the current row so far; the field of the same name is read as
        // this.columnNum.
        int columnNum = 0;
        int top = this.getPaddingTop();
        // Tallest height seen so far, not reset per row, so each row starts below the tallest tag
        // of any earlier row.
        int bottom = 0;
        int lineNum = 0;
        int left;
        int right;
        if (childCount != 0) {
            for (int i = 0; i < childCount; ++i) {
                View child = this.getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                // verticalSpacing is the gap between neighbours within a row; horizontalSpacing is
                // used as the gap between rows.
                left = rowLeft + verticalSpacing * columnNum;
                right = left + childWidth;
                if (right > rowRight || columnNum >= this.columnNum) {
                    // A tag too wide for an empty row is skipped and not laid out, and the next
                    // tag is tried on the same empty row.
                    if (columnNum == 0) {
                        continue;
                    }
                    ++lineNum;
                    left = this.getPaddingLeft();
                    // The wrapped tag is placed at the left padding without a second width check.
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
     * Walks the rows as onLayout does. Width is the spec's size in any mode. Height is made
     * EXACTLY the last placed child's bottom plus paddingBottom, or the spec's height plus
     * paddingBottom if no child is placed.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //FlowLAyout measure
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
                // Tags are measured at their natural width under the parent's height spec, before
                // the wrap test, so skipped tags are measured as well.
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                int childWidth = child.getMeasuredWidth();
                left = rowLeft + verticalSpacing * columnNum;
                right = left + childWidth;
                // Kept the same as the test in onLayout so the measured height matches where tags
                // are placed.
                if (right > rowRight || columnNum >= this.columnNum) {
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

                // Replaced by each placed tag, so the height follows the last tag's bottom rather
                // than the tallest one in its row.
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
     * The removed tags keep their selected flags; only the list is emptied.
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        selectedChildViews.clear();
    }

    @Override
    public void removeView(View view) {
        // The view leaves the selection list, but its selected flag is not cleared.
        super.removeView(view);
        selectedChildViews.remove(view);
    }

    /**
     * set mode
     * <p>
     * DISPLAY = 3;
     * SINGLE = 1;
     * MULTI = 2;
     * it is not possible if child is exist.
     */
    public void setMode(int mode) {
        if (getChildCount() > 0) {
            return;
        }
        // The value is not checked; anything but 1 or 2 leaves clicks without any selection
        // change.
        tagMode = mode;
    }

    /**
     * notify the tag click listener of a click on the view
     */
    public void setOnTagClickViewListener(View cxt) {
        // Skips any selection change and needs a listener already set, since it is not checked for
        // null.
        tagClickListener.onClick(cxt);
    }

    /**
     * set tag tagClickListener
     */
    public void setTagClicklistener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * set column
     */
    public void setTagColumnNum(int num) {
        // No relayout is requested, so the new limit applies from the next measure and layout
        // pass.
        columnNum = num;
    }

    /**
     * set vertical space
     */
    public void setTagVerticalCellSpacing(int space) {
        // Used as the horizontal gap between tags in a row.
        verticalSpacing = space;
    }

    /**
     * set horizontal space View
     */
    public void setTagHoriCellSpacing(int space) {
        // Used as the vertical gap between rows.
        horizontalSpacing = space;
    }

    /**
     * set child views
     */
    public void setView(List<View> tagViews) {
        // A null or empty list keeps the current children. Otherwise all children and this view's
        // selection are cleared first.
        if (tagViews != null && tagViews.size() > 0) {
            removeAllViews();
            for (View v : tagViews) {
                // The overridden addView sets this view as each tag's click listener.
                addView(v);
            }
        }
    }
}
