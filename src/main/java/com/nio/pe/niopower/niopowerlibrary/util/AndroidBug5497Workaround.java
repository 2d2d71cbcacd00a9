/*
 * Resizes an activity's content view so the soft keyboard does not cover it. The static entry
 * point builds an instance that listens to global layout passes on the first child of
 * android.R.id.content. On each pass it compares the visible window height with the last one seen.
 * When the keyboard takes more than a quarter of the root height, the child's height is set to the
 * visible height; otherwise it goes back to the height recorded on the first pass. Call it only
 * after the content view is set.
 */
package com.nio.pe.niopower.niopowerlibrary.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 解决 Android 软键盘盖住 Button 的问题
 */
public class AndroidBug5497Workaround {

    // To use this class, invoke assistActivity() on an Activity that already has its content view set.

    private View contentView;
    /**
     * Height of the content child on the first layout pass; restored whenever the keyboard is
     * judged hidden.
     */
    private int fullHeight;
    private int statusBarHeight;
    private int lastVisibleHeight;
    /**
     * Stays true until the first layout pass has recorded fullHeight.
     */
    private boolean needsLayout = true;
    private FrameLayout.LayoutParams contentLayoutParams;
    private Activity activity;

    public static void assistActivity(Activity activity) {
        // The instance is not stored; the listener registered on the view tree keeps it alive.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (needsLayout) {
                    fullHeight = contentView.getHeight();
                    needsLayout = false;
                }
                adjustLayoutHeight();
            }
        });
        // The cast holds because the child's parent, android.R.id.content, is a FrameLayout.
        this.contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    private void adjustLayoutHeight() {
        int visibleHeight = getVisibleHeight();
        // Skipping unchanged heights stops a loop, since requestLayout triggers another global
        // layout pass.
        if (visibleHeight != lastVisibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int keyboardHeight = rootHeight - visibleHeight;

            // Example: root 2000, visible 1100 gives 900, which is above 500, so on KitKat and
            // later with a 60 px status bar the height becomes 2000 - 900 + 60 = 1160.
            if (keyboardHeight > rootHeight / 4) { // keyboard probably just became visible
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentLayoutParams.height = rootHeight - keyboardHeight + statusBarHeight;
                } else {
                    contentLayoutParams.height = rootHeight - keyboardHeight;
                }
            } else { // keyboard probably just became hidden
                contentLayoutParams.height = fullHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}
