/*
 * Manages how a loading view covers its surroundings and when a loading timeout fires. The
 * constructor reads styled attributes, hides the view and picks its background. Each time the view
 * is attached, the parent is checked for wrap-content sizing: ConstraintLayout parents get minimum
 * constraint sizes, and FrameLayout parents get a zero-size Size0View added or removed.
 * onStateChanged runs for each NetStateData; it starts or cancels a delayed timeout runnable on
 * the view, then either toggles sibling visibility or swaps between a transparent and the saved
 * background.
 */
package com.nio.pe.niopower.kts.widget.loading

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.nio.pe.niopower.coremodel.R
import com.nio.pe.niopower.kts.vm.NetState
import com.nio.pe.niopower.kts.vm.NetStateData

/**
 * LoadingView辅助类，用以处理LoadingView在各种viewGroup中对特殊属性的处理
 *
 * - onlyFirstOcclusion：只在第一次加载时执行遮挡逻辑
 *
 * - 遮挡逻辑，在LoadingView所在的ViewGroup中和LoadingView同级的其它View执行
 * 遮挡逻辑。
 *
 */
internal class LoadingHelper<T>  where T : android.view.View, T : IPageLoading {
    /**
     * 遮挡同级View
     */
    private val occlusionTypeSiblings = 1

    /**
     * 覆盖遮挡
     */
    private val occlusionTypeOverlay = 2


    /**
     * 超时检查
     */
    private var timeoutRunnable: Runnable? = null

    /**
     * Zero matches neither occlusionTypeSiblings (1) nor occlusionTypeOverlay (2), so an unset
     * attribute leads to the background-swapping paths in the constructor and in onStateChanged.
     */
    @IPageLoading.LoadingOcclusionType
    private var defaultOcclusionType: Int = 0

    @IPageLoading.LoadingOcclusionType
    private var occlusionType: Int = defaultOcclusionType

    /**
     * Stays true unless onlyFirstOcclusion is set and a SUCCESS arrives. While it is true, LOADING
     * occludes; after that, LOADING leaves the content visible.
     */
    private var firstLoadPending = true
    /**
     * A value of zero or less disables the timeout, because onStateChanged starts the check only
     * when this is above 0.
     */
    private var timeoutMillis: Long = 0
    private var onlyFirstOcclusion: Boolean = false
    /**
     * Captured after the constructor's adjustments, so restoring it brings back whichever
     * background the constructor chose, whether transparent, colour, xml or null.
     */
    private val originalBackground: Drawable?
    private val loadingView: T


    /**
     * backgroundColor is used only when the occlusion type is neither 1 nor 2 and the view has no
     * background outside edit mode.
     */
    constructor(loadingView: T, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int, @ColorInt backgroundColor: Int = 0xFFFFFFFF.toInt()) {
        this.loadingView = loadingView
        if (attrs != null) {
            val b =
                loadingView.context.obtainStyledAttributes(attrs, R.styleable.LoadingInfo, defStyleAttr, defStyleRes)
            timeoutMillis = b.getInt(R.styleable.LoadingInfo_loadingTimeoutMillis, 0).toLong()
            occlusionType =
                b.getInt(R.styleable.LoadingInfo_loadingOcclusionType, defaultOcclusionType)
            onlyFirstOcclusion = b.getBoolean(R.styleable.LoadingInfo_loadingOnlyFirstOcclusion, false)
            b.recycle()
        }

        // Being clickable lets the shown loading view consume touches instead of letting them fall
        // through to views beneath it.
        loadingView.isClickable = true
        if (!loadingView.isInEditMode) {
            // The view is hidden only at runtime, so the layout preview still shows it.
            loadingView.visibility = View.GONE
        }

        if (occlusionTypeSiblings == occlusionType || occlusionType == occlusionTypeOverlay) {
            loadingView.setBackgroundColor(Color.TRANSPARENT)
        } else if (loadingView.background == null) {
            if (!loadingView.isInEditMode) {
                loadingView.setBackgroundColor(backgroundColor)
            }
        } else if (loadingView.isInEditMode) {
            // In preview mode with an existing background, the background is dropped, and a
            // ViewGroup view gets a centred hint TextView instead.
            loadingView.background = null
            if (loadingView is android.view.ViewGroup) {
                val vg: android.view.ViewGroup = loadingView
                val hint = TextView(vg.context)
                val lp = FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.CENTER
                hint.layoutParams = lp
                hint.text = "Loading在xml预览模式下不显示background"
                hint.setTextColor(0x6600FF00)
                hint.textSize = 30f
                vg.addView(hint)
            }
        }
        originalBackground = loadingView.background
        // The listener fires on every attach, so the parent adjustment is redone whenever the view
        // is re-attached.
        loadingView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                adjustParentWrapContent()
            }

            override fun onViewDetachedFromWindow(v: View) {

            }
        })
    }

    /** 取消超时检查 */
    private fun cancelTimeoutCheck() {
        timeoutRunnable?.let {
            loadingView.removeCallbacks(it)
            timeoutRunnable = null
        }
    }

    private fun adjustParentWrapContent() {
        // Without a parent there is nothing to adjust.
        val parent = loadingView.parent as ViewGroup? ?: return
        val pp = parent.layoutParams
        val wrapW = pp.width == LayoutParams.WRAP_CONTENT
        val wrapH = pp.height == LayoutParams.WRAP_CONTENT

        val lp = loadingView.layoutParams
        if (lp is ConstraintLayout.LayoutParams) {
            // 避免ConstraintLayout未约束而导致在wrapContent中大小为0
            if (wrapW || wrapH) {
                val measureSpec =
                    View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST)
                // The AT_MOST spec lets the view report its content size. That size then becomes
                // the minimum constraint size, so a view without constraints does not collapse to
                // zero inside a wrap-content parent.
                loadingView.measure(measureSpec, measureSpec)
                if (wrapW) {
                    lp.matchConstraintMinWidth = loadingView.measuredWidth
                }
                if (wrapH) {
                    lp.matchConstraintMinHeight = loadingView.measuredHeight
                }
            }
        } else if (lp is FrameLayout.LayoutParams) {
            var hasSize0View: View? = null
            var hasMatchView = 0
            // This counts non-Size0View children that are MATCH_PARENT in a wrapped direction; a
            // child matching in both directions counts once.
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (child is Size0View) {
                    hasSize0View = child
                    continue
                }
                if (wrapW && child.layoutParams.width == LayoutParams.MATCH_PARENT) {
                    hasMatchView++
                } else if (wrapH && child.layoutParams.height == LayoutParams.MATCH_PARENT) {
                    hasMatchView++
                }
            }
            // 只有一个MATCH_PARENT的子View且还没有Size0View时，添加一个Size0View；否则移除已有的Size0View
            if (hasMatchView == 1 && hasSize0View == null) {
                parent.post {
                    if (ViewCompat.isAttachedToWindow(parent)) {
                        parent.addView(Size0View(parent.context), LayoutParams.MATCH_PARENT, 0)
                    }
                }
            } else if (hasSize0View != null && hasMatchView != 1) {
                parent.post {
                    if (ViewCompat.isAttachedToWindow(parent)) {
                        parent.removeView(hasSize0View)
                    }
                }
            }
        }
    }

    /** 开始超时检查 */
    private fun startTimeoutCheck() {
        // Cancelling first keeps at most one timeout runnable pending.
        cancelTimeoutCheck()
        timeoutRunnable = Runnable {
            // The conditions are checked when the runnable fires: the timeout callback runs only
            // if the view is still attached and its status has not reached SUCCESS.
            if (ViewCompat.isAttachedToWindow(loadingView)
                && loadingView.status != NetState.SUCCESS
            ) {
                IPageLoading.onTimeout(loadingView)
            }
        }
        loadingView.postDelayed(timeoutRunnable, timeoutMillis)
    }

    fun onStateChanged(netState: NetStateData) {
        when (netState.netState) {
            // Any state other than LOADING cancels a pending timeout.
            NetState.LOADING -> if (timeoutMillis > 0) {
                startTimeoutCheck()
            }
            else -> cancelTimeoutCheck()
        }
        // 只有“加载”和“成功”两种状态时更改遮挡显示，”网络开小差“依然全屏显示错误页面
        if (occlusionType == occlusionTypeSiblings) {
            // 占位同级View
            (loadingView.parent as ViewGroup?)?.let {
                for (i in 0 until it.childCount) {
                    val child = it.getChildAt(i)
                    // 跳过其它loadingView
                    if (child is IPageLoading) {
                        // This skips the loading view itself, since T implements IPageLoading, as
                        // well as any other loading views.
                        continue
                    }
                    // 隐藏同级View
                    child.visibility =
                        if ((netState.netState == NetState.LOADING && !firstLoadPending) || netState.netState == NetState.SUCCESS) View.VISIBLE else View.INVISIBLE
                }
            }

        } else {
            // This branch covers the overlay type and the default type 0. Only a reload after the
            // first success turns the view transparent so the content shows through.
            if (netState.netState == NetState.LOADING && !firstLoadPending) {
                loadingView.setBackgroundColor(Color.TRANSPARENT)
            } else {
                loadingView.background = originalBackground
            }
        }

        // 第一次处理过后就不在需要更新 firstLoadPending 状态了
        if (firstLoadPending && onlyFirstOcclusion && netState.netState == NetState.SUCCESS) {
            firstLoadPending = false
        }

    }

    class Size0View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {
        public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // The view reports 0x0 whatever specs it receives.
            setMeasuredDimension(0, 0)
        }
    }

}
