/*
 * A motion layout that picks a touch anchor id, taken from XML touchAnchorId when present and
 * otherwise R.id.vContent. It passes that id to setAnchorId during construction.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.AndroidMotionLayout
import com.nio.lego.widget.core.R

open class LgMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AndroidMotionLayout(context, attrs) {

    private var anchorId = R.id.vContent

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LgMotionLayout)
            anchorId = typedArray.getResourceId(R.styleable.LgMotionLayout_touchAnchorId, anchorId)
            typedArray.recycle()
        }
        setAnchorId(anchorId)
    }
}
