// Stand-in for ViewTooltip (com.github.florent37.viewtooltip): a rounded tooltip holding a text
// or a custom view, placed above or below a target view in the activity's content.
package com.github.florent37.viewtooltip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ViewTooltip {
    public enum Position { LEFT, RIGHT, TOP, BOTTOM }

    public enum ALIGN { START, CENTER, END }

    private final View target;
    private final TooltipView tooltipView;

    private ViewTooltip(View target) {
        this.target = target;
        this.tooltipView = new TooltipView(target.getContext());
    }

    public static ViewTooltip on(View target) { return new ViewTooltip(target); }

    public ViewTooltip position(Position p) { tooltipView.position = p; return this; }
    public ViewTooltip align(ALIGN a) { tooltipView.align = a; return this; }
    public ViewTooltip padding(int left, int top, int right, int bottom) {
        tooltipView.setPadding(left, top, right, bottom);
        return this;
    }
    public ViewTooltip color(int color) { tooltipView.bg.setColor(color); return this; }
    public ViewTooltip corner(int radius) { tooltipView.bg.setCornerRadius(radius); return this; }
    public ViewTooltip distanceWithView(int d) { tooltipView.distance = d; return this; }
    /**
     * The flag is ignored and no shadow is ever drawn, while the library draws one when it is set.
     */
    public ViewTooltip withShadow(boolean shadow) { return this; }
    public ViewTooltip clickToHide(boolean v) { tooltipView.clickToHide = v; return this; }
    public ViewTooltip autoHide(boolean v, long duration) {
        tooltipView.autoHideMillis = v ? duration : 0;
        return this;
    }
    public ViewTooltip customView(View v) {
        tooltipView.removeAllViews();
        tooltipView.addView(v);
        return this;
    }
    public ViewTooltip text(String text) {
        TextView tv = new TextView(tooltipView.getContext());
        tv.setText(text);
        tooltipView.removeAllViews();
        tooltipView.addView(tv);
        return this;
    }
    public ViewTooltip textColor(int color) {
        if (tooltipView.getChildAt(0) instanceof TextView) {
            ((TextView) tooltipView.getChildAt(0)).setTextColor(color);
        }
        return this;
    }

    public TooltipView show() {
        Activity activity = findActivity(target.getContext());
        if (activity == null) return tooltipView;
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(tooltipView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tooltipView.post(() -> tooltipView.placeAt(target, root));
        if (tooltipView.autoHideMillis > 0) tooltipView.postDelayed(tooltipView::close, tooltipView.autoHideMillis);
        return tooltipView;
    }

    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public static class TooltipView extends FrameLayout {
        final GradientDrawable bg = new GradientDrawable();
        Position position = Position.BOTTOM;
        ALIGN align = ALIGN.CENTER;
        int distance;
        boolean clickToHide;
        long autoHideMillis;

        public TooltipView(Context context) {
            super(context);
            bg.setColor(Color.BLACK);
            setBackground(bg);
            setOnClickListener(v -> { if (clickToHide) close(); });
        }

        void placeAt(View target, ViewGroup root) {
            int[] t = new int[2];
            int[] r = new int[2];
            target.getLocationInWindow(t);
            root.getLocationInWindow(r);
            float x = t[0] - r[0];
            if (align == ALIGN.CENTER) x += (target.getWidth() - getWidth()) / 2f;
            else if (align == ALIGN.END) x += target.getWidth() - getWidth();
            float y = t[1] - r[1];
            // LEFT and RIGHT fall into the below-target branch, whereas the library places the
            // tooltip beside the target; no arrow toward the target is drawn either, unlike the
            // library.
            y += position == Position.TOP ? -getHeight() - distance : target.getHeight() + distance;
            setTranslationX(Math.max(0, x));
            setTranslationY(y);
        }

        public void close() {
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        }
    }
}
