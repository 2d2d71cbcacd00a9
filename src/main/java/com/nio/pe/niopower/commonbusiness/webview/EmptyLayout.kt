/*
 * A FrameLayout that inflates a fixed empty-state view into itself when built. It carries a status
 * field, a status enum and a listener with finish and refresh callbacks for callers to set. Both
 * constructors store the context and run the same init.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.nio.pe.niopower.commonbusiness.R

class EmptyLayout : FrameLayout {
    var mContext: Context
    var mStatus: Status? = null
    var onEmptyViewListener: OnEmptyViewListener? = null

    constructor(context: Context) : super(context) {
        mContext = context
        init()
    }

    /**
     * Inflates without attaching, then adds the view itself. When the view is GONE at
     * construction, the initial EMPTY status is not applied.
     */
    private fun init() {
        addView(LayoutInflater.from(context).inflate(R.layout.commonbusiness_web_empty_view, this, false))
        if (visibility == View.GONE) return
        setStatus(Status.EMPTY)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        mContext = context
        init()
    }

    fun setStatus(status: Status?) {}

    fun showError() {}
    /**
     * States the view can be set to: no network, empty data, or the default.
     */
    enum class Status {
        /**
         * 断网
         */
        NO_NETWORK,

        /**
         * 数据为空
         */
        EMPTY,

        /**
         * 默认状态
         */
        NONE
    }

    interface OnEmptyViewListener {
        fun onFinish()
        fun onRefresh()
    }
}
