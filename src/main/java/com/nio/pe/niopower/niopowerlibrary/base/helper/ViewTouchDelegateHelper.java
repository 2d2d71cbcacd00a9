/*
 * Enlarges a view's tappable area by installing on its parent a TouchDelegate for the view's hit
 * rectangle, padded by the given pixel amounts.
 */
package com.nio.pe.niopower.niopowerlibrary.base.helper;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class ViewTouchDelegateHelper {
    /**
     * The parent must be a View at call time, since it is cast before the work is posted.
     */
    public static void expandTouchArea(View view, int top, int bottom, int left, int right) {
        ((View) view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                // Runs later from the parent's message queue, so the hit rect is read after this
                // call returns rather than during it.
                Rect rect = new Rect();
                view.setEnabled(true);
                view.getHitRect(rect);
                // Example: a hit rect of left 10, top 20, right 110, bottom 60 with top 5, bottom
                // 5, left 10, right 10 becomes left 0, top 15, right 120, bottom 65.
                rect.top -= top;
                rect.bottom += bottom;
                rect.left -= left;
                rect.right += right;
                TouchDelegate touchDelegate = new TouchDelegate(rect, view);
                // A parent holds one TouchDelegate, so expanding a second child of the same parent
                // replaces the first.
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }
}
