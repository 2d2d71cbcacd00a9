/*
 * Implements each Animator.AnimatorListener callback with an empty body, so subclasses override
 * only the events they need.
 */
package com.nio.pe.lib.widget.core.view

import android.animation.Animator

open class DefaultAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
