/*
 * Marks a time range on a FixedSizeVideoEditView's thumbnail strip with two ThumbView children.
 * Time and pixels are converted only through that edit view, so until init supplies it, dragging
 * changes nothing and onDraw and onSizeChanged return early. A drag turns the pixel change into a
 * time delta, clamps it, updates mStartTimeMs or duration, and moves the dragged thumb. onDraw
 * then paints lines between the thumbs and masks the rest of the strip. The listener hears press,
 * every applied move and release, in that order.
 */
package com.nio.pe.niopower.community.article.fragment.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.nio.pe.niopower.community.R

/**
 * Module: 裁剪缩略图使用，支持拖动裁剪
 */
class FixedSizeRangeSliderView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    // 缩略图宽度
    private val mThumbWidth: Int

    // 线段高度
    private val mLineSize: Float
    private val mLeftRoundRect: RectF
    private val mRightRoundRect: RectF
    private val mBgPaint: Paint
    private val mLinePaint: Paint

    /**
     * Touch slop used to determine if you are dragging
     */
    private val mTouchSlop: Int
    private val mLeftThumb: ThumbView
    private val mRightThumb: ThumbView

    /**
     * 遮罩圆角半径
     */
    private var mThumbCorner = 0
    // Set only by init; every time-to-pixel conversion depends on it.
    private var mVideoEditView: FixedSizeVideoEditView? = null
    private var mStartTimeMs: Long = 0
    var duration: Long = 0
    // Fixed to the duration passed to init and checked against start plus duration, so the range
    // end can never pass it.
    private var mMaxDuration: Long = 0
    private var mMinDuration: Long = 0
    // Offset from setOffset, added to mStartTimeMs wherever a position is computed.
    private var mCurrentTime: Long = 0

    // 是否拖动中
    private var mIsDragging = false
    // mOriginalX is the press x, used for the slop test; mLastX is the previous event's x, so each
    // move applies only the step since then.
    private var mOriginalX = 0
    private var mLastX = 0

    private var mRangeChangeListener: OnRangeChangeListener? = null

    // type is TYPE_LEFT or TYPE_RIGHT; onMove fires only when a clamped move changes the range.
    interface OnRangeChangeListener {
        fun onKeyDown(type: Int)
        fun onKeyUp(type: Int, leftIndex: Int, rightIndex: Int)
        fun onMove()
    }

    // A positive offset raises the start and shortens the duration. With duration 5000, min 3000
    // and delta 2500, the duration would fall to 2500, so delta becomes 2000, giving start +2000
    // and duration 3000. A negative delta is capped so that start stays at or above 0.
    private fun moveLeftThumb(offset: Int) {
        var delta = 0L
        val editView = mVideoEditView
        if (editView != null) {
            delta = editView.distance2Duration(offset.toFloat())
            val duration = duration
            val minDur = mMinDuration
            val start = mStartTimeMs
            if (delta > 0 && duration - delta < minDur) {
                delta = duration - minDur
            } else if (delta < 0 && start + delta < 0) {
                delta = -start
            }
            // A fully clamped move returns here, so the thumb is not repositioned and onMove does
            // not fire.
            if (delta == 0L) {
                return
            }
            this.duration -= delta
            this.mStartTimeMs += delta
            mRangeChangeListener?.onMove()
        }
        changeStartView()

    }

    // Changes only the duration. With start 1000, duration 4000, max 6000 and delta 2000, the end
    // would be 7000, so delta becomes 1000 and the duration 5000. Shrinking stops at the min
    // duration.
    private fun moveRightThumb(offset: Int) {
        var delta = 0L
        val editView = mVideoEditView
        if (editView != null) {
            delta = editView.distance2Duration(offset.toFloat())
            val du = duration
            val minDur = mMinDuration
            val start = mStartTimeMs
            val maxDur = mMaxDuration
            if (delta < 0 && du + delta < minDur) {
                delta = -du + minDur
            } else if (delta > 0 && start + du + delta > maxDur) {
                delta = maxDur - du - start
            }
            if (delta == 0L) {
                return
            }
            duration = duration + delta
            mRangeChangeListener?.onMove()
        }
        changeEndView()
    }

    /**
     * 随着结束时间更新右侧位置
     *
     */
    fun changeEndView() {
        mVideoEditView?.let { editView ->
            val start = startTimeUs
            val startPos = editView.calculateViewPosition(start)
            // The right thumb's x sits at the range end, so the thumb lies just outside the range.
            val endPos = startPos + editView.duration2Distance(duration)
            mRightThumb.x = endPos.toFloat()
        }
        invalidate()
    }

    /**
     * 随着开始时间更新左侧位置
     */
    fun changeStartView() {
        mVideoEditView?.let { editView ->
            val start = startTimeUs
            val startPos = editView.calculateViewPosition(start)
            // Shifted left by the thumb width so the left thumb's right edge marks the start.
            mLeftThumb.x = startPos - mThumbWidth.toFloat()
        }
        invalidate()
    }

    val leftThumbLeft: Int
        get() = mLeftThumb.left

    val rightThumbRight: Int
        get() = mRightThumb.right

    // The start of the range plus the setOffset offset. Every thumb placement reads this sum.
    val startTimeUs: Long
        get() = mStartTimeMs + mCurrentTime

    // Stores values only and moves no thumbs; positions are applied on the next size change or
    // resetThumbPosition call.
    fun init(
        editView: FixedSizeVideoEditView,
        startTime: Long, minDuration: Long, duration: Long
    ) {
        this.mVideoEditView = editView
        mStartTimeMs = startTime
        this.duration = duration
        mMaxDuration = duration
        mMinDuration = minDuration
    }

    override fun onDraw(canvas: Canvas) {
        if (mVideoEditView == null) {
            return
        }
        val rightTimeLine = mVideoEditView!!.totalDurationMs
        val maxPos = mVideoEditView!!.calculateViewPosition(rightTimeLine)
        val startPos = mVideoEditView!!.calculateViewPosition(0) // 起点位置
        val desiredHeight = measuredHeight
        val thumbWidth = mLeftThumb.measuredWidth
        val lineOffset = (thumbWidth).toFloat()
        val sliderWidth = mLineSize
        // The top and bottom lines run from the left thumb's right edge to the right thumb's x,
        // each mLineSize tall.
        canvas.drawRect(
            mLeftThumb.x + lineOffset,
            0f,
            mRightThumb.x,
            sliderWidth,
            mLinePaint
        )
        canvas.drawRect(
            mLeftThumb.x + lineOffset,
            desiredHeight - sliderWidth,
            mRightThumb.x,
            desiredHeight.toFloat(),
            mLinePaint
        )

        // 左侧非交互区域绘制圆角矩形
        if (startPos.toFloat() < mLeftThumb.x) {
            // The left mask runs from the timeline origin to the left thumb's right edge, so it
            // also lies under the left thumb.
            mLeftRoundRect.left = startPos.toFloat()
            mLeftRoundRect.top = 0f
            mLeftRoundRect.right = mLeftThumb.x + lineOffset
            mLeftRoundRect.bottom = desiredHeight.toFloat()
            canvas.drawRoundRect(
                mLeftRoundRect, mThumbCorner.toFloat(), mThumbCorner
                    .toFloat(), mBgPaint
            )
        }

        // 右侧非交互区域绘制圆角矩形
        if (mRightThumb.x + lineOffset < maxPos) {
            // The right mask starts at the right thumb's x and reaches the end of the total
            // duration, covering that thumb.
            mRightRoundRect.left = mRightThumb.x
            mRightRoundRect.top = 0f
            mRightRoundRect.right = maxPos.toFloat()
            mRightRoundRect.bottom = desiredHeight.toFloat()
            canvas.drawRoundRect(
                mRightRoundRect, mThumbCorner.toFloat(), mThumbCorner
                    .toFloat(), mBgPaint
            )
        }
    }
    
    /**
     * Measures this view with an exact width and lets both thumbs
     * measure themselves with the same specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w: Int = MeasureSpec.getSize(widthMeasureSpec)
        // Forces an exact width equal to the offered size, and both thumbs receive that same spec.
        val wm: Int = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
        super.onMeasure(wm, heightMeasureSpec) // 计算自身宽高
        
        mLeftThumb.measure(wm, heightMeasureSpec)
        mRightThumb.measure(wm, heightMeasureSpec)
    }
    
    // 两个把手都使用左侧把手的测量尺寸
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val leftWidth = mLeftThumb.measuredWidth
        val leftHeight = mLeftThumb.measuredHeight
        // Both thumbs are laid out at the origin, so their x equals their translation; moving them
        // only sets x, which needs no new layout.
        mLeftThumb.layout(0, 0, leftWidth, leftHeight)
        mRightThumb.layout(0, 0, leftWidth, leftHeight)
    }
    
    // Thumb positions come from the edit view's pixel mapping, so they are recomputed whenever the
    // size changes, but only after init.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (mVideoEditView == null) {
            return
        }
        resetThumbPosition()
    }

    /**
     * 初始位置
     */
    fun resetThumbPosition() {
        mVideoEditView?.let { editView ->
            val start = startTimeUs
            val startPos = editView.calculateViewPosition(start)
            val endPos = startPos + editView.duration2Distance(duration)
            mLeftThumb.x = startPos - mThumbWidth.toFloat()
            mRightThumb.x = endPos.toFloat()
        }
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        var pointerIndex: Int
        when (event.action) {
            // pointerIndex holds the x coordinate. The left thumb wins when both thumbs are hit,
            // and a miss returns false, so the rest of the gesture is not delivered here.
            MotionEvent.ACTION_DOWN -> {
                pointerIndex = event.x.toInt()
                val y = event.y.toInt()
                mOriginalX = pointerIndex
                mLastX = pointerIndex
                mIsDragging = false
                if (!mLeftThumb.isPressed && mLeftThumb.inInTarget(pointerIndex, y)) {
                    mLeftThumb.isPressed = true
                    mRangeChangeListener?.onKeyDown(TYPE_LEFT)
                } else if (!mRightThumb.isPressed && mRightThumb.inInTarget(
                        pointerIndex,
                        y
                    )
                ) {
                    mRightThumb.isPressed = true
                    mRangeChangeListener?.onKeyDown(TYPE_RIGHT)
                } else {
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                pointerIndex = event.x.toInt()
                if (!mIsDragging) {
                    // Moves within touch slop of the press are ignored, but mLastX still advances,
                    // so the first applied step is only the change since the previous event.
                    if (Math.abs(pointerIndex - mOriginalX) > mTouchSlop) {
                        mIsDragging = true
                    }
                }
                var isMoving = false
                if (mIsDragging) {
                    // 移动左侧
                    if (mLeftThumb.isPressed) {
                        // Keeps the parent from taking over the gesture while a thumb is dragged.
                        parent.requestDisallowInterceptTouchEvent(true)
                        // 上一次的坐标
                        moveLeftThumb(pointerIndex - mLastX)
                        invalidate() // request rendering
                        isMoving = true
                    } else if (mRightThumb.isPressed) {
                        parent.requestDisallowInterceptTouchEvent(true)
                        moveRightThumb(pointerIndex - mLastX)
                        invalidate() // request rendering
                        isMoving = true
                    }
                }
                mLastX = pointerIndex
                return isMoving
            }
            // Release reports both thumbs' rangeIndex whichever thumb was held, and is ignored
            // when no thumb was pressed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mIsDragging = false
                mLastX = 0
                mOriginalX = 0
                parent.requestDisallowInterceptTouchEvent(false)
                if (mLeftThumb.isPressed) {
                    mLeftThumb.isPressed = false
                    invalidate()
                    mRangeChangeListener?.onKeyUp(TYPE_LEFT, mLeftThumb.rangeIndex, mRightThumb.rangeIndex)
                } else if (mRightThumb.isPressed) {
                    mRightThumb.isPressed = false
                    invalidate()
                    mRangeChangeListener?.onKeyUp(TYPE_RIGHT, mLeftThumb.rangeIndex, mRightThumb.rangeIndex)
                } else {
                    return false
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * 设置圆角弧度
     * @param roundPx
     */
    fun setCorner(roundPx: Int) {
        mThumbCorner = roundPx
    }

    /**
     * 设置时间偏移
     * @param trimStartTime
     */
    fun setOffset(trimStartTime: Long) {
        // Only redraws; thumbs keep their x until a change or reset call reapplies positions.
        mCurrentTime = trimStartTime
        invalidate()
    }

    fun setRangeChangeListener(trimStartTimeStampsChangeListener: OnRangeChangeListener?) {
        mRangeChangeListener = trimStartTimeStampsChangeListener
    }

    fun setStart(start: Long) {
        // Sets the start without moving thumbs or notifying the listener.
        mStartTimeMs = start
    }

    companion object {
        private val TAG = "liteav_log"

        const val TYPE_LEFT = 1
        const val TYPE_RIGHT = 2

        private const val DEFAULT_LINE_SIZE = 1
        private const val DEFAULT_LINE_COLOR = -0xa7b4
        private const val DEFAULT_THUMB_WIDTH = 7
        private const val DEFAULT_MASK_BACKGROUND = -0x60000000 // 半透明
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RangeSlider, 0, 0)
        // The defaults are passed to getDimensionPixelOffset and are used as raw pixels when the
        // attribute is missing.
        mThumbWidth = a.getDimensionPixelOffset(
            R.styleable.RangeSlider_thumbWidth,
            DEFAULT_THUMB_WIDTH
        )
        mLineSize = a.getDimensionPixelOffset(R.styleable.RangeSlider_lineHeight, DEFAULT_LINE_SIZE).toFloat()
        mLeftRoundRect = RectF()
        mRightRoundRect = RectF()
        mBgPaint = Paint()
        mBgPaint.color = a.getColor(R.styleable.RangeSlider_maskColor, DEFAULT_MASK_BACKGROUND)
        mLinePaint = Paint()
        mLinePaint.color = a.getColor(R.styleable.RangeSlider_lineColor, DEFAULT_LINE_COLOR)
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop

        // 左滑块颜色和右滑块颜色
        val leftD = a.getDrawable(R.styleable.RangeSlider_leftThumbDrawable)
        val rightD = a.getDrawable(R.styleable.RangeSlider_rightThumbDrawable)
        // A missing drawable falls back to a solid ColorDrawable in the line color.
        mLeftThumb = ThumbView(context, mThumbWidth, leftD?:ColorDrawable(DEFAULT_LINE_COLOR))
        mRightThumb = ThumbView(context, mThumbWidth, rightD?:ColorDrawable(DEFAULT_LINE_COLOR))
        a.recycle()
        addView(mLeftThumb)
        addView(mRightThumb)
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false)
    }
}
