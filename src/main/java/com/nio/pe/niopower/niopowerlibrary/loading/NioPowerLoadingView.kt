/*
 * Provides a layout that stacks a loading panel and a failure panel, switching between them with
 * setStatus. The panel layouts come from XML attributes or from defaults and are inflated into
 * this view. onFinishInflate then finds the panels and images and hides both panels. The code
 * constructor calls onFinishInflate itself, because that callback only comes from XML inflation.
 * While loading, two images slide in opposite directions. A tap on the retry view, or on the whole
 * failure panel if the layout has no retry view, calls the listener held in retryListener.
 */
package com.nio.pe.niopower.niopowerlibrary.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.R

class NioPowerLoadingView : RelativeLayout {

    /**
     * Null until onFinishInflate finds the view with the loading id, and it stays null if the
     * layout has no such view.
     */
    private var loadingView: View? = null
    private var failView: View? = null
    private var retryView: View? = null
    private var leftImage: ImageView? = null
    private var rightImage: ImageView? = null
    private var leftAnimation: TranslateAnimation? = null
    private var rightAnimation: TranslateAnimation? = null
    private var retryListener: OnRetryListener? = null

    val mLoadingView: View?
        get() = loadingView

    fun setRetryListener(listener: OnRetryListener) {
        this.retryListener = listener
    }

    /**
     * Defaults used when the XML gives no layout_fail or layout_loading attribute; readAttributes
     * may replace them before inflateLayouts reads them.
     */
    private var failLayout: Int = R.layout.niopower_view_charging_map_loading_fail
    private var loadingLayout: Int = R.layout.niopower_view_charging_map_loading


    constructor(context: Context) : super(context) {
        inflateLayouts(context)
        // A view built in code gets no framework onFinishInflate, so the call is made here to find
        // the views and wire the clicks.
        onFinishInflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
        inflateLayouts(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        readAttributes(context, attrs)
        inflateLayouts(context)
    }


    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // getResourceId returns the current default when an attribute is missing, so a partial XML
        // setting changes only the layout it names.
        val params = context.obtainStyledAttributes(attrs, R.styleable.NioPowerLoadingView)
        failLayout =
            params.getResourceId(R.styleable.NioPowerLoadingView_layout_fail, failLayout)
        loadingLayout =
            params.getResourceId(R.styleable.NioPowerLoadingView_layout_loading, loadingLayout)
        params.recycle()
    }

    private fun inflateLayouts(context: Context) {
        // Both layouts are attached to this view at once; the failure layout is added second, so
        // it is drawn above the loading one.
        inflate(context, loadingLayout, this)
        inflate(context, failLayout, this)
    }

    private fun startAnimations() {
        leftAnimation = TranslateAnimation(
            0F,
            context.resources.getDimension(R.dimen.niopower_charging_map_loading_tox),
            0F,
            0F
        )
        leftAnimation!!.repeatMode = Animation.REVERSE
        leftAnimation!!.duration = 500
        leftAnimation!!.repeatCount = Int.MAX_VALUE

        rightAnimation = TranslateAnimation(
            0F,
            -context.resources.getDimension(R.dimen.niopower_charging_map_loading_tox),
            0F,
            0F
        )
        rightAnimation!!.repeatMode = Animation.REVERSE
        rightAnimation!!.duration = 500
        rightAnimation!!.repeatCount = Int.MAX_VALUE


        // Any earlier animations are cancelled and cleared before the new ones start, so repeated
        // calls from attach and from setStatus replace them instead of stacking.
        leftImage?.animation?.cancel()
        leftImage?.clearAnimation()
        rightImage?.animation?.cancel()
        rightImage?.clearAnimation()

        leftImage?.startAnimation(leftAnimation)
        rightImage?.startAnimation(rightAnimation)
    }

    fun hideAllViews() {
        loadingView?.visibility = GONE
        failView?.visibility = GONE
    }

    fun setSize(width: Int, height: Int) {
        // Writes straight into the existing layout params, so this view must already have them,
        // for example from its parent.
        layoutParams.width = width
        layoutParams.height = height
        failView?.layoutParams?.width = width
        failView?.layoutParams?.height = height
        loadingView?.layoutParams?.width = width
        loadingView?.layoutParams?.height = height
    }

    fun showLoading() {
        setStatus(STATUS_LOADING)
    }

    fun stopAnimations() {
        // Cancelled animations are also cleared from the images, so a later showLoading
        // calls startAnimations again.
        leftImage?.animation?.cancel()
        leftImage?.clearAnimation()
        rightImage?.animation?.cancel()
        rightImage?.clearAnimation()
    }

    fun hide() {
        setStatus(STATUS_HIDDEN)
    }

    companion object {
        const val STATUS_LOADING = 0
        const val STATUS_FAILED = 1
        const val STATUS_HIDDEN = 2
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        loadingView = findViewById(R.id.charging_map_loading)
        failView = findViewById(R.id.loading_failed)
        retryView = failView?.findViewById(R.id.tv_loading_failed_retry)
        // Empty listeners make the panels clickable, so taps on them are consumed instead of
        // reaching views underneath.
        loadingView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
            }
        })
        failView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
            }
        })
        leftImage = loadingView?.findViewById(R.id.iv_loading_left)
        rightImage = loadingView?.findViewById(R.id.iv_loading_right)
        startAnimations()
        failView?.visibility = GONE
        loadingView?.visibility = GONE
        (retryView ?: failView)?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onViewClick(v: View?) {
                // Reads through mRetryListener, which shares retryListener with setRetryListener,
                // so either way of setting the listener works.
                mRetryListener?.retry()
            }

        })
    }

    fun setStatus(status: Int) {
        when (status) {
            STATUS_HIDDEN -> {
                loadingView?.visibility = GONE
                failView?.visibility = GONE
            }
            STATUS_LOADING -> {
                loadingView?.visibility = VISIBLE
                failView?.visibility = GONE
                // If both images still have an animation, loading is already running, and it is
                // not restarted; after stopAnimations clears them, it starts again.
                if ((leftImage?.animation != null && rightImage?.animation != null)) {
                    return
                }
                startAnimations()
            }
            STATUS_FAILED -> {
                loadingView?.visibility = GONE
                failView?.visibility = VISIBLE
            }
            else -> {
                loadingView?.visibility = GONE
                failView?.visibility = VISIBLE
            }
        }
    }

    /**
     * Another accessor for retryListener, the same field that setRetryListener sets.
     */
    var mRetryListener: OnRetryListener?
        get() = retryListener
        set(value) {
            retryListener = value
        }

    interface OnRetryListener {
        fun retry()
    }
}
