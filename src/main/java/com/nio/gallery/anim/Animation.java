package com.nio.gallery.anim;

import android.view.View;

/**
 * Base of the gallery's view animations: holds the animated view; animate() runs the animation.
 */
public abstract class Animation {
    protected View view;

    public abstract void animate();
}
