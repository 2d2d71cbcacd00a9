/*
 * Renders a text bubble marker into a bitmap. A layout is inflated once into a container whose
 * first child is a RotationLayout holding the text view, and setters change the text, style,
 * padding, background and content before each render. makeIcon sets the text and calls
 * createBitmap, which measures the container at its natural size, lays it out and draws it onto a
 * transparent ARGB_8888 bitmap turned by the quarter turns stored by setRotation. anchorCenter and
 * anchorEdge pass anchor fractions through the same quarter turn, so a marker can be anchored to
 * match the turned bitmap. All state is mutable and kept between calls, so settings carry over to
 * the next icon.
 */
package com.nio.pe.lib.map.api.marker.business

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.nio.pe.lib.map.api.R

class PeMarkerIconGenerator constructor(context: Context) {
    private val centerFraction = 0.5f
    private val edgeFraction = 1f
    val levelOne = 1
    val levelTwo = 2
    val levelThree = 3
    val levelFour = 4
    val levelFive = 5
    val levelSix = 6
    val levelSeven = 7
    /**
     * Kept so that setStyle and setTextAppearance can apply text appearances after construction.
     */
    private var context: Context? = null
    private var bubbleDrawable: PeMarkerBubbleDrawable? = null
    /**
     * Number of quarter turns, 0 to 3 when set through setRotation; read by rotate and
     * createBitmap.
     */
    private var rotationQuarter = 0
    private var container: ViewGroup? = null
    private var rotationLayout: RotationLayout? = null
    private var textView: TextView? = null
    /**
     * The view whose padding setContentPadding changes; it starts as the text view and is replaced
     * by setContentView.
     */
    private var contentView: View? = null

    init {
        this.context = context
        if (context != null) {
            bubbleDrawable = PeMarkerBubbleDrawable(context)
            // Inflated without a parent, so the container is never attached and is measured and
            // drawn by hand in createBitmap.
            container = LayoutInflater.from(context)
                .inflate(R.layout.pe_amu_text_bubble, null) as ViewGroup
            rotationLayout = container!!.getChildAt(0) as RotationLayout
            textView = rotationLayout?.findViewById(R.id.pe_amu_text)
            contentView = textView
            // Applies the default bubble color and text appearance, so a fresh generator can
            // render without further setup.
            setStyle(levelOne)
        }
    }

    /**
     * Maps a level constant to the ARGB color given to the bubble drawable; unknown levels get the
     * same color as levels one and two.
     */
    private fun typeColor(type: Int): Int {
        return when (type) {
            levelOne, levelTwo -> {
                0xFFFFFFFF.toInt()
            }
            levelThree -> {
                0xFFCC0000.toInt()
            }
            levelFour -> {
                0xFF0099CC.toInt()
            }
            levelFive -> {
                0xFF669900.toInt()
            }
            levelSix -> {
                0xFF9933CC.toInt()
            }
            levelSeven -> {
                0xFFFF8800.toInt()
            }
            else -> {
                0xFFFFFFFF.toInt()
            }
        }
    }

    private fun bubbleStyle(type: Int): Int {
        return when (type) {
            levelOne, levelTwo -> {
                R.style.PeMarkerChargerBubble
            }
            levelThree, levelFour, levelFive, levelSix, levelSeven -> {
                R.style.PeMarkerChargerBubble
            }
            else -> {
                R.style.PeMarkerChargerBubble
            }
        }
    }

    /**
     * Rotates the pair (u, v) by the appropriate angle anticlockwise and returns the resulting u.
     * (v is up the screen, u is right).
     */
    private fun rotate(u: Float, v: Float): Float {
        var u = u
        var v = v
        // Each branch turns the unit square by one more quarter. For rotationQuarter 1,
        // anchorCenter gives rotate(0.5, 1) = 1 - 1 = 0 and anchorEdge gives rotate(1, 0.5) = 0.5.
        when (rotationQuarter) {
            0 -> {}
            1 -> {
                val t = u
                u = 1 - v
                v = t
            }
            2 -> {
                u = 1 - u
                v = 1 - v
            }
            3 -> {
                val t = u
                u = v
                v = 1 - t
            }
            else -> throw IllegalStateException()
        }
        return u
    }

    /**
     * The size is taken in dip units; returns the generator so calls can be chained.
     */
    fun setTextSize(size: Float): PeMarkerIconGenerator? {
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
        return this
    }

    val anchorCenter: Float
        get() = rotate(centerFraction, edgeFraction)
    val anchorEdge: Float
        get() = rotate(edgeFraction, centerFraction)

    fun createBitmap(): Bitmap {
        // An UNSPECIFIED spec with size 0 lets the container take its wrapped content size in both
        // directions.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(
            0, View.MeasureSpec.UNSPECIFIED
        )
        container!!.measure(measureSpec, measureSpec)
        val measuredWidth = container!!.measuredWidth
        val measuredHeight = container!!.measuredHeight
        container!!.layout(0, 0, measuredWidth, measuredHeight)
        var w = measuredWidth
        var h = measuredHeight

        // A quarter or three-quarter turn swaps the bitmap's sides, so a 120x40 container gives a
        // 40x120 bitmap.
        if ( rotationQuarter == 1 ||  rotationQuarter == 3) {
            w = container!!.measuredHeight
            h = container!!.measuredWidth
        }
        val r = Bitmap.createBitmap(w,  h, Bitmap.Config.ARGB_8888)
        r.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(r)
        when ( rotationQuarter) {
            0 -> {

            }
            // Translating by the bitmap width before rotating 90 degrees keeps the turned content
            // inside the bitmap rather than to its left; the else branch does the same with the
            // height for the 270 degree turn.
            1 -> {
                canvas.translate(w.toFloat(), 0f)
                canvas.rotate(90f)
            }
            2 -> {
                canvas.rotate(180f, (w / 2).toFloat(), (h / 2).toFloat())
            }
            else -> {
                canvas.translate(0f, h.toFloat())
                canvas.rotate(270f)
            }
        }
        // Draws the container with its current settings, so text and style must be set before this
        // call.
        container!!.draw(canvas)
        return r
    }

    fun makeIcon(text: CharSequence?): Bitmap {
        textView?.text = text
        return createBitmap()
    }

    fun getContainer(): View {
        return container!!
    }

    /**
     * Sets the text but returns the live container without rendering it; this is the same instance
     * on every call, so later changes affect it.
     */
    fun makeView(text: CharSequence?): View? {
        textView?.text = text
        return getContainer()
    }

    /**
     * Padding is copied from the drawable so the content sits inside the bubble's border; a null
     * background sets the padding to zero.
     */
    fun setBubbleBackground(background: Drawable?) {
        container?.setBackgroundDrawable(background)
        if (background != null) {
            val rect = Rect()
            background.getPadding(rect)
            container?.setPadding(rect.left, rect.top, rect.right, rect.bottom)
        } else {
            container?.setPadding(0, 0, 0, 0)
        }
    }

    fun setBubbleStyle(color: Int) {
        bubbleDrawable?.setColor(color)
        setBubbleBackground(bubbleDrawable)
    }

    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Pads the current content view, which after setContentView is the view passed there
        // rather than the text view.
        contentView!!.setPadding(left, top, right, bottom)
    }

    fun setOrientation(degrees: Int) {
            rotationLayout?.setViewRotation(degrees)
    }

    /**
     * Replaces the rotation layout's children with the given view and centers the layout at its
     * wrapped size.
     */
    fun setContentView(contentView: View) {
        rotationLayout?.removeAllViews()
        rotationLayout?.addView(contentView)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        rotationLayout?.layoutParams = params
        this.contentView = contentView
        // The text view is looked up again inside the new content; if that content has no view
        // with this id, setting text, color, size or appearance does nothing from then on.
        val textView: View? = rotationLayout?.findViewById<View>(R.id.pe_amu_text)
        this.textView = textView as? TextView
    }

    fun setRotation(degrees: Int) {
        // Normalises to quarter turns: 450 gives 810 % 360 = 90, so 1; -90 gives 270, so 3; values
        // that are not a multiple of 90 round down.
        rotationQuarter = ((degrees + 360) % 360) / 90
    }

    fun setStyle(type: Int) {
        setBubbleStyle(typeColor(type))
        applyTextAppearance(context, bubbleStyle(type))
    }

    fun setTextAppearance(resid: Int) {
        applyTextAppearance(context, resid)
    }

    fun applyTextAppearance(context: Context?, resid: Int) {
        textView?.setTextAppearance(context, resid)
    }

    fun setTextColor(color: Int): PeMarkerIconGenerator? {
        textView?.setTextColor(color)
        return this
    }

    companion object {
        /**
         * Renders any view at its natural wrapped size with no rotation; a null view gives a null
         * bitmap.
         */
        fun toBitmap(iconView: View?): Bitmap? {
            if (iconView == null) {
                return null
            }
            val measureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            )
            iconView.measure(measureSpec, measureSpec)
            val measuredWidth = iconView.measuredWidth
            val measuredHeight = iconView.measuredHeight
            iconView.layout(0, 0, measuredWidth, measuredHeight)
            val r = Bitmap.createBitmap(
                measuredWidth, measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            r.eraseColor(Color.TRANSPARENT)
            val canvas = Canvas(r)
            iconView.draw(canvas)
            return r
        }
    }

}
