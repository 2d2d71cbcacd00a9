/*
 * Holds the options a BasePickerView reads: back and outside cancel flags, dimming, animation
 * choice, gravity and margins, all set through chained setters. The picker reads dimming,
 * noAnimation, layout params, animations and the initial outside flag in its constructor, so those
 * must be set before build(). The back and outside flags are also read again at event time.
 */
package com.nio.app.otd.niocenter.vom;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * desc: 弹窗建造者
 */
public class DialogBuilder {
    /**
     * Sentinel for unset animation resources and margins, which means a margin of exactly -1
     * cannot be set.
     */
    private static final int NO_VALUE = -1;
    private final int[] margins = new int[4];
    private final int[] paddings = new int[4];
    private final int[] offsets = new int[4];
    /**
     * Every getLayoutParams call returns this one instance, so pickers built from the same builder
     * share it.
     */
    private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    private int gravity = Gravity.BOTTOM;
    private boolean outsideCancelable = true;
    private boolean backCancelable = true;
    private boolean dimBackground = true;
    private boolean noAnimation = false;

    private int enterAnimRes = NO_VALUE;
    private int exitAnimRes = NO_VALUE;
    private int themeRes = 0;

    /**
     * Held weakly; once the context is collected, getContext and the animation loaders receive
     * null.
     */
    private WeakReference<Context> contextRef;

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder(Context context) {
        contextRef = new WeakReference<>(context);

        // Margins start at -1, which getLayoutParams skips, unless setMargins is called.
        Arrays.fill(margins, NO_VALUE);
    }

    /**
     * Each call creates a new picker that inflates its own views but shares this builder's layout
     * params.
     */
    public BasePickerView build() {
        return new BasePickerView(this);
    }

    public int getTheme() {
        return themeRes;
    }

    /**
     * Copies only margins that are not -1: after setMargins(16, -1, 16, 0), left and right are 16,
     * bottom is 0, and top keeps its previous value.
     */
    public FrameLayout.LayoutParams getLayoutParams() {
        if (margins[0] != NO_VALUE) layoutParams.leftMargin = margins[0];
        if (margins[1] != NO_VALUE) layoutParams.topMargin = margins[1];
        if (margins[2] != NO_VALUE) layoutParams.rightMargin = margins[2];
        if (margins[3] != NO_VALUE) layoutParams.bottomMargin = margins[3];
        return layoutParams;
    }

    public Context getContext() {
        return contextRef.get();
    }

    /**
     * An explicit resource wins. Otherwise PickerViewAnimateUtil picks one by gravity, and any
     * gravity other than RIGHT, CENTER or BOTTOM yields -1, which loadAnimation cannot resolve.
     */
    public Animation createEnterAnimation() {
        int enterAnimationRes = this.enterAnimRes;
        if (enterAnimationRes == NO_VALUE) {
            enterAnimationRes = PickerViewAnimateUtil.getAnimRes(this.gravity, true);
        }
        return AnimationUtils.loadAnimation(contextRef.get(), enterAnimationRes);
    }

    public Animation createExitAnimation() {
        int exitAnimationRes = this.exitAnimRes;
        if (exitAnimationRes == NO_VALUE) {
            exitAnimationRes = PickerViewAnimateUtil.getAnimRes(this.gravity, false);
        }
        return AnimationUtils.loadAnimation(contextRef.get(), exitAnimationRes);
    }

    public boolean isBackCancelable() {
        return backCancelable;
    }

    public boolean isDimBackground() {
        return dimBackground;
    }

    public boolean isOutsideCancelable() {
        return outsideCancelable;
    }

    public boolean isNoAnimation() {
        return noAnimation;
    }

    public DialogBuilder setBackCancelable(boolean backCancelable) {
        this.backCancelable = backCancelable;
        return this;
    }

    public DialogBuilder setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
        return this;
    }

    public DialogBuilder setTheme(int themeRes) {
        this.themeRes = themeRes;
        return this;
    }

    public DialogBuilder setOutsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    /**
     * Also makes the shade transparent and skips the exit animation in the picker; the enter
     * animation still runs on show.
     */
    public DialogBuilder setNoAnimation(boolean noAnimation) {
        this.noAnimation = noAnimation;
        return this;
    }

    /**
     * Updates both the animation choice and the content container's layout gravity.
     */
    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        this.layoutParams.gravity = gravity;
        return this;
    }

    public DialogBuilder setEnterAnimRes(int res) {
        this.enterAnimRes = res;
        return this;
    }

    public DialogBuilder setMargins(int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
        return this;
    }

    public DialogBuilder setExitAnimRes(int res) {
        this.exitAnimRes = res;
        return this;
    }

    public DialogBuilder setPaddings(int left, int top, int right, int bottom) {
        paddings[0] = left;
        paddings[1] = top;
        paddings[2] = right;
        paddings[3] = bottom;
        return this;
    }

    public DialogBuilder setOffsets(int left, int top, int right, int bottom) {
        offsets[0] = left;
        offsets[1] = top;
        offsets[2] = right;
        offsets[3] = bottom;
        return this;
    }
}
