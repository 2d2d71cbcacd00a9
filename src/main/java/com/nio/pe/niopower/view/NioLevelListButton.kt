/*
 * Button that pushes a level from the maxLevel attribute into a LevelListDrawable background, so
 * XML can pick which drawable the background shows.
 */
package com.nio.pe.niopower.view

import android.content.Context
import android.graphics.drawable.LevelListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.nio.pe.niopower.coremodel.R

class NioLevelListButton : AppCompatButton {
    constructor(context: Context) : super(context) {
        loadAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(context, attrs, defStyleAttr)
    }

    var maxLevel: Int = -1
        set(value) {
            field = value
            // The level reaches the background only when it is a LevelListDrawable, and only when
            // this setter runs; a background set later does not receive the stored value.
            if (background is LevelListDrawable) {
                val drawable: LevelListDrawable = background as LevelListDrawable
                drawable.level = maxLevel
            }
        }

    private fun loadAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        context?.apply {
            val styleable =
                this.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.NioLevelListButton, defStyleAttr, 0
                )
            val N = styleable.indexCount
            // Only attributes with values are visited, so without maxLevel in XML the setter never
            // runs, the field stays -1 and the background keeps its own level.
            for (i in 0 until N) {
                val attr = styleable.getIndex(i)
                when (attr) {
                    R.styleable.NioLevelListButton_maxLevel -> {
                        maxLevel = styleable.getInt(attr, -10)
                    }
                }
            }
            styleable.recycle()
        }
    }
}
