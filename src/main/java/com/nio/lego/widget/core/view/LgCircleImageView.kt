/*
 * Clips each draw of the image to a circle centered in the view and sized by its shorter side.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 圆形ImageView，绘制时按内切圆裁剪内容
 */
class LgCircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val path: Path = Path()

    override fun onDraw(canvas: Canvas) {
        // save and restore keep the clip from leaking past this draw.
        canvas.save()
        path.reset()
        // A 200×100 view gets a circle at (100, 50) with radius 50.
        path.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }
}
