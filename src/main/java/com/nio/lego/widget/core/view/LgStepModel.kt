/*
 * A kept data class for one step, holding a title, a description and a title circle flag.
 */
package com.nio.lego.widget.core.view

import androidx.annotation.Keep

@Keep
data class LgStepModel @JvmOverloads constructor (
    var title: String = "",
    var desc: String = "",
    var titleCircleFlag: Boolean = false,
)
