/*
 * Infers soft-keyboard visibility from layout changes on a view's window and tells registered
 * listeners when it opens or closes. The constructor registers itself as a global-layout listener,
 * and each layout pass compares the root view's height with the visible display frame. Only a
 * change of state fires callbacks, so repeated passes with the keyboard open stay silent.
 */
package com.nio.pe.niopower.niopowerlibrary.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onKeyboardHidden();

        void onKeyboardShown(int height);
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View targetView;
    private boolean keyboardOpen;
    private int keyboardHeight;

    public SoftKeyBroadManager(View view) {
        this(view, false);
    }

    // 当键盘弹出隐藏的时候会 调用此方法。
    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        targetView.getWindowVisibleDisplayFrame(r);
        // 获取屏幕的高度
        final int screenHeight = targetView.getRootView().getHeight();
        // 计算出键盘的高度
        final int heightDiff = screenHeight - (r.bottom - r.top);
        // The gap is a pixel count. For example, a root of 2000 and a visible frame of 1200 give
        // 800, which is above 500, so listeners get onKeyboardShown(800). A gap of exactly 500
        // matches neither branch and leaves the state unchanged.
        if (!keyboardOpen && heightDiff > 500) {
            keyboardOpen = true;
            notifyKeyboardShown(heightDiff);
        } else if (keyboardOpen && heightDiff < 500) {
            keyboardOpen = false;
            notifyKeyboardHidden();
        }
    }

    private void notifyKeyboardHidden() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    private void notifyKeyboardShown(int keyboardHeight) {
        // Stored only on showing; hiding leaves the last height in place for getKeyboardHeight.
        this.keyboardHeight = keyboardHeight;
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }

    }

    public void addListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    public void removeListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Overrides the tracked state, which decides which transition the next layout pass can report.
     */
    public void setKeyboardOpen(boolean keyboardOpen) {
        this.keyboardOpen = keyboardOpen;
    }

    public SoftKeyBroadManager(View view, boolean isVisible) {
        targetView = view;
        keyboardOpen = isVisible;
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
}
