/*
 * Left icon drawable that adds no behaviour of its own to BaseDrawableImpl.
 */
package com.nio.lego.widget.core.edittext2.drawable

import android.widget.TextView
import com.nio.lego.widget.core.edittext2.drawable.base.BaseDrawableImpl

class LeftDrawableImpl(
    view: TextView
) : BaseDrawableImpl(view)
