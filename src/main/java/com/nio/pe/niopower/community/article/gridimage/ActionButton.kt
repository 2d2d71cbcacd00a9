/*
 * A grid entry for the add tile, carrying only the drawable to draw.
 */
package com.nio.pe.niopower.community.article.gridimage

import androidx.annotation.DrawableRes

class ActionButton(
    override val path: String = "ActionButton",
    override val scene: String = "UGC",
    @DrawableRes val drawableId: Int
) : IGridImage {
}
