/*
 * Arranges child views in left-to-right rows that wrap when the next child would pass the
 * available width or the row already holds columnNum children, and tracks which children are
 * selected. Children added through addView get this view as their click listener, so onClick
 * updates selectedChildViews and each child's selected state according to tagMode, then tells
 * OnTagClickListener. onMeasure and onLayout walk the children with the same wrapping rule, so the
 * height reserved matches where children are placed.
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

public class TagFlowView extends RelativeLayout implements View.OnClickListener {
    /**
     * Mode codes compared against tagMode in onClick; the tag_mode attribute and setMode take
     * these same integers, and 3 (display) is the default.
     */
    private final int displayMode = 3;
    private final int singleMode = 1;
    private final int multiMode = 2;
    private int tagMode = 3;
    /**
     * verticalSpacing is added between neighbouring children within a row and horizontalSpacing
     * between rows, both in pixels.
     */
    private int verticalSpacing;
    private int horizontalSpacing;
    private int columnNum = 3;
    /**
     * Only the value 1 has an effect: onMeasure then reserves a single child's height.
     */
    private int lines = 0;
    private int selectedIndex = -1;
    private int lastSelectedIndex = -1;
    /**
     * Selected children in selection order; onClick keeps at most one entry in single mode, and
     * removeView and removeAllViews drop views that leave the layout.
     */
    private ArrayList<View> selectedChildViews;

    public enum TagMode {
        SINGLE, MULTI, DISPLAY
    }

    private OnTagClickListener tagClickListener;

    public TagFlowView(Context context) {
        super(context);
        // The 10 px spacing applies only without XML attributes; with attrs, initAttributes
        // overwrites it.
        this.verticalSpacing = 10;
        this.horizontalSpacing = 10;
        initAttributes(null);
    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TagFlowView);
            verticalSpacing = typedArray.getDimensionPixelOffset(R.styleable.TagFlowView_vertical_spacing, 0);
            horizontalSpacing = typedArray.getDimensionPixelOffset(R.styleable.TagFlowView_horizontal_spacing, 0);
            columnNum = typedArray.getInteger(R.styleable.TagFlowView_column, 1);
            lines = typedArray.getInteger(R.styleable.TagFlowView_lines, 0);
            tagMode = typedArray.getInteger(R.styleable.TagFlowView_tag_mode, displayMode);
            typedArray.recycle();
        }

        selectedChildViews = new ArrayList<>();
    }

    /**
     * The other addView overloads route through this one, so every added child gets this view as
     * its click listener; a null child is dropped silently.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == null) return;
        child.setOnClickListener(this);
        super.addView(child, index, params);
    }

    /**
     * Unselects every child and empties the list without calling the listener.
     */
    public void clearSelection() {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View view = getChildAt(i);
            view.setSelected(false);
        }
        selectedChildViews.clear();
    }

    /**
     * Views that are not direct children are ignored; otherwise this acts exactly like a tap,
     * including toggling and both listener callbacks.
     */
    public void selectChild(View child) {
        if (child.getParent() != this) {
            return;
        }
        onClick(child);
    }

    /**
     * Returns the field itself, not a copy, so it reflects later selection changes, and edits to
     * it change what onClick sees.
     */
    public ArrayList<View> getSelectedChildView() {
        if (selectedChildViews == null) {
            selectedChildViews = new ArrayList<>();
        }
        return selectedChildViews;
    }

    /**
     * In display mode nothing changes, but tagClickListener.onClick still runs; in every mode it
     * runs after selection has been updated.
     */
    @Override
    public void onClick(View view) {
        switch (tagMode) {
            case displayMode:
                break;

            case singleMode:
                if (selectedChildViews.size() > 0) {
                    // Tapping the selected tag hands deselection to the listener, and the view
                    // leaves the list only if it ends up unselected, so a listener that keeps it
                    // selected prevents an empty selection; without a listener it is simply
                    // unselected.
                    if (selectedChildViews.get(0) == view) {
                        if (tagClickListener != null) {
                            tagClickListener.onTagDeselected(view);
                        } else {
                            view.setSelected(false);
                        }
                        // this mean view has been deselected
                        if (!view.isSelected()) {
                            selectedChildViews.remove(view);
                        }
                    } else {
                        // Tapping another tag moves the selection: with A selected, tapping B
                        // unselects A and leaves the list as [B].
                        selectedChildViews.get(0).setSelected(false);
                        selectedChildViews.remove(selectedChildViews.get(0));
                        view.setSelected(true);
                        selectedChildViews.add(view);
                    }
                } else {
                    view.setSelected(true);
                    selectedChildViews.add(view);
                }
                break;

            case multiMode:
                // Only the last remaining selected tag goes through the listener's deselect path;
                // any other tap toggles membership and selected state. With [A, B], tapping A
                // gives [B], and tapping B then asks the listener.
                if (selectedChildViews.size() == 1 && selectedChildViews.get(0) == view) {
                    if (tagClickListener != null) {
                        tagClickListener.onTagDeselected(view);
                    } else {
                        view.setSelected(false);
                    }
                    // this mean view has been deselected
                    if (!view.isSelected()) {
                        selectedChildViews.remove(view);
                    }
                } else {
                    if (view.isSelected()) {
                        selectedChildViews.remove(view);
                    } else {
                        selectedChildViews.add(view);
                    }
                    view.setSelected(!view.isSelected());
                }
                break;
        }
        if (tagClickListener != null) {
            tagClickListener.onClick(view);
        }
    }

    /**
     * Places children by the onMeasure rule: l is the running x plus verticalSpacing times the
     * children already in the row, and t is the running y plus horizontalSpacing times the rows
     * above. With no padding, spacing 10, three columns and 50 px children, the first three get l
     * = 0, 60, 120, and the fourth wraps to l = 0 on the next row.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        if (count == 0) {
            return;
        }
        // currentLinePosition sums previous widths without gaps; currentLine is the y where the
        // current row starts.
        int currentLinePosition = getPaddingLeft();
        int currentLine = getPaddingTop();
        int line = 0, row = 0, lineHeight = 0;

        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            int measuredWidth = view.getMeasuredWidth();
            l = currentLinePosition + verticalSpacing * row;
            r = l + measuredWidth;
            if (r > width || row >= columnNum) {
                // A child that does not fit even first in a row is skipped and not placed, and the
                // next child is tried on the same row.
                if (row == 0) {
                    continue;
                }
                line++;
                l = currentLinePosition = getPaddingLeft();
                currentLine += lineHeight;
                r = l + measuredWidth;
                row = 0;
            }
            t = currentLine + horizontalSpacing * line;
            b = t + view.getMeasuredHeight();

            // lineHeight is never reset on wrap, so each new row advances by the tallest child
            // seen so far.
            if (lineHeight <= view.getMeasuredHeight()) {
                lineHeight = view.getMeasuredHeight();
            }
            view.layout(l, t, r, b);
            currentLinePosition += view.getMeasuredWidth();
            row++;
        }
    }

    /**
     * Measures each child, repeats the layout wrapping to find the last placed child's bottom
     * edge, and reports the given width with that height; with no children RelativeLayout measures
     * itself.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int count = getChildCount();
        int width = widthSize - getPaddingLeft() - getPaddingRight();
        int height = heightSize;
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int currentLinePosition = getPaddingLeft();
            int currentLine = getPaddingTop();
            int line = 0, row = 0, lineHeight = 0;

            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                // An UNSPECIFIED width lets each tag take its natural width, so the wrap test sees
                // its real size.
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                int measuredWidth = child.getMeasuredWidth();

                int rightPosition = currentLinePosition + verticalSpacing * row + measuredWidth;
                if (rightPosition > width || row >= columnNum) {
                    if (row == 0) {
                        continue;
                    }
                    line++;
                    currentLinePosition = getPaddingLeft();
                    currentLine += lineHeight;

                    currentLinePosition = getPaddingLeft();

                    row = 0;
                }
                // height follows the last counted child's bottom edge, not the tallest child in
                // its row.
                height = child.getMeasuredHeight() + currentLine + horizontalSpacing * line;

                if (lines == 1) {
                    height = child.getMeasuredHeight();
                }
                if (lineHeight <= child.getMeasuredHeight()) {
                    lineHeight = child.getMeasuredHeight();
                }

                currentLinePosition += child.getMeasuredWidth();
                row++;
            }

            // If every child was skipped, height is still the incoming spec size, so this adds top
            // padding to it.
            height += getPaddingTop();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    /**
     * Both removal paths also drop the removed views from the selection.
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        selectedChildViews.clear();
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        selectedChildViews.remove(view);
    }

    /**
     * Ignored once any child exists, so the mode must be set before tags are added; values other
     * than 1, 2 or 3 make clicks change no selection.
     */
    public void setMode(int tagMode) {
        if (getChildCount() > 0) {
            return;
        }
        this.tagMode = tagMode;
    }

    public void setTagClicklistener(OnTagClickListener tagClicklistener) {
        tagClickListener = tagClicklistener;
    }

    /**
     * These setters only store the value and request no layout, so changes show at the next
     * measure and layout pass.
     */
    public void setTagColumnNum(int row) {
        this.columnNum = row;
    }

    public void setTagHoriCellSpacing(int horizontal) {
        this.horizontalSpacing = horizontal;
    }

    public void setTagVerticalCellSpacing(int vertical) {
        this.verticalSpacing = vertical;
    }

    /**
     * A null list is ignored; otherwise the children and selection are cleared, and each view goes
     * through addView, which attaches the click listener.
     */
    public void setView(List<View> views) {
        if (views == null) {
            return;
        }
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
    }

    /**
     * onTagDeselected replaces the default unselect when the sole selected tag is tapped in single
     * or multi mode; the implementation must call setSelected(false) for the view to leave the
     * selection.
     */
    public interface OnTagClickListener {
        void onClick(View view);
        void onTagDeselected(View view);
    }

    public TagFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.verticalSpacing = 10;
        this.horizontalSpacing = 10;
        initAttributes(attrs);
    }

    public TagFlowView(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.verticalSpacing = 10;
        this.horizontalSpacing = 10;
        initAttributes(attrs);
    }

}
