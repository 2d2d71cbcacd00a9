/*
 * Builds a text bubble view for map markers from a layout inflated with the application context;
 * the layout's first child is a RotationLayout that holds the text. The setters share the
 * rootView, rotationLayout, textView and bubbleDrawable state. Callers style the bubble with
 * setTypeAndStyle or the individual setters, then take the view from setTextAndGetView or
 * getRootView. setRotation stores a quarter turn that anchorX1 and anchorY1 use to rotate the
 * bottom-center anchor.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.map.api.R
import com.nio.pe.lib.map.api.marker.business.PeMarkerBubbleDrawable
import com.nio.pe.lib.map.api.marker.business.RotationLayout

class MarkerViewGenerator {
    private val anchorX = 0.5f
    private val anchorY = 1.0f
    private val typeCode1 = 1
    private val typeCode2 = 2
    private val typeCode3 = 3
    private val typeCode4 = 4
    private val typeCode5 = 5
    private val typeCode6 = 6
    private val typeCode7 = 7
    private var rotationQuarter = 0
    private var rootView: ViewGroup
    private var bubbleDrawable: PeMarkerBubbleDrawable? = null
    private var rotationLayout: RotationLayout? = null
    private var textView: TextView? = null
    private var contentView: View? = null

    /**
     * Maps a type code to the color int given to the bubble drawable. Codes 1 and 2 share their
     * value with any unknown code.
     */
    private fun colorForType(type: Int): Int {
        return when (type) {
            typeCode1,
            typeCode2 -> -1
            typeCode3 -> -3407872
            typeCode4 -> -16737844
            typeCode5 -> -10053376
            typeCode6 -> -6736948
            typeCode7 -> -30720
            else -> {
                -1
            }
        }
    }

    /**
     * Every branch returns PeMarkerChargerBubble, so the type code changes only the bubble color.
     */
    private fun styleForType(type: Int): Int {
        return when (type) {
            typeCode1,
            typeCode2,
            -> R.style.PeMarkerChargerBubble
            typeCode3,
            typeCode4,
            typeCode5,
            typeCode6,
            typeCode7,
            -> R.style.PeMarkerChargerBubble
            else -> R.style.PeMarkerChargerBubble
        }
    }

    /**
     * The size is set in dp rather than sp, so it does not follow the system font scale.
     */
    fun setTextSize(size: Float): MarkerViewGenerator? {
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
        return this
    }


    /**
     * Converts an anchor fraction of the unrotated bubble into the rotated one. With the default
     * anchor (0.5, 1.0): quarter 1 gives (0, 0.5), quarter 2 gives (0.5, 0), and quarter 3 gives
     * (1.0, 0.5).
     */
    private fun rotatedFraction(fraction: Float, otherFraction: Float): Float {
        return when (rotationQuarter) {
            0 -> fraction
            1 -> 1 - otherFraction
            2 -> 1 - fraction
            3 -> otherFraction
            else -> throw IllegalStateException()
        }
    }

    /**
     * This block runs after the field initializers above it, so their null defaults are set first
     * and then replaced here. textView must be found before setTypeAndStyle, because the text
     * appearance is applied to it.
     */
    init {
        rootView =
            LayoutInflater.from(PeContext.getAppContext())
                .inflate(R.layout.pe_amu_text_bubble, null) as ViewGroup
        bubbleDrawable = PeMarkerBubbleDrawable(PeContext.getAppContext())
        rotationLayout = rootView.getChildAt(0) as RotationLayout
        textView = rotationLayout?.findViewById(R.id.pe_amu_text)
        contentView = textView
        setTypeAndStyle(typeCode1)
    }

    val anchorX1: Float
        get() = rotatedFraction(anchorX, anchorY)
    val anchorY1: Float
        get() = rotatedFraction(anchorY, anchorX)

    val typeCode21: Int
        get() = typeCode2
    val typeCode31: Int
        get() = typeCode3
    val typeCode41: Int
        get() = typeCode4
    val typeCode11: Int
        get() = typeCode1
    val typeCode51: Int
        get() = typeCode5
    val typeCode71: Int
        get() = typeCode7
    val typeCode61: Int
        get() = typeCode6

    fun getRootView(): ViewGroup {
        return rootView
    }

    fun requireRootView(): View {
        return rootView
    }


    fun setTextAndGetView(contentText: CharSequence?): View? {
        textView?.text = contentText
        return requireRootView()
    }

    /**
     * 设置气泡背景
     */
    fun applyBackground(backgroundDrawable: Drawable?) {
        rootView.setBackgroundDrawable(backgroundDrawable)
        // The drawable's own padding becomes the root's padding, so the text sits inside the
        // bubble's insets. Removing the background also resets that padding to zero.
        if (backgroundDrawable != null) {
            val rect = Rect()
            backgroundDrawable.getPadding(rect)
            rootView.setPadding(rect.left, rect.top, rect.right, rect.bottom)
        } else {
            rootView.setPadding(0, 0, 0, 0)
        }
    }

    fun setBubbleColor(typeCode: Int) {
        // setTypeAndStyle passes the result of colorForType here, so the argument is a color, not
        // a type code.
        bubbleDrawable?.setColor(typeCode)
        applyBackground(bubbleDrawable)
    }

    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        contentView!!.setPadding(left, top, right, bottom)
    }

    /**
     * 设置旋转角度
     */
    fun setViewRotation(rotation: Int) {
        rotationLayout?.setViewRotation(rotation)
    }

    /**
     * 设置文字marker View
     */
    fun setContentView(contentView: View) {
        // Replaces everything the rotation layout held and forces centered wrap-content params. It
        // then looks up pe_amu_text inside the new content; if there is none, textView becomes
        // null and the text setters do nothing.
        rotationLayout?.removeAllViews()
        rotationLayout?.addView(contentView)
        rotationLayout?.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { this.gravity = Gravity.CENTER }
        this.contentView = contentView
        textView = rotationLayout?.findViewById<View>(R.id.pe_amu_text) as? TextView
    }

    fun setRootView(viewGroup: ViewGroup) {
        // Only the root reference changes; rotationLayout, textView and bubbleDrawable still point
        // into the previously inflated hierarchy.
        rootView = viewGroup
    }


    fun setRotation(degrees: Int) {
        // Reduces the angle to a quarter turn. For example, -90 gives (270 % 360) / 90 = 3, while
        // -450 gives (-90 % 360) / 90 = -1, which makes the anchor getters throw
        // IllegalStateException.
        this.rotationQuarter = (((degrees
                + 360) % 360) / 90)
    }

    fun setTypeAndStyle(typeCode: Int) {
        setBubbleColor(this.colorForType(typeCode))
        applyTextAppearance(PeContext.getAppContext(), styleForType(typeCode))
    }

    fun setTextStyle(style: Int) {
        applyTextAppearance(PeContext.getAppContext(), style)
    }

    fun applyTextAppearance(context: Context?, resourceId: Int) {
        textView?.setTextAppearance(context, resourceId)
    }

    fun setTextColor(color: Int): MarkerViewGenerator? {
        textView?.setTextColor(color)
        return this
    }
}
