/*
 * Shows a loading, failure or empty panel in place of a page's content, or hides itself. The
 * constructor inflates the layout, routes both retry buttons to the single ipeLoadingView
 * callback, builds two mirrored looping slide animations and starts in the loading state. Callers
 * then drive the view only through showState, which picks the visible panel and starts or cancels
 * the animations.
 */
package com.nio.pe.niopower.niopowerlibrary.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.iqiyi.extension.layoutInflater
import com.iqiyi.extension.onClick
import com.nio.pe.niopower.niopowerlibrary.R

class PELoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :FrameLayout(context, attrs) {

    /**
     * A mirrored pair built once in initView, attached to the two loading images and reused every
     * time the view goes back to loading.
     */
    private var leftAnimation :TranslateAnimation ?= null
    private var rightAnimation :TranslateAnimation ?= null
    /**
     * Receives retry clicks from either panel; it is null until a caller assigns it, and a retry
     * clicked before then does nothing.
     */
    var ipeLoadingView: IPELoadingView? = null
    init {
        layoutInflater.inflate(
            R.layout.view_pe_loading, this
        )
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.fail_retry).onClick {
            ipeLoadingView?.stateViewTriggerRetry()
        }
        // The empty panel's retry replays a click on the failure panel's button, so both panels
        // reach ipeLoadingView through one handler.
        findViewById<View>(R.id.empty_retry).onClick {
            findViewById<View>(R.id.fail_retry).callOnClick()
        }

        val floatValue = context.resources.getDimension(R.dimen.niopower_charging_map_loading_tox)
        // The left image slides right by the dimension and the right image slides left by the same
        // amount. With REVERSE and 500 ms per leg, a 12 px dimension moves each image 12 px toward
        // the other and back once per second; Int.MAX_VALUE repeats keep it looping while loading.
        leftAnimation = TranslateAnimation(0f, floatValue, 0f, 0f)
        leftAnimation?.repeatMode = Animation.REVERSE
        leftAnimation?.duration = 500
        leftAnimation?.repeatCount = Int.MAX_VALUE

        rightAnimation = TranslateAnimation(0f, - floatValue, 0f, 0f)
        rightAnimation?.repeatMode = Animation.REVERSE
        rightAnimation?.duration = 500
        rightAnimation?.repeatCount = Int.MAX_VALUE

        // Assigning only attaches the animation; startAnimations is what starts it.
        findViewById<ImageView>(R.id.iv_loading_left).animation = leftAnimation
        findViewById<ImageView>(R.id.iv_loading_right).animation = rightAnimation

        showState(STATE_LOADING)
    }

    private fun startAnimations() {
        findViewById<ImageView>(R.id.iv_loading_left).animation?.start()
        findViewById<ImageView>(R.id.iv_loading_right).animation?.start()
    }

    private fun stopAnimations() {
        findViewById<ImageView>(R.id.iv_loading_left).animation?.cancel()
        findViewById<ImageView>(R.id.iv_loading_right).animation?.cancel()
    }

    fun showState(
        state: Int,
        errorTitle: String? = null,
        errorDesc: String? = null,
        errorIcon: Int? = null,
        showRetry: Boolean = true,
    ) {
        // Only STATE_HIDDEN makes the view GONE; any other value, even an unknown one, leaves it
        // visible. showRetry applies to both retry buttons whatever the state.
        visibility = if(state != STATE_HIDDEN) View.VISIBLE else View.GONE
        findViewById<View>(R.id.empty_retry).visibility = if(showRetry) View.VISIBLE else View.GONE
        findViewById<View>(R.id.fail_retry).visibility = if(showRetry) View.VISIBLE else View.GONE
        when (state) {
            STATE_LOADING -> {
                findViewById<View>(R.id.loading_group).visibility = View.VISIBLE
                findViewById<View>(R.id.fail_group).visibility = View.GONE
                findViewById<View>(R.id.empty_group).visibility = View.GONE
                startAnimations()
            }
            STATE_FAIL -> {
                findViewById<View>(R.id.loading_group).visibility = View.GONE
                findViewById<View>(R.id.fail_group).visibility = View.VISIBLE
                findViewById<View>(R.id.empty_group).visibility = View.GONE
                // Null arguments fall back to the default wifi icon and the built-in title and
                // description text.
                findViewById<ImageView>(R.id.iv_error).setImageResource(errorIcon?:R.drawable.lg_widget_core_picture_empty_wifi)
                findViewById<TextView>(R.id.tvErrorTitle).text = errorTitle?: "服务器开小差了~"
                findViewById<TextView>(R.id.tvErrorDesc).text = errorDesc?:"加载失败，请稍后重试"
                stopAnimations()
            }
            STATE_EMPTY -> {
                findViewById<View>(R.id.loading_group).visibility = View.GONE
                findViewById<View>(R.id.fail_group).visibility = View.GONE
                findViewById<View>(R.id.empty_group).visibility = View.VISIBLE
                stopAnimations()
            }
            else -> {
                stopAnimations()
            }
        }
    }

    interface IPELoadingView {
        fun stateViewTriggerRetry()
    }

    companion object {
        const val STATE_LOADING = 0
        const val STATE_FAIL = 1
        const val STATE_EMPTY = 2
        const val STATE_HIDDEN = 3
    }

}
