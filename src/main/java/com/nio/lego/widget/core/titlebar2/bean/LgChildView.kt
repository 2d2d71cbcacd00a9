package com.nio.lego.widget.core.titlebar2.bean

import android.view.View

/**
 * A child of a title-scroll layout with the scroll mode its layout params declare.
 */
data class LgChildView(val view: View, val scrollMode: Int)
