/*
 * Provides an overlay that shows a loading, empty or failure view according to NetStateData and
 * hides itself for SUCCESS. showState drops unchanged states and passes the rest to addState.
 * addState sets visibility, clears all children and adds the single view that matches the state.
 * The three views are inflated lazily on first read through their getters. Clicks on the fail view
 * reach the failed-click listener through a 300 ms debounce.
 */
package com.nio.android.power.home.widget.loading

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import com.nio.android.app.pe.widget.R
import com.nio.android.app.pe.lib.kts.exts.view.setBindingTag
import com.nio.android.app.pe.lib.kts.loading.IPageLoading
import com.nio.android.app.pe.lib.kts.vm.NetState
import com.nio.android.app.pe.lib.kts.vm.NetStateData
import com.nio.android.app.pe.widget.databinding.PowerhomeLayoutLoadEmptyBinding
import com.nio.android.app.pe.widget.databinding.PowerhomeLayoutLoadFailBinding

/**
 *
 * Loading 状态页管理控制容器
 *
 * 功能如下
 * 1、支持根据请求的不同状态进行不同 UI 内容显示，暂定如下
 * ・Loading
 * ・失败、并且提供重试 Button 或者其他功能
 * ・空数据
 *
 */
class DefLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), IPageLoading {

    /**
     * The initial SUCCESS state means a first showState with an equal SUCCESS value is ignored,
     * and the view stays GONE as init left it.
     */
    private var state = NetStateData(NetState.SUCCESS, "默认", null)

    var loadingView: View? = null
        get() {
            if (field == null) {
                val inflater = LayoutInflater.from(context)
                // Inflated without attaching; addState adds it as a child only while the state is
                // LOADING.
                field = inflater.inflate(
                    R.layout.powerhome_layout_load_progress_style_net, this, false
                )
            }
            return field
        }

    var emptyView: View? = null
        get() {
            if (field == null) {
                // inflateEmptyView writes emptyView's backing field, so this default view is built
                // only once.
                inflateEmptyView(message = "数据为空", iconRes = R.drawable.lg_widget_core_picture_empty_default)
            }
            return field
        }

    /**
     * 可设置自定义 FailView，点击时会回调 [onFailedClickListener]
     */
    var failView: View? = null
        get() {
            if (field == null) {
                // setDefFailedView assigns through the setter below, so the default fail view also
                // gets the debounced click handler.
                setDefFailedView(R.drawable.lg_widget_core_picture_empty_wifi)
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                value.setOnClickListener(object : OnClickListener {
                    var lastClickTime: Long = 0
                    override fun onClick(view: View) {
                        val curTime = System.currentTimeMillis()
                        // With lastClickTime 1000, a click at 1200 is dropped (200 < 300) but
                        // still moves lastClickTime to 1200. A click at 1450 is then also dropped,
                        // while one at 1500 would pass. The listener is read at click time, so a
                        // later setOnFailedClickListener takes effect without rebinding.
                        if (value.isClickable && curTime - lastClickTime >= 300) {
                            failedClickListener?.invoke(value)
                        }
                        lastClickTime = curTime
                    }
                })
            }
        }


    private var failedClickListener: ((View) -> Unit)? = null
        set(value) {
            // Only a changed listener rebinds. Reading failView here inflates the default fail
            // view if none exists yet, so the click handler is replaced on whichever view the
            // getter returns.
            if (field != value) {
                field = value
                val failView = failView
                if (failView != null) {
                    failView.setOnClickListener(object : OnClickListener {
                        var lastClickTime: Long = 0
                        override fun onClick(it: View) {
                            val curTime = System.currentTimeMillis()
                            if (failView.isClickable && curTime - lastClickTime >= 300) {
                                failedClickListener?.invoke(failView)
                            }
                            lastClickTime = curTime
                        }
                    })
                }
            }
        }

    init {
        // Being clickable lets the overlay consume touches instead of passing them to the views
        // underneath.
        isClickable = true
        // In the layout editor the background is removed and a red notice is shown instead. At
        // runtime the view starts GONE and falls back to a white background when none is set.
        if (isInEditMode) {
            if (background != null) {
                background = null
                val textView = TextView(context)
                textView.layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).run {
                    gravity = Gravity.CENTER
                    this
                }
                textView.text = "Loading在xml预览模式下不显示background"
                textView.setTextColor(Color.RED)
                textView.textSize = 30f
                addView(textView)
            }
        } else {
            visibility = View.GONE
            if (background == null) {
                setBackgroundResource(R.color.lg_widget_core_color_white)
            }
        }
    }

    private fun addState(netState: NetStateData) {
        state = netState
        // The view is visible for LOADING, EMPTY and FAIL. For SUCCESS the when returns before
        // addView, leaving the view GONE with no children.
        visibility = if (getStatus() != NetState.SUCCESS) View.VISIBLE else View.GONE
        removeAllViews()
        addView(
            when (getStatus()) {
                NetState.LOADING -> loadingView
                NetState.EMPTY -> emptyView
                NetState.FAIL -> failView?.apply {
                    // Because removeAllViews ran first, the fail view is detached and rootView is
                    // the fail view itself. If no PowerhomeLayoutLoadFailBinding is stored under
                    // this tag, the safe calls skip the assignment and the view keeps its own
                    // text.
                    rootView.getTag(com.nio.android.app.pe.lib.R.id.tag_view_binding_obj)
                        .let { (it as PowerhomeLayoutLoadFailBinding?)?.tvMessage }?.text =
                        netState.exception?.msg
                }

                NetState.SUCCESS -> return
            }
        )
    }

    override fun showState(netState: NetStateData) {
        // Equal states are skipped, so the child views are not torn down and added again for a
        // repeated state.
        if (state == netState) {
            return
        }
        addState(netState)
    }

    override fun observeLifecycle(lifecycle: Lifecycle) {
        // 此视图不需要绑定生命周期
    }

    override fun getOnFailedClickListener(): ((View) -> Unit)? = failedClickListener

    override fun setOnFailedClickListener(function1: ((View) -> Unit)?) {
        failedClickListener = function1
    }

    override fun getStatus(): NetState = state.netState

    override fun showLoading() = IPageLoading.DefaultImpls.showLoadingState(this)

    override fun showSuccess() = IPageLoading.DefaultImpls.showSuccess(this)

    override fun showEmpty() = IPageLoading.DefaultImpls.showEmpty(this)

    /**
     * 如果想要完全自定义 无数据 页面，请直接设置 [emptyView]
     */
    fun inflateEmptyView(message: String, @DrawableRes iconRes: Int) {
        val inflater = LayoutInflater.from(context)
        // The result is stored in emptyView's backing field, so later reads and addState use this
        // view instead of the default one.
        emptyView = PowerhomeLayoutLoadEmptyBinding.inflate(inflater, this, false).apply {
            ivIcon.setImageResource(iconRes)
            tvMessage.text = message
        }.root
    }

    fun setDefFailedView(@DrawableRes iconRes: Int) {
        val inflater = LayoutInflater.from(context)
        // Assigning through the failView setter attaches the debounced click handler to this new
        // view.
        failView = PowerhomeLayoutLoadFailBinding.inflate(inflater, this, false).apply {
            // addState looks up the binding under this root's tag_view_binding_obj tag to fill in
            // the failure message.
            setBindingTag()
            ivIcon.setImageResource(iconRes)
        }.root
    }
}
