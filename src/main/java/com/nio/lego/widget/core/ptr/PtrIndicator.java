/*
 * Tracks the vertical offset of a pull-to-refresh header in pixels and answers threshold questions
 * about it. Each setCurrentPos call shifts the old current value into last, and every "just" check
 * compares those two, so these checks describe only the most recent step. Touch input flows
 * through onPress, then onMove, which turns pointer deltas into damped offsets, then onRelease.
 * The refresh trigger offset follows the header height through a ratio that defaults to 1.2.
 */
package com.nio.lego.widget.core.ptr;

import android.graphics.PointF;

public class PtrIndicator {

    public final static int START_POSITION = 0;

    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private int mHeaderHeight;
    private int mPressedPos = 0;
    private float mOffsetX;
    private float mOffsetY;
    private float mRatioOfHeaderHightToRefresh = 1.2f;
    private float mRatioOfHeaderToKeep = 1.7f;
    public int mOffsetToRefresh = 0;
    private PointF mPtLastMove = new PointF();
    private boolean mIsUnderTouch = false;
    /**
     * -1 means unset; the getter then substitutes the header height.
     */
    private int mOffsetToKeepHeaderWhileLoading = -1;
    private int mRefreshCompleteY = 0;

    /**
     * Recomputes the refresh offset from the stored ratio: a header of 100 with ratio 1.2 gives
     * 120.
     */
    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
        updateHeight();
    }

    public void setOffset(float x, float y) {
        mOffsetX = x;
        mOffsetY = y;
    }

    public void setOffsetToKeepHeaderWhileLoading(int offset) {
        mOffsetToKeepHeaderWhileLoading = offset;
    }

    /**
     * The ratio is this offset divided by the header height, so set the height first; keeping the
     * ratio lets a later height change rescale the offset.
     */
    public void setOffsetToRefresh(int offset) {
        mRatioOfHeaderHightToRefresh = offset * 1.0f / mHeaderHeight;
        mOffsetToRefresh = offset;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHightToRefresh = ratio;
        mOffsetToRefresh = (int) (mHeaderHeight * ratio);
    }

    public void setRatioOfHeaderToKeep(float ratio) {
        mRatioOfHeaderToKeep = ratio;
    }

    public void updateHeight() {
        mOffsetToRefresh = (int) (mRatioOfHeaderHightToRefresh * mHeaderHeight);
    }

    /**
     * Copies only positions and header height; ratios, offsets, touch state and the
     * refresh-complete mark keep their own values.
     */
    public void convertFrom(PtrIndicator ptrSlider) {
        mCurrentPos = ptrSlider.mCurrentPos;
        mLastPos = ptrSlider.mLastPos;
        mHeaderHeight = ptrSlider.mHeaderHeight;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    /**
     * Freezes the current position as the mark that hasReachedRefreshCompletePos compares against.
     */
    public void onUIRefreshComplete() {
        mRefreshCompleteY = mCurrentPos;
    }

    /**
     * Called after the current position changed; subclasses may react to it.
     */
    public void onUpdatePos(int current, int last) {

    }

    public void onPress(float x, float y) {
        mIsUnderTouch = true;
        mPressedPos = mCurrentPos;
        mPtLastMove.set(x, y);
    }

    public boolean hasLeftStartPosition() {
        return mCurrentPos > START_POSITION;
    }

    public boolean hasJustBackToStartPosition() {
        return mLastPos != START_POSITION && isInStartPosition();
    }

    public boolean hasJustLeftStartPosition() {
        return mLastPos == START_POSITION && hasLeftStartPosition();
    }

    public boolean hasJustReachedHeaderHeightFromTopToBottom() {
        return mLastPos < mHeaderHeight && mCurrentPos >= mHeaderHeight;
    }

    /**
     * Compares with the position captured by onPress, not with the previous step.
     */
    public boolean hasMovedAfterPressedDown() {
        return mCurrentPos != mPressedPos;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == START_POSITION;
    }

    public boolean isOverOffsetToKeepHeaderWhileLoading() {
        return mCurrentPos > getOffsetToKeepHeaderWhileLoading();
    }

    /**
     * Last must be saved before current is overwritten; the hook then sees both updated values.
     */
    public final void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = current;
        onUpdatePos(current, mLastPos);
    }


    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= getOffsetToRefresh();
    }

    /**
     * True only on the crossing step: with an offset of 120, moving from 100 to 130 is true, and a
     * following move to 140 is false because last is then 130.
     */
    public boolean hasJustCrossedRefreshOffset() {
        return mLastPos < getOffsetToRefresh() && mCurrentPos >= getOffsetToRefresh();
    }

    public boolean hasReachedRefreshCompletePos() {
        return mCurrentPos >= mRefreshCompleteY;
    }

    public boolean isAtPosition(int position) {
        return mCurrentPos == position;
    }

    /**
     * Looks only at the argument, not at the tracked position.
     */
    public boolean isAboveTop(int position) {
        return position < 0;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    /**
     * Returns 0 for a zero header height instead of dividing by it; position 50 over height 200
     * gives 0.25.
     */
    public float getLastPercent() {
        return mHeaderHeight == 0 ? 0 : mLastPos * 1f / mHeaderHeight;
    }

    public float getCurrentPercent() {
        return mHeaderHeight == 0 ? 0 : mCurrentPos * 1f / mHeaderHeight;
    }

    public int getOffsetToKeepHeaderWhileLoading() {
        return mOffsetToKeepHeaderWhileLoading < 0 ? mHeaderHeight :
                mOffsetToKeepHeaderWhileLoading;
    }

    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    public float getRatioOfHeaderToHeightRefresh() {
        return mRatioOfHeaderHightToRefresh;
    }

    public float getRatioOfHeaderToHeightKeep() {
        return mRatioOfHeaderToKeep;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public float getOffsetX() {
        return mOffsetX;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public int getLastPos() {
        return mLastPos;
    }

    public int getCurrentPos() {
        return mCurrentPos;
    }

    /**
     * Stores the move offset; the vertical part is damped by the keep ratio.
     */
    public void processOnMove(float x, float y, float offsetX, float offsetY) {
        // With the default 1.7, a 34 px vertical drag stores an offset of 20.
        setOffset(offsetX, offsetY / mRatioOfHeaderToKeep);
    }

    /**
     * The delta is measured from the last stored pointer point, which is (0,0) on first use, so
     * onPress should seed it before moves arrive.
     */
    public final void onMove(float x, float y) {
        float offsetX = x - mPtLastMove.x;
        float offsetY = y - mPtLastMove.y;
        processOnMove(x, y, offsetX, offsetY);
        mPtLastMove.set(x, y);
    }
}
