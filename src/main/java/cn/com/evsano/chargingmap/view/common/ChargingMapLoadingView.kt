/*
 * Shows either an animated loading view or a failure view with retry, and setStatus switches
 * between them. Each constructor inflates both layouts as children, using optional layouts given
 * in XML attributes. When the view comes from XML, onFinishInflate finds the children by id,
 * starts two looping slide animations and routes retry clicks to mRetryListener. showLoading and
 * hide also set the container's own visibility.
 */
package cn.com.evsano.chargingmap.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.widget.core.R

class ChargingMapLoadingView : RelativeLayout {
    /**
     * Defaults, used by the one-argument constructor and whenever the XML leaves the attribute
     * out.
     */
    private var failLayoutRes = R.layout.view_charging_map_loading_fail
    private var loadingLayoutRes = R.layout.view_charging_map_loading

    constructor(context: Context) : super(context) {
        inflateViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes must be read first, because inflateViews uses the two layout fields.
        readAttributes(context, attrs)
        inflateViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
        inflateViews(context)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ChargingMapLoadingView)
        failLayoutRes =
            typedArray.getResourceId(R.styleable.ChargingMapLoadingView_layout_fail, failLayoutRes)
        loadingLayoutRes = typedArray.getResourceId(
            R.styleable.ChargingMapLoadingView_layout_loading,
            loadingLayoutRes
        )
        typedArray.recycle()
    }

    private fun inflateViews(context: Context) {
        // Each layout is inflated without attaching and then added, so it keeps its own layout
        // params. The failure view is added last and draws on top.
        mLoadingView = LayoutInflater.from(context).inflate(loadingLayoutRes, this, false).also(::addView)
        mLoadingFailedView = LayoutInflater.from(context).inflate(failLayoutRes, this, false).also(::addView)
    }

    var mLoadingView: View? = null
        private set

    var mLoadingFailedView: View? = null

    private var retryButton: View? = null
    var mRetryListener: OnRetryListener? = null
    private var leftImageView: ImageView? = null
    private var rightImageView: ImageView? = null
    private var leftAnimation: TranslateAnimation? = null
    private var rightAnimation: TranslateAnimation? = null

    /**
     * Leaves the container's visibility as it is, so after hide() the failure view stays out of
     * sight until the container is shown again.
     */
    fun showFailed() {
        setStatus(STATE_FAILED)
    }

    fun setLoadingSize(width: Int, height: Int) {
        // Reads this view's layoutParams directly, so the view must already have them, as it does
        // once it is added to a parent.
        layoutParams.width = width
        layoutParams.height = height
        mLoadingFailedView?.layoutParams?.width = width
        mLoadingFailedView?.layoutParams?.height = height
        mLoadingView?.layoutParams?.width = width
        mLoadingView?.layoutParams?.height = height
    }

    fun showLoading() {
        setStatus(STATE_LOADING)
        visibility = VISIBLE
    }

    fun cancelAnimations() {
        // Only cancels; setStatus reattaches the animations only when the left image has none.
        val leftAnimation = leftImageView?.animation
        leftAnimation?.cancel()
        val rightAnimation = rightImageView?.animation
        rightAnimation?.cancel()
    }

    fun hide() {
        setStatus(STATE_HIDDEN)
        visibility = GONE
    }

    /**
     * Runs only when the view is inflated from XML. A view built in code keeps the image, retry
     * and animation fields null, though setStatus still switches visibility.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mLoadingView = findViewById(R.id.charging_map_loading)
        mLoadingFailedView = findViewById(R.id.loading_failed)
        retryButton = mLoadingFailedView?.findViewById(R.id.tv_loading_failed_retry)

        // Empty listeners make both views clickable, so taps stop here and do not reach views
        // underneath.
        mLoadingView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {}
        })

        mLoadingFailedView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {}
        })

        leftImageView = mLoadingView?.findViewById(R.id.iv_loading_left)
        rightImageView = mLoadingView?.findViewById(R.id.iv_loading_right)

        // Slide distance: the left image moves right by it and the right image moves left by it.
        val dimension = context.resources.getDimension(R.dimen.charging_map_loading_tox)

        //左侧图片水平往返动画
        leftAnimation = TranslateAnimation(0F, dimension, 0F, 0F).apply {
            repeatMode = Animation.REVERSE
        }
        leftAnimation?.duration = 500
        // With REVERSE mode and 500 ms per pass, each round trip takes 1000 ms and keeps looping.
        leftAnimation?.repeatCount = Int.MAX_VALUE

        //右侧图片水平往返动画
        rightAnimation = TranslateAnimation(0F, -dimension, 0F, 0F).apply {
            repeatMode = Animation.REVERSE
        }
        rightAnimation?.duration = 500
        rightAnimation?.repeatCount = Int.MAX_VALUE

        mLoadingFailedView?.visibility = GONE
        mLoadingView?.visibility = GONE

        leftImageView?.animation = leftAnimation
        rightImageView?.animation = rightAnimation
        leftImageView?.animation?.start()
        rightImageView?.animation?.start()

        // 没有重试按钮时点击整个失败视图重试
        val retryTarget = retryButton ?: mLoadingFailedView
        // The listener is read at click time, so setRetryListener works before or after inflation.
        // Without a retry button, this replaces the empty listener set above.
        retryTarget?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                mRetryListener?.retry()
            }
        })
    }

    fun setRetryListener(listener: OnRetryListener) {
        this.mRetryListener = listener
    }

    fun setStatus(status: Int) {
        when (status) {
            STATE_LOADING -> {
                mLoadingView?.visibility = VISIBLE
                mLoadingFailedView?.visibility = GONE
                // Animations are attached and started only when none is attached, so repeated
                // loading calls do not restart a running slide.
                if (leftImageView?.animation == null) {
                    leftImageView?.animation = leftAnimation
                    rightImageView?.animation = rightAnimation

                    //一直在刷新
                    leftImageView?.animation?.start()
                    rightImageView?.animation?.start()
                }
            }
            STATE_FAILED -> {
                mLoadingView?.visibility = GONE
                mLoadingFailedView?.visibility = VISIBLE
            }
            STATE_HIDDEN -> {
                mLoadingView?.visibility = GONE
                mLoadingFailedView?.visibility = GONE
            }
            else -> {
                // Any unknown status is handled like STATE_FAILED.
                mLoadingView?.visibility = GONE
                mLoadingFailedView?.visibility = VISIBLE

            }
        }
    }


    interface OnRetryListener {
        fun retry()
    }

    companion object {
        const val STATE_LOADING = 0
        const val STATE_FAILED = 1
        const val STATE_HIDDEN = 2
    }
}
