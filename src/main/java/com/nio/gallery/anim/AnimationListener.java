/*
 * Callback the slide animations invoke, passing themselves, once their teardown finishes.
 */
package com.nio.gallery.anim;

public interface AnimationListener {
    void onAnimationEnd(Animation animation);
}
