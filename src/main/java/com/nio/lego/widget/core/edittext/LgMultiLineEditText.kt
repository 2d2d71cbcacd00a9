/*
 * Multi-line edit text that keeps the base class's default of no buttons. Each time it is attached
 * to a window, it reports itself to LgTokenManager under the Input component name and the
 * textarea-no-label token.
 */
package com.nio.lego.widget.core.edittext

import android.content.Context
import android.util.AttributeSet
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.Input

open class LgMultiLineEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) :
    LgBaseEditText(context, attrs, defStyleAttr), IDesignWidget {
    override fun getDesignToken(): String {
        return Input.TEXTAREA_NO_LABEL.token
    }

    override fun getComponentName(): String = "Input"

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.instance.report(this)
    }
}
