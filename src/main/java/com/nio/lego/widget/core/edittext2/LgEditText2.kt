/*
 * Single-line edit field built on LgBaseEditText2 that sets an input type of 1 by default and lets
 * the XML android:inputType attribute override it.
 */
package com.nio.lego.widget.core.edittext2

import android.content.Context
import android.util.AttributeSet
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.edittext2.base.LgBaseEditText2

open class LgEditText2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle
) : LgBaseEditText2(context, attrs, defStyleAttr) {

    init {
        // Defaults are set before the attributes are read; only inputType is then replaced from
        // XML.
        maxLines = 1
        inputType = 1
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LgEditText2)
            inputType = typedArray.getInt(R.styleable.LgEditText2_android_inputType, 1)
            typedArray.recycle()
        }
    }
}
