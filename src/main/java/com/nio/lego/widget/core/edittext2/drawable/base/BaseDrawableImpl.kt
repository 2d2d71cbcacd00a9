/*
 * Builds a tinted icon from a drawable resource, scaled into a 20dp box, and detects taps on it
 * inside a TextView. setIcon and isIconHit both rebuild the drawable through createIconDrawable,
 * which also records iconWidth. onTouchEvent tracks a press from down to up and calls the listener
 * only when the press starts and ends over the icon.
 */
package com.nio.lego.widget.core.edittext2.drawable.base

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.edittext2.interfaces.OnIconClickListener

abstract class BaseDrawableImpl(private val textView: TextView) : ISingleIconDrawable {

    @DrawableRes
    private var iconRes: Int = 0
    /**
     * Zero means no tint; any other colour is set on a mutated drawable, so other users of the
     * same resource keep their colours.
     */
    private var tintColor: Int = 0
    private var icon: Drawable? = null
    private var iconWidth: Int = 0
    /** 图标点击事件回调 */
    private var clickListener: OnIconClickListener? = null
    /** 图标按下 */
    private var pressed: Boolean = false
    /** 图标是否加载成功 */
    private var iconLoaded: Boolean = false

    private fun createIconDrawable(): Drawable? {
        val drawable = ContextCompat.getDrawable(textView.context, iconRes)
        return if (drawable != null) {
            if (tintColor != 0) {
                drawable.mutate().setTint(tintColor)
            }
            val size = UiUtils.dp2px(textView.context, 20f)
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight
            // The longer side becomes size and the other keeps the aspect ratio: with size 60, a
            // 40x20 drawable gets 60x30, a 20x40 one gets 30x60, and a square one gets 60x60.
            val targetWidth =
                if (intrinsicWidth > intrinsicHeight) size else intrinsicWidth * size / intrinsicHeight
            val targetHeight =
                if (intrinsicHeight < intrinsicWidth) size * intrinsicHeight / intrinsicWidth else size
            drawable.setBounds(0, 0, targetWidth, targetHeight)
            iconWidth = targetWidth
            drawable
        } else {
            null
        }
    }

    //检测点击位置是否在图标上
    private fun isTouchOnIcon(event: MotionEvent): Boolean {
        if (!iconLoaded) return false

        // Only x is checked, against the band from the left padding to the icon's right edge, so a
        // touch at any height in that band counts.
        return event.x > textView.paddingLeft && event.x < (textView.paddingLeft + (icon?.bounds?.width()
            ?: 0))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            //加上pressed，避免将本属于其他View的事件拦截，
            //导致无法响应其他View的onTouch事件了。
            MotionEvent.ACTION_DOWN -> {
                if (isTouchOnIcon(event)) {
                    pressed = true
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> if (pressed) {
                if (!isTouchOnIcon(event)) {
                    pressed = false
                }
            }

            MotionEvent.ACTION_UP -> {
                val wasPressed = pressed
                pressed = false
                // pressed is cleared before the check so that a release anywhere ends the press;
                // the click fires only for a press that began on the icon and ended there.
                if (isTouchOnIcon(event) && wasPressed) {
                    clickListener?.onIconClick()
                    return true
                }
            }

            MotionEvent.ACTION_CANCEL -> pressed = false

            else -> Unit
        }
        return false
    }

    override fun isIconHit(color: Int): Boolean {
        // Returns true only when the colour changes, rebuilding the icon if a resource is set; an
        // equal colour leaves everything untouched.
        if (tintColor != color) {
            tintColor = color
            if (iconRes != 0) icon = createIconDrawable()
            return true
        }
        return false
    }

    override fun getIcon(): Drawable? {
        return icon
    }

    fun getIconWidth(): Int {
        return iconWidth
    }

    override fun setAlpha(alpha: Float) {
        // alpha runs from 0 to 1 and is scaled to 0..255, so 0.5 gives 127.
        icon?.mutate()?.alpha = (255 * alpha).toInt()
    }

    override fun setIcon(@DrawableRes resId: Int): Boolean {
        if (this.iconRes != resId) {
            this.iconRes = resId
            try {
                this.icon = createIconDrawable()
                iconLoaded = true
            } catch (e: Exception) {
                this.icon = null
                iconLoaded = false
                e.printStackTrace()
            }
            return true
        }
        return false
    }

    override fun setOnIconClickListener(listener: OnIconClickListener?) {
        this.clickListener = listener
    }

}
