/*
 * Slides a view out of its place toward one edge while it is clipped, so it seems to disappear
 * beneath that edge, and then resets it invisibly in place. animate() wraps the view in a clipping
 * FrameLayout at the same child index and moves the translation by one full width or height. At
 * the end it hides the view, reverses the tween, unwraps the view and notifies the listener. The
 * direction, interpolator, duration and listener come from chained setters that must run before
 * animate().
 */
package com.nio.gallery.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class SlideOutUnderneathAnimation extends Animation {
    // 1 = to the left, 2 = to the right, 3 = upwards, 4 = downwards
    private int direction;
    private TimeInterpolator interpolator;
    /**
     * The tween is kept in a field so that the end callback can reverse it and restore the view's
     * original translation.
     */
    private ValueAnimator animator;
    private long duration;
    private AnimationListener listener;

    public SlideOutUnderneathAnimation(View view) {
        this.direction = 1;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.duration = 500L;
        this.listener = null;
        this.view = view;
    }

    @Override
    public void animate() {
        // The wrapping container copies the view's layout params and index and clips its children,
        // so the part of the view that moves past its bounds is cut off.
        final ViewGroup parent = (ViewGroup) this.view.getParent();
        final FrameLayout container = new FrameLayout(this.view.getContext());
        final int index = parent.indexOfChild(this.view);
        container.setLayoutParams(this.view.getLayoutParams());
        container.setClipChildren(true);
        parent.removeView(this.view);
        container.addView(this.view);
        parent.addView(container, index);

        switch (this.direction) {
            case 3:
                // The target is relative to the current translation; for example, translationY 0
                // with height 200 moves the view to -200, entirely above the container.
                this.animator = (ObjectAnimator.
                        ofFloat(this.view, View.TRANSLATION_Y, new float[]{this.view.getTranslationY() - this.view.
                                getHeight()}));
                break;
            case 4:
                this.animator = (ObjectAnimator.
                        ofFloat(this.view, View.TRANSLATION_Y, new float[]{this.view.getTranslationY() + this.view.
                                getHeight()}));
                break;
            case 2:
                this.animator = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_X, new float[]{this.view.getTranslationX() + this.view.getWidth()});
                break;
            case 1:
                this.animator = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_X, new float[]{this.view.getTranslationX() - this.view.getWidth()});
                break;
        }

        // The set applies the interpolator and duration to the single tween it plays.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(this.animator);
        animatorSet.setInterpolator(this.interpolator);
        animatorSet.setDuration(this.duration);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                try {
                    // The view is hidden before reverse() is called, so its return to the starting
                    // translation happens out of sight and it stays invisible in its original
                    // slot.
                    SlideOutUnderneathAnimation.this.view.setVisibility(View.INVISIBLE);
                    ((SlideOutUnderneathAnimation.this).animator).reverse();

                    container.removeAllViews();
                    parent.removeView(container);
                    // The view goes back at its original index, and the listener is called only if
                    // none of the teardown steps throws.
                    parent.addView(SlideOutUnderneathAnimation.this.view, index);

                    if (SlideOutUnderneathAnimation.this.listener != null)
                        SlideOutUnderneathAnimation.this.listener.onAnimationEnd(SlideOutUnderneathAnimation.this);

                    return;
                } catch (Exception e) {
                    return;
                }
            }
        });
        animatorSet.start();
    }

    public int getDirection() {
        return this.direction;
    }

    public long getDuration() {
        return this.duration;
    }

    public TimeInterpolator getInterpolator() {
        return this.interpolator;
    }

    public SlideOutUnderneathAnimation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public SlideOutUnderneathAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public SlideOutUnderneathAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public SlideOutUnderneathAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }
}
