/*
 * Draws a horizontal slider: colored track segments, optional captions under the track, a thumb
 * and optional side icons. It maps drags to a float progress between mMin and mMax, held inside
 * [mMinRange, mMaxRange]. The init block reads XML attributes, then validates ranges, measures
 * caption height, applies default padding and creates an LgSliderIndicator whose content view
 * shows the formatted progress. onMeasure sets the height, then computeLayoutBounds and
 * measureTexts fill the geometry fields that onDraw and the touch path both read, so they only
 * give sensible coordinates after a measure pass. A drag runs onTouchEvent → dragThumbTo: clamp,
 * convert x to a value, optionally snap to valueArray, move the thumb, notify slidListener, redraw
 * and reposition the indicator.
 */
package com.nio.lego.widget.core.view.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.multiplyAlpha
import com.nio.lego.widget.core.ext.setBlueSkyFont
import com.nio.lego.widget.core.token.Slider
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML with attributes.
 */
class LgSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle), IDesignWidget {
    companion object {
        /**
         * Placeholder that indicatorTextString replaces with formatValue(mProgress). It is tested
         * before PERCENT_TOKEN, so when a format holds both tokens only this one is substituted.
         */
        const val PROGRESS_TOKEN = "$ {PROGRESS}"
        const val PERCENT_TOKEN = "$ {PERCENT}"

        // 按钮样式
        const val THUMB_TYPE_RING = 0 // 空心
        const val THUMB_TYPE_SOLID = 1 // 实心
        const val THUMB_TYPE_IMAGE = 2 // 自定义图片
        const val THUMB_TYPE_HIDDEN = 3 // 隐藏

        /**
         * Attaches a fade from 0.1 to full alpha lasting 180 ms. It calls layoutIndicator before
         * making the content view visible, so it appears at the current thumb position with
         * current text. hideIndicator posts this call.
         */
        private fun showIndicatorAnimated(slider: LgSlider) {
            val alp = AlphaAnimation(0.1f, 1.0f)
            alp.duration = 180
            slider.indicatorContentView.animation = alp
            slider.layoutIndicator()
            slider.indicatorContentView.visibility = View.VISIBLE
        }
    }


    /**
     * 滑块半径
     */
    var mThumbRadius = 0f
        set(value) {
            field = value
            // Keeps thumbDiameter in step, because onMeasure uses it for automatic height.
            // thumbPadding is not recomputed here, so call setThumbPadding() again if the padding
            // should follow a new radius.
            thumbDiameter = value * 2
            invalidate()
        }

    /**
     * 滑块直径
     */
    private var thumbDiameter = 0f

    /**
     * 滑块边框宽度
     */
    var mThumbThickness = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 滑块颜色
     */
    var mThumbCircleColor = 0

    /**
     * 滑块内部颜色
     */
    var mThumbCircleInnerColor = 0

    /**
     * 左侧不可滑动区域颜色
     */
    var mTrackMinRangeColor = 0

    /**
     * 左侧可滑动区域颜色（滑动后变色部分）
     */
    var mTrackProgressColor = 0

    /**
     * 滑动条背景颜色
     */
    var mTrackBgColor = 0

    /**
     * 右侧不可滑动区域颜色
     */
    var mTrackMaxRangeColor = 0

    /**
     * 左侧不可滑动区域颜色–禁用状态
     */
    var mTrackMinRangeDisabledColor = 0

    /**
     * 左侧可滑动区域颜色–禁用状态（滑动后变色部分）
     */
    var mTrackProgressDisabledColor = 0

    /**
     * 滑动条背景颜色–禁用状态
     */
    var mTrackBgDisabledColor = 0

    /**
     * 右侧不可滑动区域颜色–禁用状态
     */
    var mTrackMaxRangeDisabledColor = 0

    /**
     * 说明文字颜色
     */
    var mTextColor = 0

    /**
     * 说明文字颜色–禁用状态
     */
    var mTextDisabledColor = 0

    /**
     * 左侧icon
     */
    private var leftIcon: Drawable? = null

    /**
     * 右侧icon
     */
    private var rightIcon: Drawable? = null

    /**
     * icon与滑杆间隔
     */
    private var iconMargin = 0

    /**
     * 滑块图片宽度
     */
    private var thumbBitmapWidth = 0
    /**
     * The four rects are zero-height line segments sharing one y (thumbCenterY). progressRect runs
     * from the mMinRange x to the progress x, and trackBgRect runs from there to where the max
     * range starts. minRangeRect covers the track start to mMinRange, and maxRangeRect covers
     * mMaxRange to the track end.
     */
    private val progressRect = RectF()
    private val trackBgRect = RectF()
    private val minRangeRect = RectF()
    private val maxRangeRect = RectF()
    /**
     * The text baseline for every caption, set in measureTexts below the thumb center line.
     */
    private var captionBaselineY = 0f
    /**
     * The caption widths are refreshed by measureTexts. rightTextWidth decides in rightTextX
     * whether the right caption must be pulled back inside the view.
     */
    private var leftTextWidth = 0f
    private var rightTextWidth = 0f
    private var minRangeTextWidth = 0f
    private var maxRangeTextWidth = 0f
    /**
     * Assigned once in createIndicator from sliderIndicator.indicatorView and readable from
     * outside. It is lateinit, so it is valid only after init has reached createIndicator.
     */
    lateinit var indicatorContentView: View
        private set
    /**
     * When true, updateIndicatorPosition only re-lays out the content view. When false, it goes
     * through the indicator's show/update calls. init sets this to true.
     */
    private var indicatorStayAlways = false

    /**
     * Shared by the thumb circles and every bitmap (icons, image thumb). drawThumb rewrites its
     * color before each circle.
     */
    private val thumbPaint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }
    /**
     * Paints all track segments as stroked lines. drawTracks sets strokeWidth to mTrackWidth and
     * changes color and cap per segment.
     */
    private val stockPaint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }
    /**
     * Starts centered. drawTexts switches textAlign to LEFT and RIGHT for the range captions and
     * resets it to CENTER at the start of every draw.
     */
    private val textPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize =
                resources.getDimension(R.dimen.lg_widget_core_slider_caption_font_size)
        }
    }
    /**
     * A scratch rect reused by every getTextBounds call, so its content is only meaningful right
     * after a call.
     */
    private val textBounds = Rect()
    /**
     * Zero when captions are hidden. Otherwise it is the height of the "j" glyph bounds plus 22dp.
     * It raises thumbCenterY and adds to the automatic height in onMeasure.
     */
    private var captionHeight = 0

    /**
     * 上次值
     */
    private var lastProgress = 0f

    /**
     * 根据setChangeValue中的值构造的value数组
     */
    var valueArray = FloatArray(0)

    /**
     * 设置changeValue使用
     * >0表示吸附
     */
    var changeValue = -1f
        set(value) {
            // Stores the step and rebuilds valueArray from the current mMinRange/mMaxRange. Later
            // range changes do not rebuild it. The default -1 leaves snapping off, because
            // updateProgressFromX only snaps when changeValue > 0.
            field = value
            if (value > 0) {
                buildValueArray()
                invalidate()
            } else {
                // Zero or negative steps are rejected with IllegalArgumentException, so snapping
                // cannot be switched off again through this setter.
                throw IllegalArgumentException("changeValue should be positive integer")
            }
        }

    /**
     * 是否可滑动
     */
    var mEnableSlide = true

    /**
     * 是否隐藏文字
     */
    var mIsHideText = false
        set(value) {
            // Only redraws. captionHeight, which shapes layout height and thumbCenterY, is
            // computed by measureCaptionHeight, and that is called only from init.
            field = value
            invalidate()
        }

    /**
     * 是否使用浮点类型，默认为false，设置false为int
     */
    var mIsFloat = false
        set(value) {
            // Switches formatValue and percentString between one-decimal output and whole numbers
            // rounded with roundToInt.
            field = value
            invalidate()
        }

    /**
     * 轨道宽度
     */
    var mTrackWidth =
        resources.getDimension(R.dimen.lg_widget_core_slider_axle_default_height)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 当前滑块图片
     */
    @DrawableRes
    private var currentThumbDrawableId: Int? = null

    /**
     * 滑块图片–启用状态
     */
    @DrawableRes
    private var enableThumbDrawableRes: Int? = null

    /**
     * 滑块图片–禁用状态
     */
    @DrawableRes
    private var disableThumbDrawableRes: Int? = null

    /**
     * 按钮样式
     */
    var mThumbType = 0
        set(value) {
            field = value
            invalidate()
        }

    // 计算布局所需的值
    private var viewWidth = 0
    /**
     * Left end of the usable track: paddingLeft plus half the track width (room for a round cap)
     * plus, with a left icon, its intrinsic width and iconMargin, truncated to Int.
     */
    private var trackStartX = 0
    /**
     * The right-side mirror of trackStartX, measured inward from the view's right edge.
     */
    private var trackEndInset = 0
    private var paddingTopValue = 0

    /**
     * 最大值
     */
    var mMax = 100f
        set(value) {
            // The min/max/range setters only invalidate. The rect geometry is recomputed in
            // onMeasure → measureTexts, and validateRanges runs only in init, so values set later
            // are neither clamped nor laid out until the next measure.
            field = value
            invalidate()
        }

    /**
     * 最小值
     */
    var mMin = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 不可滑动区域小值
     */
    var mMinRange: Float = mMin
        set(value) {
            // Defaults to mMin's value when the property is initialized. init overwrites it from
            // XML, or with mMin if the attribute is absent.
            field = value
            invalidate()
        }

    /**
     * 不可滑动区域大值
     */
    var mMaxRange: Float = 100f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 不可滑动左侧文字(到 minRange 之间)
     */
    var minRangeText: String? = ""
        set(value) {
            field = value
            invalidate()
        }
    /**
     * 不可滑动右侧文字（maxRangeText 到 max 之间）
     */
    var maxRangeText: String? = ""
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 左侧文字
     */
    var leftText: String? = ""
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 右侧文字
     */
    var rightText: String? = ""
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 进度条上方文字
     */
    var mIndicatorTextFormat = PROGRESS_TOKEN
        set(value) {
            field = value
            invalidate()
        }

    /**
     * progress 初始 progress
     */
    var mProgress = (mMin + mMax) / 2
        set(value) {
            // Only redraws. thumbCenterX and progressRect.right change only through
            // updateThumbPosition, which setProgress and dragThumbTo call.
            field = value
            invalidate()
        }

    /**
     * The value span used as divisor in every value/x conversion. For min 0 and max 100 it is 100.
     * When max equals min it falls back to 1 to avoid dividing by zero.
     */
    private val amplitude: Float
        get() = if (mMax - mMin > 0) mMax - mMin else 1f

    /**
     * init resets this to -1 after the initializer runs. layoutIndicator treats -1 as "not yet
     * read" and fills it once from the display metrics.
     */
    private var screenWidth = 0F

    /**
     * The thumb's x in view pixels. It is produced by convertValueToX in updateThumbPosition and
     * read for drawing, drag starts and indicator placement.
     */
    private var thumbCenterX = 0f

    // 轨道长度
    private var trackLength = 0f

    /**
     * 滑块 padding
     */
    private var thumbPadding = 0f
    /**
     * Dragging is relative: the target x is the thumb x at ACTION_DOWN plus the finger's travel
     * since then, so touching beside the thumb does not make it jump.
     */
    private var touchDownX = 0f

    // 按下时滑块位置
    private var touchDownThumbX = 0f

    // 当前触摸坐标
    private var lastTouchX = 0f
    private var moveDeltaX = 0f
    /**
     * True from ACTION_DOWN until ACTION_UP/CANCEL. setProgress returns early while it is set, so
     * programmatic updates do not fight a drag.
     */
    private var isDragging = false

    // slider通用属性
    private val thumbCenterY: Float
        get() = if (mIsHideText) (measuredHeight - paddingTop - paddingBottom) / 2f + paddingTop else (measuredHeight - paddingBottom).toFloat() - captionHeight
    /**
     * Centers the right caption on the max-range start unless its right half would overflow the
     * view. Example: width 1000, maxRangeRect.left 980, text width 60 gives 1010 > 1000, so the x
     * becomes 1000 - trackEndInset - 30 and the text ends at the track end.
     */
    private val rightTextX: Float
        get() = if (maxRangeRect.left + rightTextWidth / 2f > measuredWidth) measuredWidth - trackEndInset - rightTextWidth / 2 else maxRangeRect.left

    /**
     * progress进度百分比
     */
    val percent: Float
        get() = (mProgress - mMin) / amplitude * 100

    /**
     * Created in createIndicator at the end of init. updateIndicatorPosition, layoutIndicator and
     * setEnabled all reach the indicator through it.
     */
    private lateinit var sliderIndicator: LgSliderIndicator

    /**
     * The order matters. Color defaults come first so XML can override them. min/max are read
     * before the ranges, whose defaults refer to them. Progress defaults to the midpoint of the
     * values just read. The hidden-thumb radius is set before setThumbPadding, and validateRanges
     * runs after every attribute is read.
     */
    init {
        val res = resources
        mThumbCircleColor = ContextCompat.getColor(context, R.color.lg_widget_core_color_slider_dot_border)
        mThumbCircleInnerColor =
            ContextCompat.getColor(context, R.color.lg_widget_core_color_slider_dot_bg)
        mTrackMinRangeColor =
            ContextCompat.getColor(context, R.color.lg_widget_core_color_slider_axle_color1)
        mTrackProgressColor =
            ContextCompat.getColor(context, R.color.lg_widget_core_color_slider_axle_color2)
        // The background and max-range colors combine a color resource with an integer opacity
        // resource through getColorWithOpacity. The other colors are used as they come from
        // resources.
        mTrackBgColor = getColorWithOpacity(
            R.color.lg_widget_core_color_slider_axle_color3,
            R.integer.lg_widget_core_slider_axle_color3_opacity
        )
        mTrackMaxRangeColor = getColorWithOpacity(
            R.color.lg_widget_core_color_slider_axle_color4,
            R.integer.lg_widget_core_slider_axle_color4_opacity
        )
        mTrackMinRangeDisabledColor = ContextCompat.getColor(
            context,
            R.color.lg_widget_core_color_slider_axle_color1_disabled
        )
        mTrackProgressDisabledColor = ContextCompat.getColor(
            context,
            R.color.lg_widget_core_color_slider_axle_color2_disabled
        )
        mTrackBgDisabledColor = getColorWithOpacity(
            R.color.lg_widget_core_color_slider_axle_color3_disabled,
            R.integer.lg_widget_core_slider_axle_color3_opacity_disabled
        )
        mTrackMaxRangeDisabledColor = getColorWithOpacity(
            R.color.lg_widget_core_color_slider_axle_color4_disabled,
            R.integer.lg_widget_core_slider_axle_color4_opacity_disabled
        )
        mTextColor = ContextCompat.getColor(context, R.color.lg_widget_core_color_slider_caption)
        mTextDisabledColor =
            ContextCompat.getColor(context, R.color.lg_widget_core_color_slider_caption_disabled)

        //默认设置参数
        iconMargin =
            res.getDimensionPixelSize(R.dimen.lg_widget_core_slider_spacing_icon_alex)

        // 默认指示器常显
        indicatorStayAlways = true

        // get attrs from xml
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LgSlider)
        // min
        mMin = ta.getFloat(
            R.styleable.LgSlider_lg_slider_min,
            mMin
        )
        // max
        mMax = ta.getFloat(
            R.styleable.LgSlider_lg_slider_max,
            mMax
        )

        // minRange
        mMinRange = ta.getFloat(
            R.styleable.LgSlider_lg_slider_range_min,
            mMin
        )

        //maxRange
        mMaxRange = ta.getFloat(
            R.styleable.LgSlider_lg_slider_range_max,
            mMax
        )

        // set minText
        leftText =
            ta.getString(R.styleable.LgSlider_lg_slider_left_text)

        // set maxText
        rightText =
            ta.getString(R.styleable.LgSlider_lg_slider_right_text)

        // set minRangeText
        minRangeText =
            ta.getString(R.styleable.LgSlider_lg_slider_range_min_text)

        // set maxRangeText
        maxRangeText =
            ta.getString(R.styleable.LgSlider_lg_slider_range_max_text)

        // set progress
        mProgress = ta.getFloat(
            R.styleable.LgSlider_lg_slider_progress,
            (mMax + mMin) / 2
        )
        // set value float
        mIsFloat =
            ta.getBoolean(R.styleable.LgSlider_lg_slider_value_float, false)

        // 按钮样式
        mThumbType = ta.getInt(R.styleable.LgSlider_lg_slider_thumb_type, 0)
        // Read before the thumb radius because the hidden-thumb rule and setThumbPadding derive
        // values from the track width.
        mTrackWidth = ta.getDimension(
            R.styleable.LgSlider_lg_slider_track_width,
            mTrackWidth
        )
        mThumbRadius = ta.getDimension(
            R.styleable.LgSlider_lg_slider_thumb_radius,
            res.getDimension(R.dimen.lg_widget_core_slider_dot_default_diameter) / 2
        )
        mThumbThickness = ta.getDimension(
            R.styleable.LgSlider_lg_slider_thumb_thickness,
            res.getDimension(R.dimen.lg_widget_core_slider_dot_border_width)
        )

        // 滑块图片
        enableThumbDrawableRes = ta.getResourceId(
            R.styleable.LgSlider_lg_slider_thumb_drawable_enable,
            R.drawable.lg_widget_core_icon_slider_thumb_enable
        )
        disableThumbDrawableRes = ta.getResourceId(
            R.styleable.LgSlider_lg_slider_thumb_drawable_disable,
            R.drawable.lg_widget_core_icon_slider_thumb_disable
        )

        // 滑块颜色
        mThumbCircleColor = ta.getColor(
            R.styleable.LgSlider_lg_slider_thumb_circle_color,
            mThumbCircleColor
        )
        mThumbCircleInnerColor = ta.getColor(
            R.styleable.LgSlider_lg_slider_thumb_circle_inner_color,
            mThumbCircleInnerColor
        )

        // 轴颜色
        mTrackBgColor = ta.getColor(
            R.styleable.LgSlider_lg_slider_track_bg_color,
            mTrackBgColor
        )
        mTrackProgressColor = ta.getColor(
            R.styleable.LgSlider_lg_slider_track_progress_color,
            mTrackProgressColor
        )
        mTrackMinRangeColor = ta.getColor(
            R.styleable.LgSlider_lg_slider_track_min_range_color,
            mTrackMinRangeColor
        )
        mTrackMaxRangeColor = ta.getColor(
            R.styleable.LgSlider_lg_slider_track_max_range_color,
            mTrackMaxRangeColor
        )

        // 文字颜色
        mTextColor = ta.getColor(
            R.styleable.LgSlider_lg_slider_text_color,
            mTextColor
        )
        mTextDisabledColor = ta.getColor(
            R.styleable.LgSlider_lg_slider_text_disabled_color,
            mTextDisabledColor
        )
        mIsHideText = ta.getBoolean(R.styleable.LgSlider_lg_slider_hide_text, false)
        leftIcon = ta.getDrawable(R.styleable.LgSlider_lg_slider_left_icon)
        rightIcon = ta.getDrawable(R.styleable.LgSlider_lg_slider_right_icon)
        iconMargin = ta.getDimensionPixelSize(
            R.styleable.LgSlider_lg_slider_icon_margin,
            iconMargin
        )
        // Recycled as soon as all attributes are read. No attribute access may follow this call.
        ta.recycle()

        // 隐藏滑块时, 滑块半径取轨道宽度的一半
        if (mThumbType == THUMB_TYPE_HIDDEN) {
            // With a hidden thumb the radius becomes half the track width, so thumbDiameter (and
            // thus automatic height) equals the track thickness. Example: a 4px track gives radius
            // 2 and diameter 4.
            mThumbRadius = mTrackWidth / 2
        }
        // Null argument, so the padding comes from the thumb type. Example: radius 12 and track 4
        // give 12 - 2 = 10 for RING or SOLID, and 0 for IMAGE or HIDDEN.
        setThumbPadding()

        // 校验是否越界
        validateRanges()

        // 计算文字高度
        measureCaptionHeight()

        // lastProgress
        lastProgress = mProgress

        // apply default padding
        applyDefaultPadding()

        // Must come after the attributes are read, since the indicator receives this view and
        // later reads its progress and format.
        createIndicator()
        screenWidth = -1f
    }

    /**
     * build value array
     */
    private fun buildValueArray() {
        // The truncated count of steps plus 2: one slot for the start and one for the end capped
        // at mMaxRange. Example: range 0..10 with step 3 gives 3 + 2 = 5 values 0, 3, 6, 9, 10.
        // With step 5, length 4 gives 0, 5, 10, 10, where the last entry is capped from 15.
        val length = (abs(mMaxRange - mMinRange) / changeValue).toInt() + 2

        valueArray = FloatArray(length)
        for (i in 0 until length) {
            var value = mMinRange + i * changeValue
            // Caps any step past the end, so the last entry is always exactly mMaxRange and a drag
            // can reach it.
            if (value >= mMaxRange) {
                value = mMaxRange
            }
            valueArray[i] = value
        }
    }

    /**
     * 限制滑块 x 坐标在 [minRange对应的x, maxRange对应的x] 之间
     */
    private fun clampThumbX(x: Float): Float {
        // The bounds come from the same mapping used to place the thumb, so the thumb can never be
        // dragged into the min or max range segments.
        val minRangeX = convertValueToX(mMinRange)
        val maxRangeX = convertValueToX(mMaxRange)
        return when {
            x < minRangeX -> minRangeX
            x > maxRangeX -> maxRangeX
            else -> x
        }
    }

    /**
     * 根据 x 坐标更新 progress 并返回最新值
     */
    private fun updateProgressFromX(x: Float): Float {
        // The previous value is saved first, because notifyProgressChanged compares the two to
        // decide whether to call the listener.
        lastProgress = mProgress
        mProgress = convertXToValue(x)
        if (changeValue > 0) {
            // Snapping must follow the raw assignment: closestIndex measures its distances from
            // the mProgress just set.
            mProgress = valueArray[closestIndex]
        }
        return mProgress
    }

    /**
     * 绘制左右 Icon
     */
    private fun drawIcons(canvas: Canvas?) {
        // Each icon is turned into a bitmap on every draw and vertically centered on the track
        // line (progressRect.top). The left icon sits at paddingLeft, and the right icon ends at
        // the right padding.
        if (canvas == null) return

        leftIcon?.let {
            val bitmap = it.toBitmap()
            bitmap?.let { bmp ->
                canvas.drawBitmap(
                    bmp,
                    paddingLeft.toFloat(),
                    progressRect.top - bmp.height / 2f,
                    thumbPaint
                )
            }
        }

        rightIcon?.let {
            val bitmap = it.toBitmap()
            bitmap?.let { bmp ->
                canvas.drawBitmap(
                    bmp,
                    (measuredWidth - paddingRight - bmp.width).toFloat(),
                    progressRect.top - bmp.height / 2f,
                    thumbPaint
                )
            }
        }
    }

    /**
     * 绘制滑块
     */
    private fun drawThumb(canvas: Canvas?) {
        // A hidden thumb draws nothing. Its radius still feeds layout height through
        // thumbDiameter.
        if (mThumbType == THUMB_TYPE_HIDDEN) {
            return
        }
        if (canvas == null) return

        val thumbX = thumbCenterX
        if (mThumbType == THUMB_TYPE_IMAGE) {
            // Picks the drawable for the current enabled state on every draw, so setEnabled only
            // needs to invalidate.
            currentThumbDrawableId =
                if (isEnabled) enableThumbDrawableRes else disableThumbDrawableRes
            if (currentThumbDrawableId == null) return
            val resId = currentThumbDrawableId ?: 0
            val thumbDrawable: Drawable? =
                AppCompatResources.getDrawable(context, resId)
            val bitmap = thumbDrawable?.toBitmap()
            if (bitmap != null) {
                // The bitmap is centered on thumbCenterX and on the track line, using its own
                // pixel size rather than mThumbRadius.
                canvas.drawBitmap(
                    bitmap,
                    thumbX - bitmap.width / 2f,
                    progressRect.top - bitmap.height / 2f,
                    thumbPaint
                )
                thumbBitmapWidth = bitmap.width
            }
        } else {
            // When disabled, the outer circle uses the shared disabled text color instead of
            // mThumbCircleColor.
            thumbPaint.color = if (isEnabled) mThumbCircleColor else ContextCompat.getColor(
                context,
                R.color.lg_widget_core_color_text_disabled
            )
            canvas.drawCircle(thumbX, progressRect.top, mThumbRadius, thumbPaint)
            // The ring is drawn over the outer circle in the inner color, leaving a border
            // mThumbThickness wide. Example: radius 12 and thickness 3 leave an inner circle of
            // radius 9.
            if (mThumbType == THUMB_TYPE_RING) {
                thumbPaint.color = mThumbCircleInnerColor
                canvas.drawCircle(
                    thumbX,
                    progressRect.top,
                    mThumbRadius - mThumbThickness,
                    thumbPaint
                )
            }
        }
    }

    /**
     * 绘制文字
     */
    private fun drawTexts(canvas: Canvas?) {
        // Hidden captions skip all four texts. Null strings are drawn as empty text.
        if (mIsHideText) {
            return
        }

        // 绘制主体文字
        textPaint.color = if (isEnabled) mTextColor else mTextDisabledColor
        textPaint.setBlueSkyFont(context)

        // 绘制左侧主体文字
        textPaint.textAlign = Paint.Align.CENTER
        // leftText is centered over the x of mMinRange (minRangeRect.right), not at the track
        // start.
        canvas?.drawText(leftText ?: "", minRangeRect.right, captionBaselineY, textPaint)

        // 绘制右侧主体文字
        canvas?.drawText(
            rightText ?: "",
            rightTextX,
            captionBaselineY,
            textPaint
        )

        // 绘制左侧文字
        textPaint.textAlign = Paint.Align.LEFT
        // The min-range caption is left-aligned at trackStartX minus half the track width, i.e.
        // where the rounded track cap visually begins after padding and any left icon.
        canvas?.drawText(
            minRangeText ?: "",
            trackStartX - mTrackWidth / 2,
            captionBaselineY,
            textPaint
        )

        // 绘制右侧文字
        textPaint.textAlign = Paint.Align.RIGHT
        // The max-range caption is right-aligned at the visual end of the track's right cap.
        canvas?.drawText(
            maxRangeText ?: "",
            measuredWidth - trackEndInset + mTrackWidth / 2,
            captionBaselineY,
            textPaint
        )
    }

    /**
     * 绘制轨道
     */
    private fun drawTracks(canvas: Canvas?) {
        // Segments are drawn in order min range, max range, background, progress, each painting
        // over the earlier ones. Round caps stick out half the stroke width past their end points,
        // which trackStartX and trackEndInset leave room for.
        stockPaint.strokeWidth = mTrackWidth
        // 绘制左侧不可滑动区域
        if (mMinRange > mMin) {
            stockPaint.color =
                if (isEnabled) mTrackMinRangeColor else mTrackMinRangeDisabledColor
            stockPaint.strokeCap = Paint.Cap.ROUND
            canvas?.drawLine(
                minRangeRect.left, minRangeRect.top,
                minRangeRect.right, minRangeRect.bottom, stockPaint
            )
        }
        // 绘制右侧不可滑动区域
        if (mMaxRange < mMax) {
            stockPaint.color =
                if (isEnabled) mTrackMaxRangeColor else mTrackMaxRangeDisabledColor
            stockPaint.strokeCap = Paint.Cap.ROUND
            canvas?.drawLine(
                maxRangeRect.left, maxRangeRect.top,
                maxRangeRect.right, maxRangeRect.bottom, stockPaint
            )
        }

        // 绘制背景
        stockPaint.color = if (isEnabled) mTrackBgColor else mTrackBgDisabledColor
        // The background gets a round right end only when no max-range segment follows it.
        // Otherwise butt caps keep the seam flat.
        stockPaint.strokeCap =
            if (mMax == mMaxRange) Paint.Cap.ROUND else Paint.Cap.BUTT
        canvas?.drawLine(
            trackBgRect.left, trackBgRect.top,
            trackBgRect.right, trackBgRect.bottom, stockPaint
        )

        // 已经滑动的轨道
        stockPaint.color =
            if (isEnabled) mTrackProgressColor else mTrackProgressDisabledColor
        // The progress line gets a round left end only when it starts at the track start.
        // Otherwise it butts against the min-range segment.
        stockPaint.strokeCap =
            if (mMin == mMinRange) Paint.Cap.ROUND else Paint.Cap.BUTT
        canvas?.drawLine(
            progressRect.left, progressRect.top,
            progressRect.right, progressRect.bottom, stockPaint
        )
    }

    /**
     * 获取与value数组中某个数最接近的值的下标
     */
    private val closestIndex: Int
        get() {
            // A linear scan starting from the range width as the largest possible gap. Using <=
            // makes ties go to the later index. Example: values 0, 3, 6, 9, 10 and progress 4.5
            // give distances 4.5, 1.5, 1.5, so index 2 (value 6) wins.
            var target = 0
            var curDiff = abs(mMaxRange - mMinRange)
            for (index in valueArray.indices) {
                val difference = abs(valueArray[index] - mProgress)
                if (difference <= curDiff) {
                    curDiff = difference
                    target = index
                }
            }
            return target
        }

    /**
     * 传入占位符表达式
     */
    private val indicatorTextString: String
        get() {
            // 设置进度条上方文字
            val indicatorText = when {
                // PROGRESS_TOKEN is checked first, then PERCENT_TOKEN. A format with neither token
                // shows only the formatted progress, so its literal text is dropped.
                mIndicatorTextFormat.isNotEmpty() && mIndicatorTextFormat.contains(PROGRESS_TOKEN) -> mIndicatorTextFormat.replace(
                    PROGRESS_TOKEN,
                    formatValue(mProgress)
                )

                mIndicatorTextFormat.isNotEmpty() && mIndicatorTextFormat.contains(PERCENT_TOKEN) -> mIndicatorTextFormat.replace(
                    PERCENT_TOKEN,
                    percentString
                )

                else -> formatValue(mProgress)
            }
            return indicatorText
        }

    /**
     * 获取百分比
     */
    private val percentString: String
        get() {
            // Example: min 0, max 200 and progress 50 give 25, shown as "25%" or, with mIsFloat,
            // "25.0%". String.format uses the default locale, so the decimal separator follows it.
            val percent = (mProgress - mMin) / amplitude * 100
            return if (mIsFloat) String.format("%.1f", percent) + "%" else percent.roundToInt()
                .toString() + "%"
        }

    /**
     * 根据 x 坐标返回对应数值
     */
    private fun convertXToValue(x: Float): Float {
        // The inverse of convertValueToX: thumbPadding is removed from both ends before scaling to
        // the value span. Example: trackStartX 40, trackLength 1000, padding 10, range 0–100 and x
        // 540 give (540 - 40 - 10) / 980 × 100 = 50.
        return (x - trackStartX - thumbPadding) / (trackLength - 2 * thumbPadding) * amplitude + mMin
    }

    /**
     * 格式化数值为字符串
     */
    private fun formatValue(value: Float): String {
        // The float branch gives one decimal. The integer branch rounds to the nearest whole
        // number, e.g. 49.6 becomes "50".
        return if (mIsFloat) {
            String.format("%.1f", mProgress)
        } else {
            value.roundToInt().toString()
        }
    }

    /**
     * apply default padding
     */
    private fun applyDefaultPadding() {
        // Any side whose padding is zero or negative is replaced: 16dp on the left and right, 10dp
        // on the top and bottom. An explicit padding of 0 therefore cannot be kept.
        val defaultPaddingPx = UiUtils.dp2px(context, 16f)
        val defaultPaddingVerticalPx = UiUtils.dp2px(context, 10f)
        val left = if (paddingLeft > 0) paddingLeft else defaultPaddingPx
        val right = if (paddingRight > 0) paddingRight else defaultPaddingPx
        val top = if (paddingTop > 0) paddingTop else defaultPaddingVerticalPx
        val bottom =
            if (paddingBottom > 0) paddingBottom else defaultPaddingVerticalPx
        setPadding(left, top, right, bottom)
    }

    /**
     * create Indicator view
     */
    private fun createIndicator() {
        // The indicator is given this slider. Its content view is exposed so showIndicatorAnimated
        // and hideIndicator can toggle its visibility.
        sliderIndicator = LgSliderIndicator(context, this)
        indicatorContentView = sliderIndicator.indicatorView
    }

    /**
     * 校验 range 与 progress 是否越界
     */
    private fun validateRanges() {
        // Rules kept at construction: max ≥ min, or else it throws; ranges are pulled inside [min,
        // max]; an inverted range throws; progress is clamped into the range. Example: range_min
        // -5 becomes 0, and progress 120 with range_max 80 becomes 80.
        if (mMax < mMin) {
            throw IllegalArgumentException("the Argument lg_slider_max's value must be larger than lg_slider_min's.")
        } else {
            if (mMinRange < mMin) {
                mMinRange = mMin
            }
            if (mMaxRange > mMax) {
                mMaxRange = mMax
            }
            if (mMaxRange < mMinRange) {
                throw IllegalArgumentException("the Argument lg_slider_range_max's value must be larger than lg_slider_range_min's.")
            }
            if (mProgress < mMinRange) {
                mProgress = mMinRange
            }
            if (mProgress > mMaxRange) {
                mProgress = mMaxRange
            }
        }
    }

    /**
     * 布局测量与坐标计算
     */
    private fun computeLayoutBounds() {
        // Example: width 1080, left and right padding 48, track width 4 and no icons give
        // trackStartX 50, trackEndInset 50 and trackLength 980.
        viewWidth = measuredWidth

        trackStartX =
            (paddingLeft + mTrackWidth / 2 + if (leftIcon != null) leftIcon!!.intrinsicWidth + iconMargin else 0).toInt()
        trackEndInset =
            (paddingRight + mTrackWidth / 2 + if (rightIcon != null) rightIcon!!.intrinsicWidth + iconMargin else 0).toInt()
        paddingTopValue = paddingTop
        trackLength = (viewWidth - trackStartX - trackEndInset).toFloat()
    }

    /**
     * update TrackRect
     */
    private fun updateTrackRects() {
        // Segment ends scale values over the full trackLength, while the thumb x in
        // convertValueToX is inset by thumbPadding.
        progressRect.left = (mMinRange - mMin) * trackLength / amplitude + trackStartX
        // Every line uses thumbCenterY as its y. With captions hidden it is the middle of the
        // padded content. Otherwise it is measuredHeight minus paddingBottom minus captionHeight,
        // which leaves the caption band below.
        progressRect.top = thumbCenterY
        progressRect.right = (mProgress - mMin) * trackLength / amplitude + trackStartX
        progressRect.bottom = progressRect.top

        // track bg
        val top = progressRect.top
        // The background starts where progress ends, so the two lines meet without overlapping.
        trackBgRect.left = progressRect.right
        trackBgRect.top = top
        trackBgRect.right =
            viewWidth - trackEndInset - (mMax - mMaxRange) * trackLength / amplitude
        trackBgRect.bottom = progressRect.bottom

        // min Range
        minRangeRect.left = trackStartX.toFloat()
        minRangeRect.right =
            (mMinRange - mMin) * trackLength / amplitude + trackStartX
        minRangeRect.top = progressRect.bottom
        minRangeRect.bottom = minRangeRect.top

        // max Range
        maxRangeRect.left =
            (viewWidth - trackEndInset - (mMax - mMaxRange) * trackLength / amplitude)
        maxRangeRect.top = progressRect.bottom
        maxRangeRect.right = (viewWidth - trackEndInset).toFloat()
        maxRangeRect.bottom = maxRangeRect.top
    }

    /**
     * 计算说明文字高度
     */
    private fun measureCaptionHeight() {
        // Measures "j" because it has a descender. The default typeface is set first, so the
        // height does not depend on the font that drawTexts sets later.
        if (mIsHideText) captionHeight = 0
        else {
            textPaint.typeface = Typeface.DEFAULT
            textPaint.getTextBounds("j", 0, 1, textBounds)
            captionHeight =
                textBounds.height() + UiUtils.dp2px(context, 22f)
        }
    }

    /**
     * 是否发生改变
     */
    private fun hasProgressChanged(): Boolean {
        return lastProgress != mProgress
    }

    /**
     * 触摸拖动滑块
     */
    private fun dragThumbTo(x: Float) {
        // Order matters: the clamped x becomes a (possibly snapped) value, and the thumb is then
        // placed from that value rather than from the raw x. The listener, redraw and indicator
        // all see the final position.
        val clampedX = clampThumbX(x)
        val value = updateProgressFromX(clampedX)
        updateThumbPosition(value)
        notifyProgressChanged()
        invalidate()
        updateIndicatorPosition()
    }

    /**
     * 测量文字
     */
    private fun measureTexts() {
        // Rects are rebuilt first because the baseline below starts from thumbCenterY, which
        // depends on the measured height.
        updateTrackRects()
        textPaint.getTextBounds("j", 0, 1, textBounds)
        // The baseline sits below the track line by the "j" height minus the paint descent
        // (rounded), plus a spacing dimension.
        captionBaselineY =
            thumbCenterY + (textBounds.height() - textPaint.descent()).roundToInt() + resources.getDimension(
                R.dimen.lg_widget_core_slider_spacing_alex_caption
            )

        leftText?.let {
            textPaint.getTextBounds(it, 0, it.length, textBounds)
            leftTextWidth = textBounds.width().toFloat()
        }
        rightText?.let {
            textPaint.getTextBounds(it, 0, it.length, textBounds)
            rightTextWidth = textBounds.width().toFloat()
        }
        minRangeText?.let {
            textPaint.getTextBounds(it, 0, it.length, textBounds)
            minRangeTextWidth = textBounds.width().toFloat()
        }
        maxRangeText?.let {
            textPaint.getTextBounds(it, 0, it.length, textBounds)
            maxRangeTextWidth = textBounds.width().toFloat()
        }
        // Re-places the thumb from the stored progress, so it follows the newly computed track
        // geometry after every measure.
        updateThumbPosition(mProgress)
    }

    /**
     * update thumb xy
     */
    private fun updateThumbPosition(value: Float) {
        // Updates only the progress/background seam and the thumb x. The other rects stay as laid
        // out.
        progressRect.right = (value - mMin) * trackLength / amplitude + trackStartX
        trackBgRect.left = progressRect.right
        thumbCenterX = convertValueToX(value)
    }

    /**
     * get color With Opacity
     */
    @ColorInt
    private fun getColorWithOpacity(
        @ColorRes colorRes: Int,
        @IntegerRes opacityRes: Int
    ): Int {
        // The opacity resource is a percentage. Example: 40 becomes 0.4, which is passed to
        // multiplyAlpha with the resolved color.
        val opacity: Float = resources.getInteger(opacityRes) / 100.0f
        val colorRe = ContextCompat.getColor(context, colorRes)
        return multiplyAlpha(colorRe, opacity)
    }

    /**
     * 通知值变化
     */
    private fun notifyProgressChanged() {
        // The listener runs only when the value differs from the one saved in updateProgressFromX.
        // Drags that land on the same snapped value stay silent.
        if (hasProgressChanged()) { // 进度发生改变时,回调
            slidListener?.onValueChanged(this)
        }
    }

    /**
     * 更新指示器位置
     */
    private fun updateIndicatorPosition() {
        // The always-visible mode only recomputes text and offsets. Otherwise the indicator is
        // checked, then either moved or shown at thumbCenterX.
        if (indicatorStayAlways) {
            layoutIndicator()
        } else {
            sliderIndicator.checkPopupWindow()
            if (sliderIndicator.isShowing()) {
                sliderIndicator.updateAt(thumbCenterX)
            } else {
                sliderIndicator.showAtX(thumbCenterX)
            }
        }
    }

    /**
     * 更新指示器文字与位置，指示器超出控件边界时贴边显示
     */
    private fun layoutIndicator() {
        // The text is refreshed first so the measured width fits the new string. measure(0, 0)
        // passes UNSPECIFIED specs, so the content wraps its text.
        sliderIndicator.setProgressText(indicatorTextString)
        indicatorContentView.measure(0, 0)
        val contentWidth = indicatorContentView.measuredWidth
        val thumbX = thumbCenterX
        // The display width is read once and cached. -1 marks it as unread.
        if (screenWidth == -1f) {
            val metrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            screenWidth = metrics.widthPixels.toFloat()
        }
        val halfWidth = (contentWidth / 2).toFloat()
        var offsetX = 0
        val arrowOffset: Int
        // Keeps the bubble inside the view and shifts its arrow toward the thumb instead. Example:
        // view 1000, content 200, thumb 950 give offset 800 and arrow +50. Thumb 40 gives offset 0
        // and arrow -60. Thumb 500 gives offset 400 and arrow 0.
        if (halfWidth + thumbX > viewWidth) {
            offsetX = viewWidth - contentWidth
            arrowOffset = (thumbX - offsetX - halfWidth).toInt()
        } else if (thumbX - halfWidth < 0f) {
            arrowOffset = -(halfWidth - thumbX).toInt()
        } else {
            offsetX = (thumbCenterX - halfWidth).toInt()
            arrowOffset = 0
        }
        sliderIndicator.setIndicatorOffset(offsetX)
        sliderIndicator.setArrowOffset(arrowOffset)
    }

    /**
     * 将数值转换为x
     */
    private fun convertValueToX(value: Float): Float {
        return (value - mMin) * (trackLength - 2 * thumbPadding) / amplitude + trackStartX + thumbPadding
    }

    /**
     * 隐藏指示器
     */
    fun hideIndicator(animated: Boolean) {
        // Hides the content view at once. With animation it is re-shown after 300 ms through
        // showIndicatorAnimated. Without animation it stays hidden, since only that path sets
        // VISIBLE again.
        indicatorContentView.visibility = View.INVISIBLE
        if (animated) {
            postDelayed({ showIndicatorAnimated(this) }, 300)
        }
    }

    /**
     * 暂时隐藏指示器
     */
    fun hideIndicatorTemporarily() {
        hideIndicator(true)
    }

    /**
     * 设置滑块padding
     *
     * @param padding 默认: 按钮样式为圆形时 = 按钮半径-轨道宽度/2, 按钮样式为图片时 = 0,
     * 如果有其他样式需求, 可以调用此方法设置padding
     */
    fun setThumbPadding(padding: Float? = null) {
        // The padding insets the thumb's extreme positions in both conversions. Example: radius 12
        // and track 4 give 10, so at the minimum the thumb center lies 12px (its radius) past the
        // padding edge and its left edge meets the padding.
        thumbPadding = padding ?: when (mThumbType) {
            THUMB_TYPE_RING, THUMB_TYPE_SOLID -> mThumbRadius - mTrackWidth / 2
            else -> 0F
        }
        invalidate()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Asking the parent not to intercept on ACTION_DOWN keeps scrolling containers from taking
        // over a horizontal drag. The request is released on up or cancel.
        val parent = getParent() ?: return super.dispatchTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(
                false
            )
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * slider changeListener
     */
    var slidListener: LgSliderChangeListener? = null
        /**
         * Only setSlideListener changes this. It receives start and stop tracking calls and value
         * changes.
         */
        private set

    override fun getDesignToken(): String {
        return Slider.BASIC.token
    }

    override fun getComponentName(): String = "Slider"

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The design token is reported each time the view is attached to a window.
        LgTokenManager.instance.report(this)
    }

    override fun onDraw(canvas: Canvas) {
        // Draw order sets layering: tracks first, then captions, then the thumb over the track,
        // then icons.
        drawTracks(canvas)
        drawTexts(canvas)
        drawThumb(canvas)
        drawIcons(canvas)
    }

    /**
     * 未指定确切高度时, 根据滑块与文字计算高度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // When no exact positive height is given, the height is derived. Example: diameter 24,
        // padding 10 + 10 and captionHeight 50 give 24 + 20 + 50 - 12 = 82. With captions hidden
        // it is 44.
        if (heightMode != MeasureSpec.EXACTLY || heightSize <= 0) {
            val bottomPadding = if (mIsHideText) {
                thumbDiameter + paddingTop + paddingBottom
            } else {
                thumbDiameter + paddingTop + paddingBottom + captionHeight - thumbDiameter / 2
            }
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(bottomPadding.toInt(), MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        // Geometry is rebuilt on every measure, which is the only place track rects, trackLength
        // and the caption baseline are recomputed.
        computeLayoutBounds()
        measureTexts()
    }

    /**
     * 设置计算当前小手坐标(px)
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false for a disabled or non-slidable view leaves the gesture unconsumed, so
        // other views can handle it.
        if (!isEnabled || !mEnableSlide) {
            return false
        }
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                // ACTION_DOWN counts as a click for accessibility and returns true so the view
                // receives the rest of the gesture. The thumb does not move on down.
                performClick()
                touchDownX = event.x
                touchDownThumbX = thumbCenterX
                isDragging = true
                slidListener?.onStartTracking(this)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                lastTouchX = event.x
                moveDeltaX = lastTouchX - touchDownX
                // The target is the thumb's down position plus finger travel. dragThumbTo then
                // clamps it to the slidable range.
                dragThumbTo(touchDownThumbX + moveDeltaX)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                slidListener?.onStopTracking(this)
            }

            else -> {
            }
        }
        // MOVE, UP and CANCEL fall through to the default View handling after the slider's own
        // work.
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun setEnabled(enabled: Boolean) {
        // Passes the new state on to the indicator, then redraws so colors and the thumb drawable
        // switch.
        super.setEnabled(enabled)
        sliderIndicator.applyEnabledState(enabled)
        invalidate()
    }

    /**
     * 设置指示器是否常显
     */
    fun setIndicatorStayAlways(stayAlways: Boolean) {
        // Takes effect the next time updateIndicatorPosition runs.
        indicatorStayAlways = stayAlways
    }

    /**
     * 设置进度条上方文字
     *
     * @param textFormat 占位符表达式，$ {PROGRESS}代表progress值，$ {PERCENT}代表百分比,
     * 其他字符全部原样展示
     */
    fun setIndicatorTextFormat(textFormat: String) {
        // Lays out the indicator immediately, so the new text and width apply without waiting for
        // a drag.
        mIndicatorTextFormat = textFormat
        layoutIndicator()
    }

    /**
     * 获取progress
     */
    fun getProgress(): Float {
        return mProgress
    }

    /**
     * 设置progress属性
     */
    fun setProgress(value: Float) {
        // Calls are ignored mid-drag. Otherwise the value is stored without clamping, snapping or
        // a listener call, and the thumb and indicator move using the geometry from the last
        // measure.
        if (isDragging) {
            return
        }
        mProgress = value
        updateThumbPosition(value)
        updateIndicatorPosition()
    }

    /**
     * 设置滑动监听
     */
    fun setSlideListener(listener: LgSliderChangeListener?) {
        slidListener = listener
    }

    /**
     * 设置是否使用浮点类型
     */
    fun setValueFloat(flag: Boolean) {
        // Refreshes the indicator text at once with the new number style. The setter itself
        // redraws the track.
        mIsFloat = flag
        layoutIndicator()
    }

    /**
     * 设置左右两侧icon
     */
    fun setIcons(left: Drawable?, right: Drawable?) {
        leftIcon = left
        rightIcon = right
        // Icon widths feed trackStartX and trackEndInset, which are recomputed only during
        // measure, so a layout pass is requested rather than a plain redraw.
        requestLayout()
    }

    fun setThumbCircleColors(
        @ColorInt borderColor: Int? = null,
        @ColorInt fillColor: Int? = null,
    ) {
        // A null argument leaves that color unchanged. One invalidate covers both updates.
        borderColor?.let { mThumbCircleColor = it }
        fillColor?.let { mThumbCircleInnerColor = it }
        invalidate()
    }

    fun setTrackColors(
        @ColorInt bgColor: Int? = null,
        @ColorInt progressColor: Int? = null,
        @ColorInt minRangeColor: Int? = null,
        @ColorInt maxRangeColor: Int? = null,
    ) {
        // As with the thumb colors, each null leaves the current track color as it is.
        bgColor?.let { mTrackBgColor = it }
        progressColor?.let { mTrackProgressColor = it }
        minRangeColor?.let { mTrackMinRangeColor = it }
        maxRangeColor?.let { mTrackMaxRangeColor = it }
        invalidate()
    }

}
