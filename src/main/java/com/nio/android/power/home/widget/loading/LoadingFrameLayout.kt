package com.nio.android.power.home.widget.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.nio.android.app.pe.lib.kts.loading.IPageLoading
import com.nio.android.app.pe.lib.kts.vm.NetState
import com.nio.android.app.pe.lib.kts.vm.NetStateData
import com.nio.android.power.home.widget.shape.ShapeFrameLayout

/**
 * 加载页面状态管理容器，支持以下功能：
 * 1、根据请求不同状态显示不同内容
 * 2、根据需求可上传网络失败时的重试任务
 * 3、可根据业务方需求，单独展示每个状态的UI样式
 *
 * @see NetState LOADING loading 状态，加载数据中
 * @see NetState EMPTY 无数据状态，内容为空
 * @see NetState SUCCESS 请求成功状态，内容不为空
 * @see NetState FAIL 网络错误，可显示重试模块
 *
 */
class LoadingFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShapeFrameLayout(context, attrs, defStyleAttr), IPageLoading {

    /**
     * All state handling is delegated to this overlay, which fills the layout.
     */
    private val defLoadingView = DefLoadingView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun showState(netState: NetStateData) {
        if (defLoadingView.parent == null) addView(defLoadingView)
        defLoadingView.showState(netState)
    }

    override fun observeLifecycle(lifecycle: Lifecycle) {
        defLoadingView.observeLifecycle(lifecycle)
    }


    override fun getOnFailedClickListener(): ((View) -> Unit)? = defLoadingView.getOnFailedClickListener()

    override fun setOnFailedClickListener(function1: ((View) -> Unit)?) {
        defLoadingView.setOnFailedClickListener(function1)
    }

    override fun getStatus(): NetState = defLoadingView.getStatus()

    override fun showLoading() = IPageLoading.DefaultImpls.showLoadingState(this)

    override fun showSuccess() = IPageLoading.DefaultImpls.showSuccess(this)

    override fun showEmpty() = IPageLoading.DefaultImpls.showEmpty(this)

    /**
     * onFinishInflate runs only when this layout is inflated from XML; otherwise the overlay is
     * attached on the first showState. Added last, it sits above the existing children.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (defLoadingView.parent == null) addView(defLoadingView)
    }


}
