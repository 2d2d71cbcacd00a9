/*
 * Maps tab indicator movement progress to how far its left and right edges have moved. fromId
 * selects one of two shared instances. SMART moves the left edge late and the right edge early, so
 * the indicator stretches and narrows mid-move. LINEAR moves both edges with the raw progress.
 * getIndicatorScale returns 1 unless a subclass overrides it, as the smart variant does.
 */
package com.nio.lego.widget.core.tablayout;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class SmartTabIndicationInterpolator {
    public static final SmartTabIndicationInterpolator SMART = new SmartIndicationInterpolator();
    public static final SmartTabIndicationInterpolator LINEAR = new LinearIndicationInterpolator();
    public static final int ID_SMART = 0;
    public static final int ID_LINEAR = 1;

    /**
     * Any id other than 0 or 1 throws IllegalArgumentException, so stored ids must stay within
     * these two.
     */
    public static SmartTabIndicationInterpolator fromId(int id) {
        switch(id) {
            case ID_SMART:
                return SMART;
            case ID_LINEAR:
                return LINEAR;
            default:
                throw new IllegalArgumentException("Unknown id: " + id);
        }
    }

    public abstract float getInterpolationLeft(float factor);

    public abstract float getInterpolationRight(float factor);

    public float getIndicatorScale(float factor) {
        return 1.0F;
    }

    public static class SmartIndicationInterpolator extends SmartTabIndicationInterpolator {
        private static final float DEFAULT_FACTOR = 3.0F;
        private final Interpolator accelerateInterpolator;
        private final Interpolator decelerateInterpolator;

        public SmartIndicationInterpolator() {
            // Uses a factor of 3 for both curves.
            this(3.0F);
        }

        public SmartIndicationInterpolator(float factor) {
            // AccelerateInterpolator(f) computes t^(2f), and DecelerateInterpolator(f) computes
            // 1-(1-t)^(2f). At factor 3 and t = 0.5, the left edge gives 0.015625 and the right
            // edge gives 0.984375.
            this.accelerateInterpolator = new AccelerateInterpolator(factor);
            this.decelerateInterpolator = new DecelerateInterpolator(factor);
        }

        @Override
        public float getInterpolationLeft(float factor) {
            return this.accelerateInterpolator.getInterpolation(factor);
        }

        @Override
        public float getInterpolationRight(float factor) {
            return this.decelerateInterpolator.getInterpolation(factor);
        }

        @Override
        public float getIndicatorScale(float factor) {
            float ratioLeft = this.getInterpolationLeft(factor);
            float ratioRight = this.getInterpolationRight(factor);
            // For progress between 0 and 1, right is never below left, so the denominator is at
            // least 1 and the scale at most 1. At t = 0.5 with factor 3 it is 1/1.96875 ≈ 0.508,
            // and at t = 0 or 1 it returns to 1.
            return 1.0F / (1.0F - ratioLeft + ratioRight);
        }
    }

    public static class LinearIndicationInterpolator extends SmartTabIndicationInterpolator {
        @Override
        public float getInterpolationLeft(float factor) {
            return factor;
        }

        @Override
        public float getInterpolationRight(float factor) {
            return factor;
        }
    }
}
