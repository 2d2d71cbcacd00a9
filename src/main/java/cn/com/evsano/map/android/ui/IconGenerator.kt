/*
 * Renders a marker icon: a TextView with the stored background, white centred text and the set
 * text size is measured at its natural size and drawn into an ARGB_8888 bitmap. The setters only
 * store values that each later makeIcon call reads.
 */
package cn.com.evsano.map.android.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.TextView

/**
 * Makes marker icons: the background drawable with the text centred on it, drawn into a bitmap.
 */
class IconGenerator(private val context: Context) {
    private var background: Drawable? = null
    private var textSize = 14f

    fun setBackground(background: Drawable?) {
        this.background = background
    }

    fun setTextSize(size: Float) {
        textSize = size
    }

    /** The icon without text. */
    fun makeIcon(): Bitmap? = makeIcon(null)

    fun makeIcon(text: CharSequence?): Bitmap {
        val view = TextView(context)
        view.background = background
        view.gravity = Gravity.CENTER
        view.setTextColor(Color.WHITE)
        // A size of zero or less leaves both size and text unset, so the icon shows only the
        // background.
        if (textSize > 0f) {
            view.textSize = textSize
            view.text = text
        }
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        // Kept at least 1 because Bitmap.createBitmap rejects a zero width or height, as with no
        // background and no text.
        val width = maxOf(view.measuredWidth, 1)
        val height = maxOf(view.measuredHeight, 1)
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
