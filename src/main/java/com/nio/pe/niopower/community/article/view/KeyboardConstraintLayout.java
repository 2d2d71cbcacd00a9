/*
 * ConstraintLayout that reports shown and hidden states by comparing its bottom edge with the
 * largest bottom seen. The first onLayout sets that baseline and reports STATE_INIT, later layouts
 * keep the largest bottom, a smaller bottom reports STATE_SHOWN, and a return to the baseline
 * reports STATE_HIDDEN. onSizeChanged separately records the most recent height shrink in
 * lastHeight.
 */
package com.nio.pe.niopower.community.article.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class KeyboardConstraintLayout extends ConstraintLayout {
    public static final byte STATE_SHOWN = -3;
    public static final byte STATE_HIDDEN = -2;
    public static final byte STATE_INIT = -1;

    private IOnKeyboardStateChangedListener keyboardListener;
    /**
     * Starts at 0, which matches no STATE_ constant, so the first STATE_INIT always counts as a
     * change.
     */
    private int keyboardState = 0;
    private boolean initialized = false;
    private boolean keyboardShown = false;
    public int lastHeight = 0;

    private void setKeyboardState(int state) {
        if (keyboardState == state) {
            return;
        }

        // State is stored only when a listener is set, so changes before a listener exists are not
        // remembered and a later listener still receives the next state.
        if (keyboardListener != null) {
            keyboardState = state;
            keyboardListener.onKeyboardStateChanged(state);
        }
    }

    /**
     * Despite the name, this holds the largest bottom coordinate seen, not a keyboard height.
     */
    public int softInputHeight;

    public KeyboardConstraintLayout(Context context) {
        super(context);
    }

    public KeyboardConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getSoftInputHeight() {
        return softInputHeight;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 重新调用onLayout时为已显示键盘或未显示键盘
        // 记录未显示键盘时的view的bottom，为初始view
        // 第二次调用onLayout时对两者的bottom进行比较

        if (!initialized) {
            initialized = true;
            softInputHeight = bottom;

            setKeyboardState(STATE_INIT);
        } else {
            // 保留最大的bottom
            softInputHeight = (softInputHeight < bottom) ? bottom : softInputHeight;
        }

        // Example: baseline bottom 1920, a later layout with bottom 1100 reports SHOWN, then a
        // layout back at 1920 reports HIDDEN.
        if (initialized && (softInputHeight > bottom)) {
            keyboardShown = true;
            setKeyboardState(STATE_SHOWN);
        }

        if (initialized && keyboardShown && (softInputHeight == bottom)) {
            keyboardShown = false;
            setKeyboardState(STATE_HIDDEN);
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only shrinks are kept: oldh 1920 and h 1100 give lastHeight 820, while growth leaves the
        // old value.
        int change = oldh - h;
        if (change > 0) {
            lastHeight = change;
        }

    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener pListener) {
        keyboardListener = pListener;
    }

    /**
     * 键盘的状态变更
     */
    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int state);
    }
}
