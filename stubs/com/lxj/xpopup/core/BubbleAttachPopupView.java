// Stand-in for XPopup's BubbleAttachPopupView (com.lxj.xpopup.core): content in a rounded
// bubble placed under the builder's atView, moved by its offsets.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;

public abstract class BubbleAttachPopupView extends BasePopupView {
    private int bubbleColor = 0xFFFFFFFF;
    private int bubbleRadius;

    public BubbleAttachPopupView(Context context) { super(context); }

    public BubbleAttachPopupView setBubbleBgColor(int color) { bubbleColor = color; return this; }
    public BubbleAttachPopupView setBubbleRadius(int radius) { bubbleRadius = radius; return this; }
    /**
     * Arrow size and radius are ignored and no arrow is drawn, unlike XPopup, whose bubble points
     * an arrow at the anchor.
     */
    public BubbleAttachPopupView setArrowWidth(int width) { return this; }
    public BubbleAttachPopupView setArrowHeight(int height) { return this; }
    public BubbleAttachPopupView setArrowRadius(int radius) { return this; }

    @Override
    protected int getContentGravity() { return Gravity.TOP | Gravity.START; }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (contentView == null) return;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bubbleColor);
        bg.setCornerRadius(bubbleRadius);
        contentView.setBackground(bg);
    }

    @Override
    protected void onShow() {
        View anchor = popupInfo.atView;
        if (anchor == null || contentView == null) return;
        int[] a = new int[2];
        int[] self = new int[2];
        anchor.getLocationInWindow(a);
        getLocationInWindow(self);
        int width = getResources().getDisplayMetrics().widthPixels;
        if (a[0] + anchor.getWidth() / 2 > width / 2) {
            // An anchor on the right half gets the bubble ending at its right edge, moved inwards.
            ((LayoutParams) contentView.getLayoutParams()).gravity = Gravity.TOP | Gravity.END;
            contentView.setTranslationX(a[0] + anchor.getWidth() - width - popupInfo.offsetX);
        } else {
            contentView.setTranslationX(a[0] - self[0] + popupInfo.offsetX);
        }
        // The bubble always sits below the anchor, unlike XPopup, which can place it above.
        contentView.setTranslationY(a[1] - self[1] + anchor.getHeight() + popupInfo.offsetY);
    }
}
