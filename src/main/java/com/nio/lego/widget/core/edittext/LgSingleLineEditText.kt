/*
 * An edit text fixed to one line. It reports itself to the shared token manager with the
 * single-line, no-label input token and the component name Input.
 */
package com.nio.lego.widget.core.edittext

import android.content.Context
import android.util.AttributeSet
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.Input

/**
 * Single-line variant of the base edit text; subclasses add the start or end buttons.
 */
open class LgSingleLineEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) :
    LgBaseEditText(context, attrs, defStyleAttr), IDesignWidget {

    init {
        isSingleLine = true
    }

    override fun getDesignToken(): String {
        return Input.SINGLE_NO_LABEL.token
    }

    override fun getComponentName(): String = "Input"

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs after the superclass attach handling and repeats on every attach, so a view that is
        // attached again reports again.
        LgTokenManager.instance.report(this)
    }
}
