/*
 * Draws grouped section headers for a vertical RecyclerView whose rows are backed by a list of
 * ArticleUserWrapper, grouping consecutive rows that share the same getIndex() value.
 * getItemOffsets reserves mSectionHeight pixels above row 0 and above each row whose index differs
 * from the row before. onDraw paints a grey band with the title into that gap. onDrawOver paints a
 * sticky header for the first visible row and slides it up as the next section's first row
 * arrives. The list given to the constructor or setItems must line up with the adapter's
 * positions, and onDrawOver needs a LinearLayoutManager.
 */
package com.nio.pe.niopower.community.article.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.model.ArticleUserWrapper;

import java.util.List;

public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Height in pixels of the gap reserved for a header and of every header band drawn into it.
     */
    private int mSectionHeight;
    private int mTextSize;
    private int mBackgroundColor = 0xfff5f5f5;
    private int mTextColor = 0xff999999;
    private Paint mBackgroundPaint;
    private TextPaint mTextPaint;
    private Rect mTextBounds;
    /**
     * Read by all three callbacks; while it is null or empty, no offsets or headers are produced.
     */
    private List<ArticleUserWrapper> mItems;

    public SectionItemDecoration(Context context) {
        this(context, null);
    }

    public SectionItemDecoration(Context context, List<ArticleUserWrapper> items) {
        // The reference is stored, not copied, so later changes to the caller's list show up on
        // the next layout and draw.
        mItems = items;
        TypedValue typedValue = new TypedValue();
        // section height
        mSectionHeight = context.getResources().getDimensionPixelOffset(R.dimen.at_section_height);
        // section text size
        mTextSize = context.getResources().getDimensionPixelSize(R.dimen.at_section_text_size);

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(mBackgroundColor);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);

        // Reused by every getTextBounds call in both drawing paths.
        mTextBounds = new Rect();
    }

    public void setItems(List<ArticleUserWrapper> items) {
        // Only swaps the reference; it does not request a new layout or redraw.
        mItems = items;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout position is used directly as the index into mItems, so the list order must
        // match the adapter's.
        int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Rows whose position has no matching item get no offset.
        if (mItems == null || mItems.isEmpty() || index > mItems.size() - 1 || index <= -1) {
            return;
        }
        // Row 0 always gets a header gap, even when its index is null.
        if (index == 0) {
            // the first item
            outRect.set(0, mSectionHeight, 0, 0);
            return;
        }
        // not the first item
        if (mItems.get(index).getIndex() == null) {
            return;
        }
        // not equals to previous item
        if (!mItems.get(index).getIndex().equals(mItems.get(index - 1).getIndex())) {
            outRect.set(0, mSectionHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // get the coordinates of the rect
        int left = parent.getPaddingLeft();
        // Headers span the parent's inner width, between its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Walks only the attached child views, and each child's layout position selects its item.
        // The checks mirror getItemOffsets, so bands land in the gaps reserved there.
        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int index = params.getViewLayoutPosition();
            if (mItems == null || mItems.isEmpty() || index > mItems.size() - 1 || index <= -1) {
                continue;
            }
            // special handling for the first item
            if (index == 0) {
                drawSectionHeader(c, left, right, child, params, index);
                continue;
            }
            // equals to previous item, do not draw index header.
            if (mItems.get(index).getIndex() == null || mItems.get(index).getIndex().equals(mItems.get(index - 1).getIndex())) {
                continue;
            }
            drawSectionHeader(c, left, right, child, params, index);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // findFirstVisibleItemPosition belongs to LinearLayoutManager, hence the cast; it returns
        // -1 when nothing is visible, which the next check catches.
        int firstVisibleItemPos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (mItems == null || mItems.isEmpty() || firstVisibleItemPos < 0 || firstVisibleItemPos >= mItems.size()) {
            return;
        }
        // The sticky header shows the title of whichever row is at the top, even when that row
        // sits in the middle of its section.
        String sectionTitle = mItems.get(firstVisibleItemPos).getIndex();
        View childInContact = parent.findViewHolderForLayoutPosition(firstVisibleItemPos).itemView;
        boolean drawSectionHeader = true;
        // Push-up applies only when the top row is the last of its section and its bottom edge is
        // less than mSectionHeight from the top. With mSectionHeight 40, a row with top -30 and
        // height 50 has its bottom at 20, so the canvas shifts by 20 - 40 = -20 and the header
        // moves 20 px up.
        if (firstVisibleItemPos + 1 < mItems.size()
                && sectionTitle != null && !sectionTitle.equals(mItems.get(firstVisibleItemPos + 1).getIndex())
                && (childInContact.getHeight() + childInContact.getTop()) < mSectionHeight) {
            // push the sticky header up by the next section
            c.save();
            c.translate(0, childInContact.getHeight() + childInContact.getTop() - mSectionHeight);
        } else {
            // The flag stays true only in the branch that called c.save(), so it tells the end of
            // the method whether a restore is due.
            drawSectionHeader = false;
        }

        // draw the background
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop() + mSectionHeight, mBackgroundPaint);

        // measure the text
        if (sectionTitle != null && sectionTitle.length() > 0) {
            mTextPaint.getTextBounds(sectionTitle, 0, sectionTitle.length(), mTextBounds);
            // draw the text
            c.drawText(sectionTitle, childInContact.getPaddingLeft(), parent.getPaddingTop() + mSectionHeight - (mSectionHeight / 2 - mTextBounds.height() / 2), mTextPaint);
        }
        // restore the canvas if `c.save()` has been called.
        if (drawSectionHeader) {
            c.restore();
        }
    }

    /**
     * The band's bottom edge sits at the child's top minus its top margin, inside the gap
     * getItemOffsets reserved above it. Row 0 with a null index still gets the band, without text.
     */
    private void drawSectionHeader(Canvas canvas, int left, int right, View childView, RecyclerView.LayoutParams params, int itemPosition) {
        // draw the background
        canvas.drawRect(left, childView.getTop() - params.topMargin - mSectionHeight, right, childView.getTop() - params.topMargin, mBackgroundPaint);
        if (mItems.get(itemPosition).getIndex() == null) {
            return;
        }
        // measure the text's width/height value
        mTextPaint.getTextBounds(mItems.get(itemPosition).getIndex(), 0, mItems.get(itemPosition).getIndex().length(), mTextBounds);
        // draw the text
        canvas.drawText(mItems.get(itemPosition).getIndex(), childView.getPaddingLeft(), childView.getTop() - params.topMargin - (mSectionHeight / 2 - mTextBounds.height() / 2), mTextPaint);
    }
}
