/*
 * Turns a RecyclerView's change animations on or off, so an updated item can redraw in place
 * without an animation. Animators other than SimpleItemAnimator are left untouched.
 */
package com.nio.pe.niopower.community.im;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerViewUtil {
    public static void changeItemAnimation(RecyclerView recyclerView, boolean animation) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Only a SimpleItemAnimator lets change animations be toggled
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(animation);
        }
    }
}
