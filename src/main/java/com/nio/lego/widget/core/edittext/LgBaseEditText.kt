/*
 * Provides an edit text with no background, a drawn bottom underline and optional icon buttons at
 * the start and end of the field. Subclasses opt in by overriding hasStartButton/hasEndButton and
 * the bitmap getters. updatePadding runs on every measure and reserves horizontal room for
 * whichever buttons are present. onDraw paints the text, then the underline, then the bitmaps into
 * that room. onTouchEvent turns a press and release on the end strip into onEndButtonClick, and
 * the extra bottom padding raises the underline and enlarges the bottom padding together.
 */
package com.nio.lego.widget.core.edittext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.annotation.Dimension
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R

open class LgBaseEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) :
    AppCompatEditText(context, attrs, defStyleAttr) {
    private val bitmapPaint: Paint
    private val linePaint: Paint

    /**
     * Set on ACTION_DOWN and cleared on every ACTION_UP, so a click needs both events inside the
     * end strip.
     */
    private var pressedInClearArea: Boolean = false

    /**
     * Pixel values converted from the dp defaults in init. The sizes are icon edge lengths; the
     * paddings are the gaps between icon and text.
     */
    private var startButtonSize: Int = 0
    private var endButtonSize: Int = 0
    private var startButtonPadding: Int = 0
    private var endButtonPadding: Int = 0

    @Px
    private var extraPaddingBottom: Int = 0

    init {
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // The colour chosen here is replaced on every draw by drawUnderline, which uses the border
        // colours instead.
        linePaint = Paint().apply {
            color = ContextCompat.getColor(
                context,
                if (isFocused) R.color.lg_widget_core_color_input_underline_active else R.color.lg_widget_core_color_input_underline_default
            )
            style = Paint.Style.STROKE
            strokeWidth = UiUtils.dpToPx(context, 1f).toFloat()
        }
        startButtonSize = UiUtils.dpToPx(context, DEFAULT_START_BUTTON_SIZE)
        endButtonSize = UiUtils.dpToPx(context, DEFAULT_END_BUTTON_SIZE)
        startButtonPadding = UiUtils.dpToPx(context, DEFAULT_START_PADDING)
        endButtonPadding = UiUtils.dpToPx(context, DEFAULT_ICON_PADDING)
        // Goes through the setter so the padding is already computed at construction.
        setExtraPaddingBottom(UiUtils.dpToPx(context, DEFAULT_EXTRA_PADDING_BOTTOM))

        // Removes the default background drawable; the underline comes from drawUnderline instead.
        background = null

        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.lg_widget_core_input_text_font_size)
        )

        setTextColor(
            ContextCompat.getColorStateList(context, R.color.lg_widget_core_selector_edittext_text_color
            ))
        setHintTextColor(
            ContextCompat.getColorStateList(context, R.color.lg_widget_core_selector_edittext_hint_color
            ))

    }

    private fun drawUnderline(canvas: Canvas?) {
        // Recoloured on each draw, so a focus change shows at the next invalidate.
        linePaint.color = ContextCompat.getColor(
            context,
            if (isFocused) R.color.lg_widget_core_color_border_primary else R.color.lg_widget_core_color_border_disable
        )
        // Coordinates include scrollX and scrollY so the line stays put while the text scrolls. y
        // = height + scrollY - extraPaddingBottom: with height 150 and no scroll, extra 0 puts it
        // at 150, and extra 20 lifts it to 130.
        canvas?.drawLine(
            scrollX.toFloat(),
            (height + scrollY - extraPaddingBottom).toFloat(),
            (scrollX + width).toFloat(),
            (height + scrollY - extraPaddingBottom).toFloat(),
            linePaint
        )
    }

    private fun drawEndButton(canvas: Canvas?, endButtonBitmap: Bitmap?) {

        endButtonBitmap?.let {
            // Centres the icon in the content box between top and bottom padding. Example: height
            // 150, endButtonSize 48, paddingTop 45 and paddingBottom 30 give iconPadding 13, so
            // the icon spans 59 to 107 inside the content box 45..120. Integer division can drop a
            // half pixel.
            val iconPadding =
                (height - endButtonSize - paddingTop - paddingBottom) / 2
            // The right edge is the view's right edge plus scrollX, which places the icon inside
            // the end padding reserved by updatePadding.
            val desRect = Rect(
                width + scrollX - endButtonSize, // left
                height - endButtonSize - iconPadding - paddingBottom, //top
                (width + scrollX),// right
                height - iconPadding - paddingBottom // bottom
            )
            canvas?.drawBitmap(it, null, desRect, bitmapPaint)
        }
    }

    private fun drawStartButton(canvas: Canvas?, startButtonBitmap: Bitmap?) {
        startButtonBitmap?.let {
            val iconPadding =
                (height - startButtonSize - paddingTop - paddingBottom) / 2

            // The left edge is the view's left edge; the vertical centring is the same as for the
            // end button.
            val desRect = Rect(
                0 + scrollX, // left
                height - startButtonSize - iconPadding - paddingBottom, //top
                (startButtonSize + scrollX), // right
                height - iconPadding - paddingBottom // bottom
            )
            canvas?.drawBitmap(it, null, desRect, bitmapPaint)
        }

    }

    open fun hasStartButton(): Boolean {
        return false
    }

    open fun hasEndButton(): Boolean {
        return false
    }

    open fun getEndButtonBitmap(): Bitmap? {
        return null
    }

    open fun getStartButtonBitmap(): Bitmap? {
        return null
    }

    private fun isPasswordInputType(): Boolean {
        return inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD == InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    fun getExtraPaddingBottom(): Int {
        return extraPaddingBottom
    }

    fun updatePadding() {
        // Example: a start button reserves 28 dp for the icon plus a 10 dp gap, 38 dp in all; an
        // end button reserves 16 dp + 15 dp = 31 dp; no button reserves 0.
        val startPaddingTemp = if (hasStartButton()) startButtonSize + startButtonPadding else 0

        val endPaddingTemp =
            if (hasEndButton()) endButtonSize + endButtonPadding else 0

        // Overwrites all four paddings, so padding set elsewhere is lost at the next measure. Top
        // is 15 dp and bottom is 10 dp plus extraPaddingBottom.
        setPadding(
            startPaddingTemp,
            UiUtils.dpToPx(context, DEFAULT_VERTICAL_PADDING),
            endPaddingTemp,
            UiUtils.dpToPx(context, DEFAULT_BOTTOM_PADDING) + extraPaddingBottom
        )
    }


    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawUnderline(canvas)
        if (hasStartButton()) {
            drawStartButton(canvas, getStartButtonBitmap())
        }

        if (hasEndButton()) {
            drawEndButton(canvas, getEndButtonBitmap())
        }

    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Recomputing here picks up any change in hasStartButton/hasEndButton on each measure
        // pass.
        updatePadding()
    }

    // A press that starts and ends on the end button area counts as a click on the end button.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The hit zone is the strip from width - endButtonSize to width, and
            // only while focused; the press must start there on DOWN.
            pressedInClearArea =
                width - endButtonSize < event.x && event.x < width && isFocused
        } else if (event.action == MotionEvent.ACTION_UP) {
            // The release must also fall in the strip while the field is still focused. With width
            // 1000 px and a 48 px button, x must lie strictly between 952 and 1000.
            if (width - endButtonSize < event.x && event.x < width
                && isFocused && pressedInClearArea
            ) {
                onEndButtonClick()
            }
            pressedInClearArea = false
        }
        // Always passes the event on, so cursor placement and focus handling still happen even
        // when the end button fires.
        return super.onTouchEvent(event)
    }

    /**
     * Empty hook for subclasses; it is called only from onTouchEvent.
     */
    open fun onEndButtonClick() {

    }

    @Px
    fun setExtraPaddingBottom(extraPadding: Int) {
        // invalidate is needed because the underline's position depends on this value.
        extraPaddingBottom = extraPadding
        updatePadding()
        invalidate()
    }

    companion object {
        /**
         * Defaults in dp, converted to pixels in init.
         */
        @Dimension(unit = Dimension.DP)
        const val DEFAULT_START_BUTTON_SIZE = 28f

        @Dimension(unit = Dimension.DP)
        const val DEFAULT_END_BUTTON_SIZE = 16f

        @Dimension(unit = Dimension.DP)
        const val DEFAULT_EXTRA_PADDING_BOTTOM = 0f


        @Dimension(unit = Dimension.DP)
        const val DEFAULT_START_PADDING = 10f

        @Dimension(unit = Dimension.DP)
        const val DEFAULT_ICON_PADDING = 15f

        @Dimension(unit = Dimension.DP)
        const val DEFAULT_VERTICAL_PADDING = 15f

        @Dimension(unit = Dimension.DP)
        const val DEFAULT_BOTTOM_PADDING = 10f
    }


}
