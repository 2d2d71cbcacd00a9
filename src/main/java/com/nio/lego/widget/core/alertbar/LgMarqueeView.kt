/*
 * Scrolls one line of text sideways in an endless loop, using two identical TextViews held inside
 * a RelativeLayout. Construction reads the XML attributes, builds the animator and then the views,
 * in that order. setText measures the text width and compares it with the measured view width.
 * Scrolling starts only when the text is wider than the view, and the same check runs again in
 * onSizeChanged. Each animator frame moves both copies left by speed, and a copy that leaves the
 * left edge jumps to just behind the other one. onDraw then applies the stored X positions to the
 * two views.
 */
package com.nio.lego.widget.core.alertbar

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.nio.lego.widget.core.R

/**
 * 文字跑马灯控件
 */
class LgMarqueeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Read only inside createTextView, so the style applies to TextViews created after it is set.
     */
    @StyleRes
    private var textStyleRes = R.style.LgWidgetCoreTvBase_Body3Regular
    private var viewWidth = 0 // 控件的真实宽度
    /**
     * Set by setText from the paint measurement, in pixels. It drives the scroll decision, the
     * wrap arithmetic and the animator duration.
     */
    private var textWidth = 0 // 字符的真实宽度

    private var text: String? = null // 显示的字符
    private lateinit var textView: TextView // 字符控件
    private lateinit var ghostTextView: TextView // 用于滚动移动出字符控件之后，填补控件的空缺
    private lateinit var valueAnimator: ValueAnimator // 移动动画

    private var primaryX = 0f // 字符真实绘制时候的X轴坐标
    private var ghostX = 0f // ghostTextView绘制时候的X轴坐标
    private var scrollOnAttach = false // 脱离窗口时正在滚动，重新附着时恢复滚动

    // 一些配置
    @ColorInt
    private var textColor = Color.BLACK
    private var textSize = 0 // 0 keeps the text appearance's size
    /**
     * Pixel gap between the end of one copy and the start of the other. It is read at each wrap
     * and in resetPositions.
     */
    private var spacing = 100 // 文末间距
    /**
     * Pixels subtracted from both X positions on every animator update.
     */
    private var speed = 1f // 移动速度
    
    init {
        // Attributes must be read before the TextViews are created, because createTextView uses
        // textColor, textSize and textStyleRes.
        parseAttributes(context, attrs)
        // 动画需在设置初始文字之前创建，setText 会启动或停止动画
        setupAnimator()
        initViews()
    }
    
    private fun createTextView(): TextView {
        return TextView(context).apply {
            setTextAppearance(textStyleRes)
            // A positive size from the attributes overrides the appearance's size and is applied
            // in raw pixels.
            if (this@LgMarqueeView.textSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, this@LgMarqueeView.textSize.toFloat())
            // 设置单行 滚动显示
            setSingleLine()
            setTextColor(textColor)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER_VERTICAL
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setFallbackLineSpacing(false)
            }
        }
    }
    
    /**
     * The animated value is never read. Motion comes only from the update callbacks, which run
     * endlessly with a 2 s delay before the first one.
     */
    private fun setupAnimator() {
        valueAnimator = ValueAnimator.ofFloat(0f, textWidth.toFloat()).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            startDelay = 2000
            addUpdateListener {
                // 第一个文本移动
                primaryX -= speed
                // 第二个文本移动
                ghostX -= speed
                // 第一个文本移出控件，重新计算第二个文本
                if (primaryX + textWidth < 0) {
                    // With textWidth 300 and spacing 100, the primary copy passes -300 when ghostX
                    // is about 99. It is then moved to 99 + 300 + 100 = 499, which keeps the 400
                    // px gap.
                    primaryX = ghostX + textWidth + spacing
                }
                // 第二个文本移出控件，重新计算第一个文本
                if (ghostX + textWidth < 0) {
                    ghostX = primaryX + textWidth + spacing
                }
                // The redraw runs onDraw, which copies primaryX and ghostX onto the views.
                invalidate()
            }
        }
    }

    @SuppressLint("Recycle")
    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        // With null attrs the defaults stay and text stays null, so initViews sets no text.
        attrs?.let { a ->
            val ta = context.obtainStyledAttributes(a, R.styleable.LgMarqueeView)
            textColor = ta.getColor(R.styleable.LgMarqueeView_android_textColor, textColor)
            // getDimension returns pixels, and the fraction is cut off by toInt.
            textSize = ta.getDimension(R.styleable.LgMarqueeView_android_textSize, textSize.toFloat()).toInt()
            text = ta.getString(R.styleable.LgMarqueeView_android_text)
            spacing = ta.getDimension(R.styleable.LgMarqueeView_lg_marquee_spacing, spacing.toFloat()).toInt()
            speed = ta.getFloat(R.styleable.LgMarqueeView_lg_marquee_speed, speed)
        }
    }
    
    private fun initViews() {
        val rootLayout = RelativeLayout(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // 将RelativeLayout添加到ScrollView
        addView(rootLayout)
        
        textView = createTextView()
        ghostTextView = createTextView()
        
        // 添加两个TextView
        rootLayout.addView(textView)
        rootLayout.addView(ghostTextView)
        
        // XML text goes through setText so that the width is measured and the scroll decision is
        // made.
        text?.let {
            if (it.isNotEmpty()) {
                setText(it)
            }
        }
    }
    
    private fun resetPositions() {
        primaryX = 0f
        // The ghost copy starts one text width plus the spacing to the right of the primary copy.
        ghostX = textWidth + spacing.toFloat()
        ghostTextView.x = ghostX
        invalidate()
    }
    
    fun startScroll() {
        // 根据内容长度计算动画时长
        valueAnimator.duration = textWidth.toLong()
        // Cancels any running cycle and puts both copies back at their start positions, so every
        // start waits the 2 s startDelay again.
        stopScroll()
        valueAnimator.start()
    }
    
    fun stopScroll() {
        valueAnimator.cancel()
        scrollOnAttach = false
        resetPositions()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Scrolling cancelled at detach starts again, after startDelay and from x = 0.
        if (scrollOnAttach) {
            startScroll()
        }
    }

    override fun onDetachedFromWindow() {
        // The infinite animator would keep invalidating and hold this view after it leaves the window.
        scrollOnAttach = valueAnimator.isStarted
        valueAnimator.cancel()
        super.onDetachedFromWindow()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Setting the positions here applies the values changed by the animator and by
        // resetPositions.
        textView.x = primaryX
        ghostTextView.x = ghostX
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This width is compared against textWidth by setText and onSizeChanged.
        viewWidth = measuredWidth
    }

    public override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        
        // 根据文本宽度决定是否开始滚动
        if (textWidth > viewWidth) {
            startScroll()
        } else {
            stopScroll()
        }
    }

    /**
     * Consuming every touch keeps HorizontalScrollView from scrolling by hand or handing the touch
     * to parent views.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // 禁用触摸事件
        return true
    }

    /**
     * The new spacing takes effect at the next wrap or the next reset.
     */
    fun setSpacing(spacing: Int) {
        this.spacing = spacing
    }
    
    fun setSpeed(speed: Float) {
        this.speed = speed
    }
    
    fun setText(text: String) {
        textView.text = text
        ghostTextView.text = text
        // Width of the whole string in pixels with the primary view's paint; both copies share the
        // same style.
        textWidth = textView.paint.measureText(text, 0, text.length).toInt()
        resetPositions()
        
        // 根据文本宽度决定是否开始滚动
        if (textWidth > viewWidth) {
            startScroll()
        } else {
            stopScroll()
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
        ghostTextView.setTextColor(color)
    }

    fun setTextStyle(@StyleRes styleRes: Int) {
        textStyleRes = styleRes
    }
}
