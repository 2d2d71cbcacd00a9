/*
 * Vertical quick-index strip that draws a fixed set of 29 titles (a blank, a star, A to Z and "#")
 * in equal-height rows and turns the finger's Y position into one of those rows. onSizeChanged
 * derives the row height and top offset from the view height. onDraw centres each title in its row
 * and highlights mSelectedIndex. onTouchEvent updates the selection on down and move, notifies the
 * listener and an optional hint TextView, and clears the selection on up or cancel. The listener
 * and hint view are set through setters that return this for chaining.
 */
package com.nio.pe.niopower.community.article.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nio.pe.niopower.community.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RecyclerView 快速索引
 */
public class SideIndexBar extends View {
    // 分组索引数据
    private static final String[] INDEX_TITLES = {" ", "☆", "A", "B", "C",
            "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    // 字体大小
    private int mTextSize;
    // 正常字体的颜色
    private int mNormalColor = 0xff00bcbc;
    // 选中的字体的颜色
    private int mSelectedColor = 0xff333333;
    // 索引列表
    private List<String> mIndexList;
    // 正常字体样式
    private Paint mNormalPaint;
    // 选中字体样式
    private Paint mSelectedPaint;
    // 开始绘制的Y轴的偏移值
    private float mOffsetY;
    // 控件的宽高
    private int mViewWidth, mViewHeight;
    // 字体间隔
    private float mItemHeight;
    // 选中的索引
    private int mSelectedIndex = -1;

    private OnIndexTouchedChangedListener mListener;

    /**
     * Optional label that mirrors the title under the finger; it is hidden for row 0 and when the
     * gesture ends.
     */
    private TextView mHintView;

    public SideIndexBar setHintView(TextView hintView) {
        mHintView = hintView;
        return this;
    }

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        // A mutable copy of INDEX_TITLES; its order is the top-to-bottom drawing order and gives
        // the position passed to the listener.
        mIndexList = new ArrayList<>();
        mIndexList.addAll(Arrays.asList(INDEX_TITLES));

        // Both paints get this size, so a selected title keeps the same width and position as a
        // normal one.
        mTextSize = context.getResources().getDimensionPixelSize(R.dimen.at_index_bar_text_size);
        //初始化正常状态下的画笔
        mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNormalPaint.setTextSize(mTextSize);
        mNormalPaint.setColor(mNormalColor);

        //初始化选中状态下的画笔
        mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedPaint.setTextSize(mTextSize);
        mSelectedPaint.setColor(mSelectedColor);
    }

    /**
     * 设置sidebar监听
     */
    public SideIndexBar setOnIndexTouchedChangedListener(OnIndexTouchedChangedListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mIndexList.size(); i++) {
            String text = mIndexList.get(i);
            //计算每一个字母坐标以及大小
            Paint.FontMetrics fontMetrics = mNormalPaint.getFontMetrics();
            float x = (mViewWidth - mNormalPaint.measureText(text)) / 2;
            // Adding half the row height and half the font height, then subtracting
            // fontMetrics.bottom, puts the glyphs' vertical centre at the row centre; row i starts
            // at mItemHeight * i + mOffsetY.
            float y = mItemHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + mItemHeight * i + mOffsetY;
            canvas.drawText(text, x, y, i == mSelectedIndex ? mSelectedPaint : mNormalPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = getWidth();
        // Uses the new height, so row spacing follows the current size of the view.
        mViewHeight = h;
        // The integer quotient is taken before conversion to float: for h = 600 and 29 titles, 600
        // / 29 = 20, not about 20.7.
        mItemHeight = mViewHeight / mIndexList.size();
        // The pixels lost to that rounding are split above and below the rows: (600 - 20 * 29) / 2
        // = 10.
        mOffsetY = (mViewHeight - mItemHeight * mIndexList.size()) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs once per gesture, when the finger is lifted.
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                int oldSelectedIndex = mSelectedIndex;
                int indexSize = mIndexList.size();
                // With rows 20 px high, y = 45 gives row 2, the title "A"; the cast truncates
                // toward zero, and results past either end are clamped below.
                int selectedIndex = (int) (y / mItemHeight);
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                } else if (selectedIndex >= indexSize) {
                    selectedIndex = indexSize - 1;
                }
                //回调 onIndexChanged 方法
                if (mListener != null && selectedIndex >= 0 && selectedIndex < indexSize) {
                    // Further MOVE events within the same row cause no callback and no redraw.
                    if (selectedIndex != oldSelectedIndex) {
                        mSelectedIndex = selectedIndex;

                        if (mHintView != null) {
                            // Row 0 is the blank title, so the hint is hidden instead of showing
                            // an empty label.
                            mHintView.setVisibility(selectedIndex == 0 ? View.GONE : View.VISIBLE);
                            mHintView.setText(mIndexList.get(selectedIndex));
                        }
                        mListener.onIndexChanged(mIndexList.get(selectedIndex), selectedIndex);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //重置选中索引值
                mSelectedIndex = -1;
                if (mHintView != null) {
                    mHintView.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        // Returning true for every action claims the gesture, so the later MOVE and UP events keep
        // arriving here.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }


    /**
     * 右侧索引列表点击变化事件接口定义
     */
    public interface OnIndexTouchedChangedListener {
        /**
         * Receives the title string and its position in the list, 0 being the blank row.
         */
        void onIndexChanged(String index, int position);
    }
}
