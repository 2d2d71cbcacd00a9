/*
 * Shows either a loading layout with two images sliding back and forth or a failed layout whose
 * retry control calls a listener. Both layouts are inflated from resources that XML attributes can
 * override, and the constructor adds them as children. onFinishInflate then looks them up by id,
 * builds the animations and wires the clicks, so the animation and the click handling exist only
 * after inflation from XML. Callers switch between the two layouts with setState and stop the
 * motion with stopAnimations.
 */
package cn.com.evsano.chargingmap.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import cn.com.evsano.map.R
import com.nio.pe.lib.base.ui.NoDoubleClickListener

class ChargingMapLoadingView : RelativeLayout {
    private var loadingView: View? = null
    private var loadFailedView: View? = null
    private var retryView: View? = null
    private var leftImage: ImageView? = null
    private var rightImage: ImageView? = null
    private var leftAnimation: TranslateAnimation? = null
    private var rightAnimation: TranslateAnimation? = null
    private var retryListener: OnRetryListener? = null

    /**
     * These are the default layouts, replaced by the layout_loading and layout_fail attributes
     * when those are set.
     */
    @LayoutRes
    private var loadingLayoutRes = R.layout.view_charging_map_loading
    @LayoutRes
    private var failLayoutRes = R.layout.view_charging_map_loading_fail

    companion object {
        const val STATE_LOADING = 0
        const val STATE_FAILED = 1
    }

    interface OnRetryListener {
        fun retry()
    }

    constructor(context: Context) : super(context) {
        inflateViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
        inflateViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applyAttributes(context, attrs)
        inflateViews(context)
    }

    /**
     * Reads the two layout attributes before inflateViews runs, which is why both attribute-taking
     * constructors call this first; an absent attribute keeps the default id.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChargingMapLoadingView)
        failLayoutRes =
            typedArray.getResourceId(R.styleable.ChargingMapLoadingView_layout_fail, failLayoutRes)
        loadingLayoutRes = typedArray.getResourceId(
            R.styleable.ChargingMapLoadingView_layout_loading,
            loadingLayoutRes
        )
        typedArray.recycle()
    }

    private fun inflateViews(context: Context) {
        // Inflating with attachToRoot false and then calling addView keeps the layout params
        // declared on each layout's root.
        loadingView = LayoutInflater.from(context).inflate(loadingLayoutRes, this, false).also(::addView)
        loadFailedView = LayoutInflater.from(context).inflate(failLayoutRes, this, false).also(::addView)
    }

    /**
     * 设置加载状态
     */
    fun setState(state: Int, message: String? = null) {
        when (state) {
            STATE_LOADING -> {
                loadingView?.visibility = View.VISIBLE
                loadFailedView?.visibility = View.GONE
                //开始动画效果
                if (leftImage?.animation == null) {
                    leftImage?.animation = leftAnimation
                    rightImage?.animation = rightAnimation
                    leftImage?.animation?.start()
                    rightImage?.animation?.start()
                }
            }
            STATE_FAILED -> {
                loadingView?.visibility = View.GONE
                loadFailedView?.visibility = View.VISIBLE
                // A null or blank message keeps the tip text currently shown.
                if (!message.isNullOrBlank()){
                    loadFailedView?.findViewById<TextView>(R.id.tv_loading_failed_tip)?.text = message
                }
            }
            else -> {
                loadingView?.visibility = View.GONE
                loadFailedView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Needs layoutParams already assigned, since this view's params are read without a null check;
     * the children's params are changed in place.
     */
    fun setSize(width: Int, height: Int) {
        layoutParams.width = width
        layoutParams.height = height
        loadFailedView?.layoutParams?.width = width
        loadFailedView?.layoutParams?.height = height
        loadingView?.layoutParams?.width = width
        loadingView?.layoutParams?.height = height
    }

    /**
     * Both cancel and clearAnimation are called, so a later STATE_LOADING sees no animation and
     * attaches and starts it again.
     */
    fun stopAnimations() {
        leftImage?.animation?.cancel()
        leftImage?.clearAnimation()
        rightImage?.animation?.cancel()
        rightImage?.clearAnimation()
    }

    fun getMLoadingView(): View? {
        return loadingView
    }

    fun getMRetryListener(): OnRetryListener? {
        return retryListener
    }

    fun setMRetryListener(listener: OnRetryListener?) {
        this@ChargingMapLoadingView.retryListener = listener
    }

    fun setRetryListener(listener: OnRetryListener) {
        this.retryListener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        loadingView = findViewById(R.id.charging_map_loading)
        loadFailedView = findViewById(R.id.loading_failed)
        retryView = loadFailedView?.findViewById(R.id.tv_loading_failed_retry)

        // The empty handlers make both layouts consume taps, so taps do not reach views
        // underneath.
        loadingView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
            }
        })
        loadFailedView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
            }
        })
        leftImage = loadingView?.findViewById(R.id.iv_loading_left)
        rightImage = loadingView?.findViewById(R.id.iv_loading_right)
        // The left image moves right by toX and the right image moves left by the same amount,
        // each reversing after 500 ms; with Int.MAX_VALUE repeats the motion runs until cancelled.
        val toX: Float = resources.getDimension(R.dimen.charging_map_loading_tox)
        leftAnimation = TranslateAnimation(0F, toX, 0F, 0F).apply {
            repeatMode = Animation.REVERSE
            duration = 500
            repeatCount = Int.MAX_VALUE
        }
        rightAnimation = TranslateAnimation(0F, -toX, 0F, 0F).apply {
            repeatMode = Animation.REVERSE
            duration = 500
            repeatCount = Int.MAX_VALUE
        }
        loadFailedView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
        //开始动画效果
        leftImage?.animation = leftAnimation
        rightImage?.animation = rightAnimation
        leftImage?.animation?.start()
        rightImage?.animation?.start()
        (retryView ?: loadFailedView)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                retryListener?.retry()
            }
        })
    }
}
