/*
 * A LinearLayout that holds four pieces of state: a keyboard threshold fixed at 200, an optional
 * Activity, a stored visible root height and an optional SoftkeyBoardListener with shown and
 * hidden callbacks. The size-change override and every accessor are declared native. The static
 * block makes eight vmppro.init calls, which finish before any instance exists.
 */
package com.nio.paymentv2.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.jetbrains.annotations.Nullable;

import shellsuperv.vmppro;

public final class AdjustSizeLinearLayout extends LinearLayout {
    /**
     * Final and set to 200 in each of the three constructors; no AttributeSet value changes it.
     */
    private final int keyboardThreshold;
    @Nullable
    private Activity activity;
    /**
     * An int field, so it starts at 0 until setRootViewVisibleHeight stores another value.
     */
    private int rootViewVisibleHeight;

    @Nullable
    private SoftkeyBoardListener boardListener;

    static {
        vmppro.init(59);
        vmppro.init(58);
        vmppro.init(57);
        vmppro.init(56);
        vmppro.init(55);
        vmppro.init(54);
        vmppro.init(53);
        vmppro.init(52);
    }

    public AdjustSizeLinearLayout(@Nullable Context context) {
        super(context);

        // Every constructor must assign this final field, so a new constructor has to set it too
        // or the class will not compile.
        this.keyboardThreshold = 200;
    }

    public AdjustSizeLinearLayout(@Nullable Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.keyboardThreshold = 200;
    }

    public AdjustSizeLinearLayout(@Nullable Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.keyboardThreshold = 200;
    }

    public final native void a(@Nullable Activity activity, @Nullable SoftkeyBoardListener listener);

    @Override
    public native void onSizeChanged(int w, int h, int oldw, int oldh);

    @Nullable
    public final native SoftkeyBoardListener getBoardListener();

    public final native void setBoardListener(@Nullable SoftkeyBoardListener softkeyBoardListener);

    @Nullable
    public final native Activity getActivity();

    public final native void setActivity(@Nullable Activity activity);

    public final native int getRootViewVisibleHeight();

    public final native void setRootViewVisibleHeight(int rootViewVisibleHeight);

    /**
     * Callers implement both methods; each receives a single int argument.
     */
    public interface SoftkeyBoardListener {
        void onKeyboardShown(int i);

        void onKeyboardHidden(int i);
    }
}
