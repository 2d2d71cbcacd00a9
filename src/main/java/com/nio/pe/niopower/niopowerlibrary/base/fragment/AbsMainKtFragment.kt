package com.nio.pe.niopower.niopowerlibrary.base.fragment

import androidx.fragment.app.Fragment

/**
 * Base of the main tabs, which are shown and hidden rather than replaced. onVisible runs each time
 * the tab comes on screen (resumed and not hidden), onHidden each time it leaves.
 */
abstract class AbsMainKtFragment : Fragment() {
    private var visibleInScreen = false

    fun isVisibleInScreen(): Boolean = visibleInScreen

    open fun onVisible(visible: Boolean) {
    }

    open fun onHidden() {
    }

    private fun updateVisible() {
        val visible = isResumed && !isHidden
        if (visible == visibleInScreen) return
        visibleInScreen = visible
        if (visible) onVisible(true) else onHidden()
    }

    override fun onResume() {
        super.onResume()
        updateVisible()
    }

    override fun onPause() {
        super.onPause()
        updateVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateVisible()
    }
}
