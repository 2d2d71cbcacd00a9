/*
 * Renders up to two trailing icons of a TextView into one cached bitmap drawable and turns touches
 * on it into clicks for two listeners. Icon resources and tints are set through isLeftIconHit and
 * isRightIconHit, which rebuild the bitmap only when a value changed. Sizes from
 * setIconLayoutParams are applied only at the next rebuild, so they must be set before those
 * calls. Hit tests measure back from the view's inner right edge using the cached drawable's
 * width, split in half when both icons show.
 */
package com.nio.lego.widget.core.edittext2.drawable

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.edittext2.drawable.base.IDoubleIconDrawable
import com.nio.lego.widget.core.edittext2.interfaces.OnIconClickListener

class RightDrawableImpl(
    private val view: TextView,
) : IDoubleIconDrawable {

    /**
     * Resource ids of the two icons; 0 means that slot is empty.
     */
    private var icon1Res = 0
    private var icon2Res = 0

    /**
     * Tint colours; 0 leaves that icon untinted.
     */
    private var icon1Tint = 0
    private var icon2Tint = 0

    private var cachedDrawable: Drawable? = null

    private var leftClickListener: OnIconClickListener? = null
    private var rightClickListener: OnIconClickListener? = null

    /**
     * Which icon received the current ACTION_DOWN; at most one is set per gesture, because DOWN
     * returns after the first match.
     */
    private var icon1Pressed = false
    private var icon2Pressed = false

    /**
     * Whether the last rebuild showed each icon; the hit tests ignore a hidden icon.
     */
    private var hasIcon1: Boolean = false
    private var hasIcon2: Boolean = false

    private var icon1Params: LinearLayout.LayoutParams? = null
    private var icon2Params: LinearLayout.LayoutParams? = null

    private fun createIconDrawable(icon1: Int, icon2: Int): Drawable? {
        // Both slots empty leaves cachedDrawable null, so getIcon returns nothing to draw.
        if (icon1 == 0 && icon2 == 0) {
            return null
        }

        // Passing a fresh LinearLayout as root attaches the item to it and returns that wrapper,
        // so content is the wrapper.
        val content =
            LayoutInflater.from(view.context)
                .inflate(R.layout.lg_widget_core_edittext_right_icon_item, LinearLayout(view.context))

        val ivIcon1 = content.findViewById<ImageView>(R.id.icon1)
        // Only width and height are copied from the supplied params into the ImageView's existing
        // params.
        if (icon1Params != null) {
            ivIcon1.layoutParams.width = icon1Params!!.width
            ivIcon1.layoutParams.height = icon1Params!!.height
        }
        if (icon1 == 0) {
            hasIcon1 = false
            ivIcon1.visibility = View.GONE
        } else {
            ivIcon1.setImageResource(icon1)
            if (icon1Tint != 0) {
                // mutate keeps the tint from spreading to other users of the same drawable
                // resource.
                ivIcon1.drawable.mutate().setTint(icon1Tint)
            }
            hasIcon1 = true
            ivIcon1.visibility = View.VISIBLE
        }

        val ivIcon2 = content.findViewById<ImageView>(R.id.icon2)
        if (icon2Params != null) {
            ivIcon2.layoutParams.width = icon2Params!!.width
            ivIcon2.layoutParams.height = icon2Params!!.height
        }

        if (icon2 == 0) {
            hasIcon2 = false
            ivIcon2.visibility = View.GONE
        } else {
            ivIcon2.setImageResource(icon2)
            if (icon2Tint != 0) {
                ivIcon2.drawable.mutate().setTint(icon2Tint)
            }
            hasIcon2 = true
            ivIcon2.visibility = View.VISIBLE
        }


        // Render the icon layout off-screen into a bitmap
        content.isDrawingCacheEnabled = true
        // UNSPECIFIED specs let the row take its natural size, which becomes the bitmap size.
        content.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        content.buildDrawingCache()
        val d = content.drawingCache
        val result = Bitmap.createBitmap(d)
        val drawable = BitmapDrawable(content.resources, result)
        // Bounds use the intrinsic size, so intrinsicWidth is also the width that the hit tests
        // split.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return drawable
    }

    private fun isIcon1Touched(event: MotionEvent): Boolean {
        if (!hasIcon1) {
            return false
        }
        // With both icons, icon1 owns the left half of the drawable. For example, with width 400,
        // paddingRight 20 and a drawable 100 wide, icon1 covers x in (280, 330) and icon2 covers
        // (330, 380); a single icon owns all of (280, 380).
        if (hasIcon2) {
            return if (icon1Res == 0) {
                false
            } else {
                event.x > view.width - view.paddingRight - (cachedDrawable?.intrinsicWidth
                    ?: 0) && event.x < view.width - view.paddingRight - (cachedDrawable?.intrinsicWidth
                    ?: 0) / 2
            }
        }

        return if (icon1Res == 0) {
            false
        } else {
            event.x > view.width - view.paddingRight - (cachedDrawable?.intrinsicWidth
                ?: 0) && event.x < view.width - view.paddingRight
        }
    }

    private fun isIcon2Touched(event: MotionEvent): Boolean {
        if (!hasIcon2) {
            return false
        }
        return if (hasIcon1) {
            event.x > view.width - view.paddingRight - (cachedDrawable?.intrinsicWidth
                ?: 0) / 2 && event.x < view.width - view.paddingRight
        } else {
            event.x > view.width - view.paddingRight - (cachedDrawable?.intrinsicWidth
                ?: 0) && event.x < view.width - view.paddingRight
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            // 按下
            MotionEvent.ACTION_DOWN -> {
                // Both flags are reset so a press from an earlier gesture never carries over; true
                // is returned only when an icon is hit.
                icon1Pressed = false
                icon2Pressed = false
                if (isIcon1Touched(event)) {
                    icon1Pressed = true
                    return true
                }
                if (isIcon2Touched(event)) {
                    icon2Pressed = true
                    return true
                }
                false
            }

            MotionEvent.ACTION_MOVE -> {
                // Leaving the pressed icon cancels the click, and moving back does not re-arm it.
                if (icon1Pressed && !isIcon1Touched(event)) {
                    // 点击移出区域
                    icon1Pressed = false
                } else if (icon2Pressed && !isIcon2Touched(event)) {
                    // 点击移出区域
                    icon2Pressed = false
                }
                false
            }


            MotionEvent.ACTION_UP -> {
                // Returns false even after a click, so ACTION_UP is not reported as consumed.
                if (isIcon1Touched(event) && icon1Pressed) {
                    leftClickListener?.onIconClick()
                    return false
                }
                if (isIcon2Touched(event) && icon2Pressed) {
                    rightClickListener?.onIconClick()
                    return false
                }

                false
            }

            else -> {
                false
            }
        }
    }

    /**
     * Stores the two icon resources, then rebuilds the bitmap and returns true only when either id
     * changed; calling twice with the same ids rebuilds once.
     */
    override fun isLeftIconHit(leftIcon: Int, optionIcon: Int): Boolean {
        return if (icon1Res != leftIcon || icon2Res != optionIcon) {
            icon1Res = leftIcon
            icon2Res = optionIcon
            cachedDrawable = createIconDrawable(leftIcon, optionIcon)
            true
        } else {
            false
        }
    }

    /**
     * Same as above for the two tint colours, rebuilding with the current icon ids.
     */
    override fun isRightIconHit(leftIconTint: Int, optionIconTint: Int): Boolean {
        return if (icon1Tint != leftIconTint || icon2Tint != optionIconTint) {
            icon1Tint = leftIconTint
            icon2Tint = optionIconTint
            cachedDrawable = createIconDrawable(icon1Res, icon2Res)
            true
        } else {
            false
        }
    }

    override fun getIcon(): Drawable? {
        return cachedDrawable
    }

    fun getView(): TextView {
        return view
    }

    fun setIconLayoutParams(
        icon1Params: LinearLayout.LayoutParams?,
        icon2Params: LinearLayout.LayoutParams?
    ) {
        this.icon1Params = icon1Params
        this.icon2Params = icon2Params
    }

    override fun setAlpha(alpha: Float) {
        // Scales a 0..1 alpha to 0..255, e.g. 0.5 gives 127; does nothing while no drawable is
        // cached.
        cachedDrawable?.mutate()?.alpha = (alpha * 255).toInt()
    }


    override fun setOnLeftIconClickListener(listener: OnIconClickListener?) {
        leftClickListener = listener
    }

    override fun setOnRightIconClickListener(listener: OnIconClickListener?) {
        rightClickListener = listener
    }
}
