/*
 * Draws a horizontal progress bar with layered track segments, an optional animated loading sweep,
 * highlight dots and a thumb, and lets the user drag or tap to change progress. The constructor
 * fills the normal and touch sizes from dimension resources, then lets XML attributes override
 * them, and builds the index-aligned progress and color arrays that drawTrack walks. onMeasure
 * settles the height and calls updateGeometry, which sets the track start, end inset, length and
 * center line that getX and the touch code depend on. Drawing reads only the mCurrent* sizes,
 * which applyNormalSize and applyTouchSize swap between the normal and touch sets when a drag
 * starts or ends.
 */
package com.nio.lego.widget.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.ext.isNull
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.multiplyAlpha
import com.nio.lego.widget.core.token.ProgressBar

/**
 * 进度条
 */
class LgProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IDesignWidget {

    /**
     * Thumb styles compared in drawThumb; any other value draws a solid thumb.
     */
    companion object {
        const val THUMB_TYPE_SOLID = 0 //实心thumb
        const val THUMB_TYPE_RING = 1 //空心thumb
        const val THUMB_TYPE_NONE = 2 //不显示thumb
        private const val TAG = "LgProgressBar"
    }

    /** 进度变化监听器 */
    var mProgressChangeListener: LgProgressChangeListener? = null
    /**
     * Progress values that get a dot each; null means no dots are drawn.
     */
    private var mDotArray: FloatArray? = null
    /**
     * Pixel distance between the centers of the track's two round caps, set in updateGeometry; it
     * stays zero until the first measure.
     */
    private var mTrackLength = 0f
    private var mCenterY = 0f
    /**
     * Recomputed at the start of every onDraw; touch-down and startLoading read the value from the
     * last draw.
     */
    private var mThumbX = 0f
    private var mDotX = 0f
    private var mSegmentEndX = 0f
    private var mTrackStartX = 0f
    /**
     * Distance from the right edge to the track's end center, so the end X is width -
     * mTrackEndInset.
     */
    private var mTrackEndInset = 0f
    /**
     * True only between a MOVE and the following UP or CANCEL; while set, external progress
     * updates are ignored and the loading sweep is hidden.
     */
    var mIsMoving = false      //是否正在手动移动滑块
        private set
    var mLoading = false       //是否加载中
        private set
    /**
     * Gradient built once per startLoading and moved by mMatrix on each frame.
     */
    private var mLoadingShader: LinearGradient? = null
    /**
     * Offset beyond which the sweep restarts; see startLoading.
     */
    private var mLoadingResetX = 0f
    private var mLoadingOffset = 0f
    var mPreloading = 0f       //预加载进度
        private set
    private var mTouchDownX = 0f       //记录触摸点下时的X坐标
    private var mTouchDownThumbX = 0f  //记录触摸点下时的滑块坐标

    private var mLastProgress = 0f      //上次进度

    /**--------递推使用的中间变量，读取请使用原变量，修改后请调用 invalidate()-------- **/
    private var mCurrentTrackWidth = 0f      //当前进度条的宽度
    /**
     * mCurrentTrackWidth and the fields below are what the draw methods use; only applyNormalSize
     * and applyTouchSize change them.
     */
    private var mCurrentThumbRadius = 0f     //当前thumb的半径
    private var mCurrentThumbThickness = 0f  //当前thumb的厚度
    private var mCurrentDotRadiusX = 0f      //当前highlightDot的X轴半径
    private var mCurrentDotRadiusY = 0f      //当前highlightDot的Y轴半径


    /** CUSTOM START -------- **/
    /** Thumb类型 [THUMB_TYPE_SOLID] [THUMB_TYPE_RING] [THUMB_TYPE_NONE] */
    var mThumbType = THUMB_TYPE_SOLID
        set(value) {
            // Redraw at once so a new thumb style shows without any other trigger.
            field = value
            invalidate()
        }
    /** 进度最大值 */
    var mMax = 100f
        /**
         * Divisor in getX and updateProgressFromX; the shown code never changes it from 100.
         */
        private set
    /** 进度条的宽度(px) */
    var mTrackWidth = resources.getDimension(R.dimen.lg_widget_core_progress_track_default_height)
    /** 进度滑块的半径(px) */
    var mThumbRadius = 0f
    /** 进度滑块的环厚度(px) */
    var mThumbThickness = 0f
    /** 重点高亮显示点X轴半径(px) */
    var mDotRadiusX = 0f
    /** 重点高亮显示点Y轴半径(px) */
    var mDotRadiusY = 0f
    /** 进度条的宽度(px)(触摸) */
    var mTouchTrackWidth = 0f
    /** 进度滑块的半径(px)(触摸) */
    var mTouchThumbRadius = 0f
    /** 进度滑块的环厚度(px)(触摸) */
    var mTouchThumbThickness = 0f
    /** 重点高亮显示点X轴半径(px)(触摸) */
    var mTouchDotRadiusX = 0f
    /** 重点高亮显示点Y轴半径(px)(触摸) */
    var mTouchDotRadiusY = 0f
    /** 滑块颜色 */
    var mThumbCircleColor = ContextCompat.getColor(
        context, R.color.lg_widget_core_color_progress_thumb
    )
        set(value) {
            // Redraw so the new thumb color appears at once.
            field = value
            invalidate()
        }
    /** 滑块内圆颜色（滑块为空心时有效） */
    var mThumbCircleInnerColor = ContextCompat.getColor(
        context, R.color.lg_widget_core_color_bg_primary
    )
        set(value) {
            field = value
            invalidate()
        }
    /** 是否允许滑动 */
    var mEnableSlide = false
    /** 是否打开自动动画（动画宽度/大小自动递推） */
    var mOpenAutoAnimate = false
    /** 是否打开点击跳转（点击到指定进度） */
    var mEnableClickJump = false
    private var mMainColor = 0                          //主颜色
    private var mDotColor = 0                           //高亮显示点颜色
    /**
     * Index 0 is progress, index 1 is preloading and the last slot is the full-track end;
     * drawTrack needs at least two entries to treat the middle ones as buffer.
     */
    private var mProgressArray: FloatArray          //进度数组 格式为 [1,2,3,4]
    /**
     * Colors are matched to mProgressArray by index; a length mismatch makes drawTrack draw
     * nothing.
     */
    private var mTrackColorArray: IntArray          //进度颜色数组 格式为 [1,2,3,4]
    private var mDisabledTrackColorArray: IntArray  //禁用进度颜色数组 格式同mTrackColorArray
    private var mLoadingColorArray: IntArray        //加载进度颜色数组 格式同mTrackColorArray
    /**
     * Written directly by dragging, setNum, setProgressArray and the constructor; only setNum caps
     * it at mMax.
     */
    var mProgress = 0f                                  //当前进度（0-mMax）,推荐使用 updateProgressAndPreload()
        private set
    /** CUSTOM END -------- **/
    private val mPaint: Paint                                //画高亮点和滑块的画笔
    private val mTrackPaint: Paint                                //画进度条的画笔
    private val mLoadingPaint: Paint                                //画加载动画的画笔
    /**
     * Reused every loading frame to move the loading shader sideways.
     */
    private var mMatrix: Matrix
    /** 设置进度和预加载进度，超过最大值时取最大值 */
    private fun setNum(progress: Float? = null, preloading: Float? = null) {
        // Only the upper bound is capped, so negative values pass through. Example: 150 with mMax
        // 100 stores 100, also in slot 0 so the track follows.
        progress?.let {
            mProgress = if (it > mMax) mMax else it
            if (mProgressArray.isNotEmpty()) mProgressArray[0] = mProgress
        }
        preloading?.let {
            mPreloading = if (it > mMax) mMax else it
            // The preload slot is written only when the array has a second entry.
            if (mProgressArray.size > 1) mProgressArray[1] = mPreloading
        }
        invalidate()
    }

    /** --------使用描述-------- **/
    /** [mTrackColorArray] 必须跟 [mProgressArray] 长度匹配 **/

    /** 开启自动动画时恢复正常尺寸 */
    private fun resetSizeIfAutoAnimate() {
        // Called at drag end to drop the enlarged touch sizes.
        if (mOpenAutoAnimate) {
            applyNormalSize()
        }
    }

    /** 获取进度对应的x */
    private fun getX(progress: Float): Float {
        // Linear map from progress to pixels. Example: mMax 100, length 300, start 20, progress 50
        // gives 50/100*300+20 = 170.
        return progress / mMax * mTrackLength + mTrackStartX
    }

    /** 更新内边距和进度条的几何参数 */
    private fun updateGeometry() {
        // A left or right padding of zero is replaced by 10dp so the round caps and thumb are not
        // clipped at the edges.
        val defaultLrPadding = UiUtils.dp2px(context, 10F)
        val left = if (paddingLeft > 0) paddingLeft else defaultLrPadding
        val right = if (paddingRight > 0) paddingRight else defaultLrPadding
        setPadding(left, paddingTop, right, paddingBottom)

        // Half the stroke is added so the round cap at 0 or mMax stays inside the padding.
        // Example: width 400, padding 30 each side, track 4 gives start 32, inset 32, length 336.
        mTrackStartX = paddingLeft + mTrackWidth / 2
        mTrackEndInset = paddingRight + mTrackWidth / 2
        mTrackLength = (measuredWidth - paddingLeft - paddingRight - mTrackWidth).toFloat()
        mCenterY = measuredHeight / 2f
    }

    @ColorInt
    private fun getColorWithTransparency(
        @ColorRes colorRes: Int, @IntegerRes transparencyRes: Int
    ): Int {
        // The integer resource is a percentage, so 60 becomes a factor of 0.6 applied to the
        // color's alpha.
        return multiplyAlpha(ContextCompat.getColor(context, colorRes), resources.getInteger(transparencyRes) / 100f)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Asks the parent not to intercept from DOWN until UP or CANCEL, so a scrolling container
        // does not take over a horizontal drag.
        val parent = parent ?: return super.dispatchTouchEvent(event)
        when (event.action) {
            //请求父View不要拦截touch事件
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)

            //把事件恢复给父View进行拦截处理，因为下次可能是进行滑动而不是点击事件
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(
                false
            )
        }
        return super.dispatchTouchEvent(event)
    }

    /** PUBLIC START -------- **/
    /** 设置高亮点队列（会在设置的进度上面显示小圆点），值为0-mMax范围内的进度 */
    fun setDotArray(dotArray: FloatArray, dotColor: Int? = null) {
        // The array is kept by reference, so later changes to it show on the next draw; a null
        // color keeps the current dot color.
        mDotArray = dotArray
        dotColor?.let {
            mDotColor = it
        }
        invalidate()
    }

    fun startLoading(@ColorRes loadingColorRes: Int? = null) {
        // A second call while loading is ignored, so a new color only applies after stopLoading.
        if (mLoading) return
        loadingColorRes?.let {
            // Replaces only the middle stop; the two outer stops stay transparent.
            mLoadingColorArray[1] = ContextCompat.getColor(context, it)
        }
        mLoading = true

        // The gradient spans half the track length and ends at the current thumb X; drawLoading
        // then slides it right.
        mLoadingShader = LinearGradient(
            mThumbX - mTrackLength / 2,
            0f,
            mThumbX,
            0f,
            mLoadingColorArray,
            floatArrayOf(0f, 0.5f, 1f),  //注意渐变色前中后 0.5f可变化
            Shader.TileMode.CLAMP
        )
        // Chosen so the gradient's left edge reaches the track end just as the offset passes it.
        // Example: length 300 and progress 40 of 100 give 300*(0.6+0.5) = 330.
        mLoadingResetX = mTrackLength * (1 - mProgress / mMax + 0.5f)
        mLoadingOffset = 0f
        invalidate()
    }

    fun stopLoading() {
        // drawLoading stops reposting itself once this is false.
        mLoading = false
        invalidate()
    }

    /** 主要作用是刷新参数为为正常未拖动的参数 */
    fun applyNormalSize() {
        // Copies the normal sizes into the draw-time fields.
        mCurrentTrackWidth = mTrackWidth
        mCurrentThumbRadius = mThumbRadius
        mCurrentThumbThickness = mThumbThickness
        mCurrentDotRadiusX = mDotRadiusX
        mCurrentDotRadiusY = mDotRadiusY
        invalidate()
    }

    /** 更新进度和预加载进度（[mIsMoving]手动拖动的时候，不需要尝试更新） */
    fun updateProgressAndPreload(progress: Float? = null, preloading: Float? = null) {
        // This keeps an external update from pulling the thumb away from the user's finger during
        // a drag.
        if (mIsMoving) return  //手动拖动的时候不生效
        setNum(progress, preloading)
    }

    /** 更新进度数组和进度颜色数组 */
    fun setProgressArray(
        progressArray: FloatArray? = null,
        trackColorArray: IntArray? = null,
        disabledTrackColorArray: IntArray? = null
    ) {
        // Arrays with fewer than two entries are logged and the whole call returns early, so color
        // arrays passed in the same call are not applied either.
        progressArray?.let {
            if (it.size < 2) {
                Log.w(TAG, "updateProgressArray: The progressArray size must be larger than 1")
                return
            }
            mProgressArray = it
            // The first entry becomes the progress without the mMax cap that setNum applies.
            mProgress = it[0]
        }
        // Color arrays must be as long as the progress array, or drawTrack logs and skips the
        // track.
        trackColorArray?.let { mTrackColorArray = it }
        disabledTrackColorArray?.let { mDisabledTrackColorArray = it }
        invalidate()
    }

    /** 设置进度 */
    fun setProgress(progress: Float) {
        // Goes through updateProgressAndPreload, so it has no effect during a drag.
        updateProgressAndPreload(progress, null)
    }

    /** 应用拖动样式 */
    private fun applyTouchSize() {
        // When auto-animate is off, the normal sizes stay during a drag.
        if (mOpenAutoAnimate) {
            mCurrentTrackWidth = mTouchTrackWidth
            mCurrentThumbRadius = mTouchThumbRadius
            mCurrentThumbThickness = mTouchThumbThickness
            mCurrentDotRadiusX = mTouchDotRadiusX
            mCurrentDotRadiusY = mTouchDotRadiusY
            invalidate()
        }
    }

    /** PUBLIC END -------- **/
    /** Life Cycle START */
    init {
        // Defaults come from dimension resources first; the attribute reads below use them as
        // fallbacks.
        mThumbRadius =
            context.resources.getDimension(R.dimen.lg_widget_core_progress_thumb_default_size) / 2
        mThumbThickness = UiUtils.dp2px(context, 1F).toFloat()
        mDotRadiusX =
            context.resources.getDimension(R.dimen.lg_widget_core_progress_highlight_point_default_height) / 2
        mDotRadiusY = mDotRadiusX

        // The touch sizes are the enlarged values swapped in while a finger is down.
        mTouchTrackWidth =
            context.resources.getDimension(R.dimen.lg_widget_core_progress_track_max_height)
        mTouchThumbRadius =
            context.resources.getDimension(R.dimen.lg_widget_core_progress_thumb_max_size) / 2
        mTouchThumbThickness = mThumbThickness
        mTouchDotRadiusX = mDotRadiusX
        mTouchDotRadiusY =
            context.resources.getDimension(R.dimen.lg_widget_core_progress_highlight_point_max_height) / 2

        //初始化默认设置
        mEnableSlide = true  //是否允许滑动
        // Sliding and auto-animate both default on; the attribute reads below can turn them off.
        mOpenAutoAnimate = true
        mMainColor =
            ContextCompat.getColor(getContext(), R.color.lg_widget_core_color_progress_line)

        // The paints and matrix are created once here and reused on every draw.
        mMatrix = Matrix()
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTrackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mLoadingPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        //读取 attributeSet
        mMainColor = getColorWithTransparency(
            R.color.lg_widget_core_color_progress_line,
            R.integer.lg_widget_core_progress_indicator_transparency
        )
        mDotColor = getColorWithTransparency(
            R.color.lg_widget_core_color_progress_highlight_point,
            R.integer.lg_widget_core_progress_highlight_point_color_transparency
        )
        val defaultTrackColor = getColorWithTransparency(
            R.color.lg_widget_core_color_progress_track,
            R.integer.lg_widget_core_progress_track_transparency
        )
        val defaultBufferColor = getColorWithTransparency(
            R.color.lg_widget_core_color_progress_buffer,
            R.integer.lg_widget_core_progress_buffer_transparency
        )
        val defaultLoadingColor =
            ContextCompat.getColor(context, R.color.lg_widget_core_color_progress_loading)
        // Each read below falls back to the default set above when the attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LgProgressBar)
        mMainColor =
            typedArray.getColor(R.styleable.LgProgressBar_lg_progress_mainColor, mMainColor)
        mDotColor = typedArray.getColor(R.styleable.LgProgressBar_lg_progress_dotColor, mDotColor)
        val trackColor = typedArray.getColor(
            R.styleable.LgProgressBar_lg_progress_trackColor, defaultTrackColor
        )
        val bufferColor = typedArray.getColor(
            R.styleable.LgProgressBar_lg_progress_bufferColor, defaultBufferColor
        )
        val loadingColor = typedArray.getColor(
            R.styleable.LgProgressBar_lg_progress_loadingColor, defaultLoadingColor
        )
        // Read as an integer and stored without the mMax cap.
        mProgress = typedArray.getInt(R.styleable.LgProgressBar_android_progress, 0).toFloat()
        mThumbType = typedArray.getInt(R.styleable.LgProgressBar_lg_progress_thumbType, mThumbType)
        mThumbCircleColor = typedArray.getColor(
            R.styleable.LgProgressBar_lg_progress_thumbCircleColor, mThumbCircleColor
        )
        mThumbCircleInnerColor = typedArray.getColor(
            R.styleable.LgProgressBar_lg_progress_thumbCircleInnerColor, mThumbCircleInnerColor
        )

        mThumbRadius = typedArray.getDimension(
            R.styleable.LgProgressBar_lg_progress_thumbRadius, mThumbRadius
        )
        mThumbThickness = typedArray.getDimension(
            R.styleable.LgProgressBar_lg_progress_thumbThickness, mThumbThickness
        )
        mDotRadiusX = typedArray.getDimension(
            R.styleable.LgProgressBar_lg_progress_dotRadiusX, mDotRadiusX
        )
        mDotRadiusY = typedArray.getDimension(
            R.styleable.LgProgressBar_lg_progress_dotRadiusY, mDotRadiusY
        )
        mTrackWidth = typedArray.getDimension(
            R.styleable.LgProgressBar_lg_progress_trackWidth, mTrackWidth
        )

        mTouchTrackWidth = typedArray.getDimension(
            R.styleable.LgProgressBar_lg_progress_touchTrackWidth, mTouchTrackWidth
        )
        mTouchThumbRadius = typedArray.getDimension(
            R.styleable.LgProgressBar_lg_progress_touchThumbRadius, mTouchThumbRadius
        )
        mTouchThumbThickness = typedArray.getDimension(
            R.styleable.LgProgressBar_lg_progress_touchThumbThickness, mTouchThumbThickness
        )
        mTouchDotRadiusX = typedArray.getDimension(
            R.styleable.LgProgressBar_lg_progress_touchDotRadiusX, mTouchDotRadiusX
        )
        mTouchDotRadiusY = typedArray.getDimension(
            R.styleable.LgProgressBar_lg_progress_touchDotRadiusY, mTouchDotRadiusY
        )
        mEnableSlide = typedArray.getBoolean(
            R.styleable.LgProgressBar_lg_progress_enableSlide, mEnableSlide
        )
        mOpenAutoAnimate = typedArray.getBoolean(
            R.styleable.LgProgressBar_lg_progress_openAutoAnimate, mOpenAutoAnimate
        )
        // Recycled only after the last read; reading afterwards is not allowed.
        typedArray.recycle()

        // Initial order is progress, preloading, max, matching the three entries in
        // mTrackColorArray.
        mProgressArray = floatArrayOf(mProgress, mPreloading, mMax)
        mTrackColorArray = intArrayOf(mMainColor, bufferColor, trackColor)
        // Disabled colors follow the same index order, each with its own transparency resource.
        mDisabledTrackColorArray = intArrayOf(
            getColorWithTransparency(
                R.color.lg_widget_core_color_progress_indicator_disabled,
                R.integer.lg_widget_core_progress_indicator_transparency_disabled
            ), getColorWithTransparency(
                R.color.lg_widget_core_color_progress_buffer_disabled,
                R.integer.lg_widget_core_progress_buffer_transparency_disabled
            ), getColorWithTransparency(
                R.color.lg_widget_core_color_progress_track_disabled,
                R.integer.lg_widget_core_progress_track_transparency_disabled
            )
        )
        // Transparent at both ends and the loading color in the middle, so the moving band fades
        // in and out.
        mLoadingColorArray = intArrayOf(
            ContextCompat.getColor(context, R.color.lg_widget_core_transparent),
            loadingColor,
            ContextCompat.getColor(context, R.color.lg_widget_core_transparent)
        )
        //应用正常未拖动时的尺寸
        applyNormalSize()
    }

    /**
     * The reported token depends on whether a background is set.
     */
    override fun getDesignToken(): String {
        return if (background.isNull()) {
            ProgressBar.BASIC_LIGHT.token
        } else {
            ProgressBar.BASIC_ON_BG.token
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reports the view to the token manager each time it is attached.
        LgTokenManager.report(this)
    }

    override fun onDraw(canvas: Canvas) {
        // The thumb X is computed first because drawLoading and drawThumb both use it.
        mThumbX = getX(mProgress)
        // Order sets the stacking: track, then loading sweep, then dots, with the thumb on top.
        drawTrack(canvas)
        drawLoading(canvas)
        drawHighlightDots(canvas)
        drawThumb(canvas)
    }


    /** Life Cycle END */

    /** Draw Function START */
    /** 画滑块 */
    private fun drawThumb(canvas: Canvas) {
        // For THUMB_TYPE_NONE nothing is drawn, though dragging still works.
        if (mThumbType == THUMB_TYPE_NONE) return
        mPaint.color = if (isEnabled) mThumbCircleColor else {
            ContextCompat.getColor(context, R.color.lg_widget_core_color_progress_thumb_disabled)
        }
        canvas.drawCircle(mThumbX, mCenterY, mCurrentThumbRadius, mPaint)

        // The ring is a smaller circle in the inner color painted over the solid one, so its
        // visible thickness is mCurrentThumbThickness.
        if (mThumbType == THUMB_TYPE_RING) {
            mPaint.color = mThumbCircleInnerColor
            canvas.drawCircle(
                mThumbX, mCenterY, mCurrentThumbRadius - mCurrentThumbThickness, mPaint
            )
        }
    }

    /** 画进度条，采用队列 */
    private fun drawTrack(canvas: Canvas) {
        // Without matching lengths a color index would be missing, so nothing is drawn.
        if (mProgressArray.size != mTrackColorArray.size) {
            Log.w(TAG, "drawProgress: mProgressArray is not match to mTrackColorArray")
            return
        }
        mTrackPaint.strokeWidth = mCurrentTrackWidth /* 画笔宽度 */
        // Drawn from the last index down, so the full track is painted first and progress last, on
        // top.
        for (i in (mProgressArray.size - 1) downTo 0 /* 颜色队列循环（为了覆盖的原因）由大到小*/) {

            mTrackPaint.strokeCap = Paint.Cap.ROUND /* 进度条是圆角的 */

            //去除圆角
            if (i > 0 && i < mProgressArray.size - 1) {
                if (mProgressArray[i] > mProgress) {
                    if (mProgressArray[i] < mMax) mTrackPaint.strokeCap =
                        Paint.Cap.BUTT /* 拉满时保持圆角 */
                } else continue
            }

            mSegmentEndX = getX(mProgressArray[i])
            mTrackPaint.color =
                if (isEnabled) mTrackColorArray[i] else mDisabledTrackColorArray.getOrElse(i) { mTrackColorArray[i] } /* 设置颜色 */
            canvas.drawLine(
                mTrackStartX, mCenterY, mSegmentEndX, mCenterY, mTrackPaint
            )
        }
    }

    private fun drawLoading(canvas: Canvas) {
        // Hidden during a drag; each frame reposts itself after 60ms, so the animation runs only
        // while mLoading stays true.
        if (mLoading && !mIsMoving) {  //加载中
            mLoadingPaint.strokeWidth = mCurrentTrackWidth /* 画笔宽度 */
            mLoadingPaint.strokeCap = Paint.Cap.ROUND /* 进度条是圆角的 */
            mLoadingPaint.shader = mLoadingShader /* 渐变色 */
            // The sweep covers only the part from the thumb to the track end.
            canvas.drawLine(
                mThumbX, mCenterY, width - mTrackEndInset, mCenterY, mLoadingPaint
            )

            /* 平移渐变，超出范围后重新开始 */
            mLoadingOffset += mTrackLength / 10
            if (mLoadingOffset > mLoadingResetX) {
                mLoadingOffset = -mTrackLength / 2
            }
            mMatrix.setTranslate(mLoadingOffset, 0f)
            mLoadingShader?.setLocalMatrix(mMatrix)
            postInvalidateDelayed(60)
        }
    }

    /** 画重点观察点,采用队列 */
    private fun drawHighlightDots(canvas: Canvas) {
        // The dot color is chosen once for all dots in this pass.
        mPaint.color = if (isEnabled) {
            mDotColor
        } else {
            ContextCompat.getColor(context, R.color.lg_widget_core_color_progress_highlight_point_disabled)
        }
        // Each dot is a rounded rect 2×radiusX wide and 2×radiusY high with both corner radii set
        // to radiusX; equal radii give a circle.
        mDotArray?.let {
            for (i in it) {
                mDotX = getX(i)
                canvas.drawRoundRect(
                    mDotX - mCurrentDotRadiusX,  //X轴半径
                    mCenterY - mCurrentDotRadiusY,  //Y轴半径
                    mDotX + mCurrentDotRadiusX, //X轴半径
                    mCenterY + mCurrentDotRadiusY, //Y轴半径
                    mCurrentDotRadiusX, //圆角X半径
                    mCurrentDotRadiusX, //圆角Y半径
                    mPaint
                ) /* 画小圆点 */
            }
        }
    }
    /** Draw Function END */

    /** Measure Function START */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only an exact, positive height is kept; any other height spec is replaced.
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val size = MeasureSpec.getSize(heightMeasureSpec)
        if (mode == MeasureSpec.EXACTLY && size > 0) { //高度为精确值且大于0时直接使用给定的值
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // A 25dp exact height is used instead, e.g. for wrap_content.
            val newHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(UiUtils.dp2px(context, 25F), MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
        }

        /* 按测量结果更新进度条的几何参数 */
        updateGeometry()
    }
    /** Measure Function END */

    /**--------用户触摸事件处理-------- **/
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        /* 参数检测 */
        if (!isEnabled || !mEnableSlide) return false
        // Returns false when disabled or sliding is off, so the view does not take the gesture.
        when (event!!.action) {
            //当手指按下的时候
            MotionEvent.ACTION_DOWN -> {
                // The finger and thumb positions at DOWN anchor the relative drag.
                mTouchDownX = event.x              //记录触摸点位置
                mTouchDownThumbX = mThumbX         //记录拖动点位置
                mProgressChangeListener?.onStartTracking()
                applyTouchSize() /* 应用拖动样式 */
                // Returning true at DOWN is what makes the later MOVE and UP events arrive here.
                return true
            }

            //当手指移动的时候或者抬起的时候
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_MOVE -> {
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                        // The thumb moves by the finger's offset, not to the finger. Example:
                        // thumb 100, down at 110, move to 150 gives 140.
                        mIsMoving = true
                        updateProgressFromX(event.x - mTouchDownX + mTouchDownThumbX)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        mIsMoving = false
                        // With click-jump on, the absolute lift-off X sets the progress, so a tap
                        // moves the thumb to the tap point.
                        if (mEnableClickJump) updateProgressFromX(event.x)
                        mProgressChangeListener?.onStopTracking(mProgress)
                        resetSizeIfAutoAnimate()
                    }
                }
            }
        }
        // Falls through to the base handler for MOVE, UP and CANCEL.
        return super.onTouchEvent(event)
    }

    /** 处理x超出滑动范围情况并抛出相关回调 */
    private fun updateProgressFromX(x: Float) {
        // The X is clamped to the track ends, so progress stays between 0 and mMax.
        var newX = x
        /* 处理超出滑动范围 */
        if (newX < mTrackStartX) {
            newX = mTrackStartX
        } else if (newX > width - mTrackEndInset) {
            newX = (width - mTrackEndInset)
        }

        /* 刷新进度 */
        mLastProgress = mProgress   //记录上次进度
        // Example: start 32, length 336, X 200 gives (200-32)/336*100 = 50.
        val newProgress = (newX - mTrackStartX) / mTrackLength * mMax   //滑块到进度条起点的距离占进度条长度的比例乘以最大进度
        mProgress = newProgress

        /* 如果进度发生变化就调用函数进行刷新 */
        if (mLastProgress != newProgress) {
            mProgressChangeListener?.onProgressChanged(newProgress)
            setNum(mProgress)
        }
    }

    /**
     * Name reported for the token system.
     */
    override fun getComponentName(): String {
        return "ProgressBar"
    }
}
