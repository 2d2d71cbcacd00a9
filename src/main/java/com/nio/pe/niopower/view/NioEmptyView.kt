/*
 * Empty-state layout that inflates a fixed layout into itself and keeps references to its image
 * and text, so callers can set them.
 */
package com.nio.pe.niopower.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.pe.niopower.coremodel.R

class NioEmptyView : ConstraintLayout {
    var emptyImageView: ImageView? = null
    var emptyTextView: TextView? = null
    /**
     * Each constructor inflates and looks up the views the same way; a reference stays null if the
     * layout lacks that id.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.nioemptyview_layout, this)
        emptyImageView = findViewById(R.id.empty_image)
        emptyTextView = findViewById(R.id.empty_text)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.nioemptyview_layout, this)
        emptyImageView = findViewById(R.id.empty_image)
        emptyTextView = findViewById(R.id.empty_text)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.nioemptyview_layout, this)
        emptyImageView = findViewById(R.id.empty_image)
        emptyTextView = findViewById(R.id.empty_text)
    }
}
