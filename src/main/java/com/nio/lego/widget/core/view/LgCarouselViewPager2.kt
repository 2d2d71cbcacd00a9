/*
 * Wraps a ViewPager2 with a tail view that starts off-screen to the right and is pulled in when
 * the user swipes left on the last page. Interception sends every event to the pager except moves
 * on the last page, which move the tail through dragTail. Once the tail is visible, later moves
 * stay in this view's onTouchEvent instead of reaching the pager. Dragging farther than the tail's
 * width fires the carousel callback once per gesture, and lifting or cancelling the finger pushes
 * the tail back out.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.GravityCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.viewpager2.widget.ViewPager2
import com.nio.lego.widget.core.R
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

/**
 * 带展示尾部的轮播
 */
class LgCarouselViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val viewPager: ViewPager2
    private val tailView: View
    private val arrowView: AppCompatImageView
    private val moreContentView: TextView
    private var touchStartX: Float = 0F
    private var isTailViewDrag: Boolean = false // 是否拖动展示尾部
    private var isCarousel: Boolean = false // 是否轮播到尾部
    private var carouselCallback: (() -> Unit)? = null // 轮播回调
    val viewPager2: ViewPager2
        get() = viewPager
    init {
        viewPager = ViewPager2(context, attrs, defStyleAttr)
        addView(viewPager)
        tailView = LayoutInflater.from(context).inflate(R.layout.lg_widget_core_carousel_tail_view, this, false)
        arrowView = tailView.findViewById(R.id.ivArrow)
        moreContentView = tailView.findViewById(R.id.tvMoreContent)
        // The tail is 40dp tall, converted with the system display metrics, and its width wraps
        // its content.
        val layoutParams =
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40F, Resources.getSystem().displayMetrics)
                    .roundToInt()
            )
        layoutParams.gravity = GravityCompat.END or Gravity.CENTER_VERTICAL
        addView(tailView, layoutParams)
        // Placing the tail at screen width hides it until a drag brings it in.
        tailView.x = (resources.displayMetrics.widthPixels).toFloat()
    }
    fun updateContent(text: String? = null, @DrawableRes iconResId: Int? = null) {
        iconResId?.let { arrowView.setImageResource(it) }
        text?.let {
            moreContentView.text = it
        }
    }
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The result decides interception: on the last page a move that shows the tail takes the
        // gesture from the children, and in every other case the pager's own onTouchEvent result
        // is used, after the pager has been given the event.
        return ev?.handleInterceptTouch() ?: super.onInterceptTouchEvent(null)
    }
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                event?.also {
                    // 尾部未露出时交给ViewPager2处理
                    if (!it.dragTail()) {
                        // While the tail is still hidden, moves go on to the pager so paging keeps
                        // working.
                        return viewPager.onTouchEvent(it)
                    }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                resetTailViewTranslation()
            }
        }
        return super.onTouchEvent(event)
    }
    private fun resetTailViewTranslation() {
        if (isTailViewDrag) {
            isTailViewDrag = false
            // The tail is hidden again by moving it one screen width through translation.
            tailView.translationX = (resources.displayMetrics.widthPixels).toFloat()
        }
    }
    private fun MotionEvent.handleInterceptTouch(): Boolean {
        return when (action) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture clears the flag so the callback can fire again.
                isCarousel = false
                touchStartX = x
                viewPager.onTouchEvent(this)
            }
            MotionEvent.ACTION_MOVE -> {
                // With no adapter the comparison is null against an Int and is false, so moves go
                // to the pager.
                val isLastItem = viewPager.adapter?.itemCount == viewPager.currentItem + 1
                if (isLastItem) {
                    dragTail()
                } else {
                    viewPager.onTouchEvent(this)
                }
            }
            else -> {
                viewPager.onTouchEvent(this)
            }
        }
    }
    private fun MotionEvent.dragTail(): Boolean {
        isTailViewDrag = true
        // Example: the drag starts at x 500 and is now at 380, so it covers 120; a 100 px tail
        // clamps this to 100 and fires the callback once, and the tail's left edge ends at this
        // view's width minus 100 minus this view's own end margin.
        if (touchStartX > x) {
            var width = touchStartX - x
            if (width > tailView.width) {
                if (!isCarousel) {
                    isCarousel = true
                    carouselCallback?.invoke() // 回调
                }
                width = tailView.width.toFloat()
            }
            val layoutParams = layoutParams
            tailView.x =
                (
                    this@LgCarouselViewPager2.width - width - (
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            MarginLayoutParamsCompat.getMarginEnd(
                                layoutParams
                            )
                        } else {
                            0
                        }
                        )
                    )
        } else {
            // On a rightward move the tail shifts by the whole distance from the touch start, and
            // is capped at this view's width, where it is fully hidden.
            tailView.x = if (tailView.x + (x - touchStartX) < this@LgCarouselViewPager2.width) {
                tailView.x + (x - touchStartX)
            } else {
                this@LgCarouselViewPager2.width.toFloat()
            }
        }
        // True while any part of the tail lies inside this view's width.
        return tailView.x < this@LgCarouselViewPager2.width
    }
    fun setCarouselCallback(carouselCallback: () -> Unit) {
        this.carouselCallback = carouselCallback
    }
}
