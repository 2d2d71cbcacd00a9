/*
 * Slides a view into its current place from off one edge while it stays clipped, so it seems to
 * emerge from beneath that edge. animate() wraps the view in a clipping FrameLayout at the same
 * child index and offsets it by its full width or height. It then tweens the translation back and,
 * at the end, puts the view back in the parent and notifies the listener. The direction,
 * interpolator, duration and listener are set through chained setters and must be set before
 * animate() is called.
 */
package com.nio.gallery.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class SlideInUnderneathAnimation
        extends Animation {
    // 1 = from the left, 2 = from the right, 3 = from the top, 4 = from the bottom
    private int direction = 1;
    /**
     * These defaults give a 500 ms ease-in/ease-out slide from the left unless the chained setters
     * replace them.
     */
    private TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private long duration = 500L;
    private AnimationListener listener = null;
    private int top;

    public SlideInUnderneathAnimation(View view, int top) {
        this.view = view;
        this.top = top;
    }

    private AnimationListener getListener() {
        return this.listener;
    }

    @Override
    public void animate() {
        // The container takes the view's layout params and index and clips its children, so the
        // offset view is cut off at the container bounds instead of drawing over its siblings.
        final ViewGroup parent = (ViewGroup) this.view.getParent();
        final FrameLayout container = new FrameLayout(this.view.getContext());
        final int index = parent.indexOfChild(this.view);
        container.setLayoutParams(this.view.getLayoutParams());
        container.setClipChildren(true);
        parent.removeView(this.view);
        container.addView(this.view);
        parent.addView(container, index);
        // Width and height come from the view's last layout and set how far off-edge the slide
        // begins.
        float width = this.view.getWidth();
        float height = this.view.getHeight();
        ObjectAnimator animator = null;
        switch (this.direction) {
            case 3:
                // Starting fully above the container hides the view; for example, a height of 200
                // gives a translationY of -200, which is tweened to the container's Y value read
                // here.
                this.view.setTranslationY(-height);
                animator = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Y, new float[]{container.getY()});
                break;
            case 4:
                this.view.setTranslationY(height);
                animator = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Y, new float[]{container.getY()});
                break;
            case 2:
                this.view.setTranslationX(width);
                animator = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_X, new float[]{container.getX()});
                break;
            case 1:
                this.view.setTranslationX(-width);
                animator = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_X, new float[]{container.getX()});
                break;
            default:
                break;
        }
        // Direction values other than 1 to 4 leave the animator null, so the method returns
        // without starting anything.
        if (animator == null) {
            return;
        }
        animator.setInterpolator(this.interpolator);
        animator.setDuration(this.duration);
        animator.addListener(new AnimatorListenerAdapter() {
            // Teardown reverses the wrapping and copies the container's params back onto the view
            // before re-adding it at its old index; an exception here skips the listener call.
            public void onAnimationEnd(Animator animation) {
                try {
                    container.removeAllViews();
                    parent.removeView(container);
                    SlideInUnderneathAnimation.this.view.setLayoutParams(container.getLayoutParams());
                    parent.addView(SlideInUnderneathAnimation.this.view, index);

                    if (SlideInUnderneathAnimation.this.getListener() != null) {
                        SlideInUnderneathAnimation.this.getListener().onAnimationEnd(SlideInUnderneathAnimation.this);
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            }

            // Making the view visible only when the slide starts lets a caller keep it hidden
            // until the animation runs.
            public void onAnimationStart(Animator animation) {
                SlideInUnderneathAnimation.this.view.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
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

    public SlideInUnderneathAnimation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public SlideInUnderneathAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public SlideInUnderneathAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public SlideInUnderneathAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }
}
