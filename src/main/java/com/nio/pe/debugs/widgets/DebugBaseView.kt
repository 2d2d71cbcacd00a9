/*
 * Abstract FrameLayout base that inflates a subclass-chosen layout into itself while it is being
 * constructed, then calls initView and initData in that order; setViewData only stores the value
 * for subclasses to use.
 */
package com.nio.pe.debugs.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class DebugBaseView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr), IDebugBaseView<Any?> {

    var data: Any? = null

    /**
     * Runs before subclass property initializers, so overrides called from here must not rely on
     * the subclass's own fields.
     */
    init {
        val layout = setContentLayout()
        // A layout id of 0 aborts construction.
        if (layout == 0) {
            throw RuntimeException("setLayout first~~")
        }

        inflate(context, layout, this)
        initView()

        initData()
    }

    override fun setViewData(data: Any?) {
        this.data = data
    }

    override fun initData() {

    }
}
